// Stand-in for Minecraft's ChestBlock: using it opens the chest screen.
package net.minecraft;

public class class_2281 extends class_2248 {
    public class_1269 onUse(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        player.field_7512 = new class_1707();
        return class_1269.field_5812;
    }
}
