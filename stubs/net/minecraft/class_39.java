// Stand-in for Minecraft's LootTables: the chest loot table the mod adds to.
package net.minecraft;

public class class_39 {
    public static final class_5321<class_52> field_484 =
            new class_5321<>(class_2960.method_60655("minecraft", "loot_table"), class_2960.method_60655("minecraft", "field_484"));
}
