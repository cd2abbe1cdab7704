// Stand-in for Minecraft's ServerPlayerInteractionManager: a player's block breaking.
package net.minecraft;

public class class_3225 {
    public class_3222 field_14008;

    public class_3225(class_3222 player) { this.field_14008 = player; }

    public boolean tryBreakBlock(class_2338 pos) {
        field_14008.method_37908().removeBlock(pos);
        return true;
    }
}
