// Stand-in for Minecraft's ItemUsageContext: who used which stack on which block.
package net.minecraft;

public record class_1838(class_1937 world, class_1657 player, class_1799 stack, class_2338 pos) {
    public class_1937 method_8045() { return world; }
    public class_2338 method_8037() { return pos; }
    public class_1657 method_8036() { return player; }
    public class_1799 method_8041() { return stack; }
}
