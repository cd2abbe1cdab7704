// The start: does the host's part around the mod for one short round, printing what the mod computed.
package standin;

import java.util.List;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import solvera.GoldKey;
import solvera.duck.GoldKeyBoundChest;

public class Example {
    /** Fires the creative tab's event, as the game does when it fills the tab. */
    public static List<class_1792> tab(class_5321<class_1761> group) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(group).listeners.forEach(listener -> listener.modifyEntries(entries));
        return entries.items;
    }

    /** Fires LootTableEvents.MODIFY, as the game does when it builds a loot table. */
    public static List<class_55.class_56> lootPools(class_5321<class_52> table) {
        class_52.class_53 builder = new class_52.class_53();
        // Every table is reported as LootTableSource.VANILLA and the registry lookup is null,
        // whereas the game passes each table's real source and a live registry wrapper, so a
        // listener that checks the source or reads registries sees less here.
        LootTableEvents.MODIFY.listeners.forEach(listener -> listener.modifyLootTable(table, builder, LootTableSource.VANILLA, null));
        return builder.pools;
    }

    static String name(class_1792 item) {
        class_2960 id = item.settings.key.method_29177();
        return class_2561.method_43471("item." + id.namespace() + "." + id.path()).getString();
    }

    static void show(String step, Object result, class_1657 player) {
        System.out.println(step + ": " + result + (player.messages.isEmpty() ? "" : " " + player.messages));
        player.messages.clear();
    }

    public static void main(String[] args) throws Exception {
        Loader.start();
        System.out.println("Creative tab " + class_7706.field_40197.method_29177() + ": "
                + tab(class_7706.field_40197).stream().map(Example::name).toList());
        for (class_55.class_56 pool : lootPools(class_39.field_484)) {
            System.out.println("Loot table " + class_39.field_484.method_29177() + ": " + pool.rolls.value() + " roll, chance "
                    + pool.conditions.get(0).chance() + ", " + pool.entries.stream().map(entry -> name(entry.item())).toList());
        }

        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218(server, class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "overworld")));
        class_2338 pos = new class_2338(10, 64, -3);
        class_2281 chest = new class_2281();
        class_2680 state = new class_2680(chest);
        class_2595 chestEntity = new class_2595();
        world.setBlock(pos, state, chestEntity);
        class_3222 owner = new class_3222(world);
        class_3222 other = new class_3222(world);
        class_1799 key = new class_1799(GoldKey.GOLD_KEY_ITEM);
        owner.hands.put(class_1268.field_5808, key);

        show("Owner binds the gold key to the chest", GoldKey.GOLD_KEY_ITEM.method_7884(new class_1838(world, owner, key, pos)), owner);
        show("Other player opens the chest", chest.onUse(state, world, pos, other, null), other);
        show("Owner opens the chest", chest.onUse(state, world, pos, owner, null), owner);
        class_1799 pick = new class_1799(GoldKey.LOCK_PICK_ITEM);
        other.hands.put(class_1268.field_5808, pick);
        show("Other player opens it with a lock pick", chest.onUse(state, world, pos, other, null)
                + ", screen open " + (other.field_7512 != null) + ", uses left " + (pick.method_7936() - pick.method_7919()), other);
        for (int tick = 0; tick < 100; tick++) { other.tick(); }
        System.out.println("After 100 ticks, screen open: " + (other.field_7512 != null));
        show("Other player breaks the chest", new class_3225(other).tryBreakBlock(pos) + ", chest still there "
                + (world.method_8321(pos) == chestEntity), other);

        class_2487 nbt = new class_2487();
        // The game passes a registry lookup to writeNbt and readNbt; this harness passes null to
        // both.
        chestEntity.writeNbt(nbt, null);
        GoldKeyBoundChest loaded = (GoldKeyBoundChest) new class_2595();
        ((class_2595) loaded).readNbt(nbt, null);
        System.out.println("Saved and loaded into a fresh chest: bound " + loaded.goldKey$isBound() + ", key id "
                + loaded.goldKey$getKeyId().orElse("none"));

        for (class_1799 stack : List.of(key, pick)) {
            System.out.println(name(stack.method_7909()) + " tooltip (advanced):");
            stack.method_7909().method_67187(stack, null, null, text -> System.out.println("  " + text), new class_1836(true));
        }
    }
}
