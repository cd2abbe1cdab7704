/*
 * Mod entry point that, once initialized, registers the gold key and lock pick items, adds both to
 * one creative inventory group, and adds a lock pick pool to one chest loot table. The two static
 * item fields are filled in during onInitialize and read later by the item-group and loot-table
 * callbacks, so those callbacks depend on registration having already run. registerItem puts the
 * registry key on the settings, builds the item through the factory, and registers it under that
 * key.
 */
package solvera;

import solvera.item.GoldKeyItem;
import solvera.item.LockPickItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_1792;
import net.minecraft.class_219;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_39;
import net.minecraft.class_44;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GoldKey implements ModInitializer {
	public static final String MOD_ID = "gold-key-4hubo66q";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Null until onInitialize assigns them; anything that reads these fields needs initialization
	 * to have run first.
	 */
	public static class_1792 GOLD_KEY_ITEM;
	public static class_1792 LOCK_PICK_ITEM;
	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Gold Key Mod!");

		// Register Gold Key item
		final class_2960 itemId = class_2960.method_60655(MOD_ID, "solvera");
		final class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);

		// Stack size is capped at 1, so each gold key stack holds a single key with its own
		// binding data.
		GOLD_KEY_ITEM = registerItem(itemKey, settings -> new GoldKeyItem(settings.method_7889(1)),
				new class_1792.class_1793().method_63686(itemKey).method_7889(1));

		// Register Lock Pick item
		final class_2960 lockPickId = class_2960.method_60655(MOD_ID, "lock_pick");
		final class_5321<class_1792> lockPickKey = class_5321.method_29179(class_7924.field_41197, lockPickId);

		// The lock pick has 5 points of durability, which LockPickItem's tooltip counts down, and
		// it does not stack.
		LOCK_PICK_ITEM = registerItem(lockPickKey, settings -> new LockPickItem(settings.method_7895(5).method_7889(1)),
				new class_1792.class_1793().method_63686(lockPickKey).method_7895(5).method_7889(1));

		// Add items to creative inventory
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
			entries.method_45421(GOLD_KEY_ITEM);
			entries.method_45421(LOCK_PICK_ITEM);
		});

		// Add Lock Pick to a chest loot table
		LootTableEvents.MODIFY.register((id, tableBuilder, source, registryLookup) -> {
			// Only the table with id class_39.field_484 gets the extra pool. It rolls once with a
			// 0.25 chance condition, so about one in four chests from that table holds a lock
			// pick.
			if (id.equals(class_39.field_484)) {
				class_55.class_56 pool = class_55.method_347()
						.method_352(class_44.method_32448(1.0f))
						.method_356(class_219.method_932(0.25f))
						.method_351(class_77.method_411(LOCK_PICK_ITEM));
				tableBuilder.method_336(pool);
			}
		});
	}

	/**
	 * Sets the key on the settings before the factory builds the item, then registers the item
	 * under that same key and returns the registered instance.
	 */
	private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
		class_1792.class_1793 itemSettings = settings.method_63686(key);
		T item = factory.apply(itemSettings);
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}
}
