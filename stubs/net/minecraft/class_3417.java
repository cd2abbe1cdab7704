// Stand-in for Minecraft's SoundEvents: the two sounds the mod plays.
package net.minecraft;

public enum class_3417 {
    field_14731,
    field_14823
}
