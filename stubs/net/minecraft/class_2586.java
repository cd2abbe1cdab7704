// Stand-in for Minecraft's BlockEntity: its position and world, set when placed.
package net.minecraft;

public class class_2586 {
    class_2338 pos;
    class_1937 world;
    public boolean dirty;

    public void method_5431() { dirty = true; }
    public class_2338 method_11016() { return pos; }
    public class_1937 method_10997() { return world; }
}
