// Stand-in for Minecraft's Formatting: the colours the mod uses.
package net.minecraft;

import java.util.List;

public enum class_124 {
    field_1061, // red
    field_1060, // green
    field_1054, // yellow
    field_1080; // gray

    @Override
    public String toString() { return List.of("red", "green", "yellow", "gray").get(ordinal()); }
}
