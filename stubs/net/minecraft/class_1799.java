// Stand-in for Minecraft's ItemStack: an item, a count, damage and components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    private final class_1792 item;
    public int count = 1;
    private int damage;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) { this.item = item; }
    public boolean method_31574(class_1792 item) { return count > 0 && this.item == item; }
    public class_1792 method_7909() { return item; }
    public int method_7936() { return item.settings.maxDamage; }
    public int method_7919() { return damage; }

    /** Adds damage; the stack breaks (empties) when it reaches the max. */
    public void method_60986(int amount, class_1792 item, class_1657 player, class_1304 slot) {
        damage += amount;
        if (damage >= method_7936()) count = 0;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58695(class_9331<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
    public <T> void method_57379(class_9331<T> type, T value) { components.put(type, value); }
}
