// Stand-in for Minecraft's NbtCompound: values by name, read back as Optional.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    public class_2487 copy() {
        class_2487 copy = new class_2487();
        copy.values.putAll(values);
        return copy;
    }

    /**
     * Reads back only the exact stored type; Minecraft's compound also converts between number
     * types.
     */
    private <T> Optional<T> get(String key, Class<T> type) { return Optional.ofNullable(values.get(key)).filter(type::isInstance).map(type::cast); }
    public void method_10556(String key, boolean value) { values.put(key, value); }
    public void method_10582(String key, String value) { values.put(key, value); }
    public void method_10544(String key, long value) { values.put(key, value); }
    public Optional<Boolean> method_10577(String key) { return get(key, Boolean.class); }
    public Optional<String> method_10558(String key) { return get(key, String.class); }
    public Optional<Long> method_10537(String key) { return get(key, Long.class); }
    public boolean method_10545(String key) { return values.containsKey(key); }
}
