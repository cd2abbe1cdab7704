// Stand-in for Minecraft's ServerPlayerEntity: a player on the server, ticked by the host.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) { super(world); }

    public void tick() {}
}
