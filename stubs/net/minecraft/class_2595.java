// Stand-in for Minecraft's ChestBlockEntity: saved to and loaded from NBT.
package net.minecraft;

public class class_2595 extends class_2586 {
    public void writeNbt(class_2487 nbt, class_7225.class_7874 registries) {}

    public void readNbt(class_2487 nbt, class_7225.class_7874 registries) {}
}
