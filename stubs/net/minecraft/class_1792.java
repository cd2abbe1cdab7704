// Stand-in for Minecraft's Item: keeps its settings; uses, glint and tooltip default to nothing.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 {
    public final class_1793 settings;

    public class_1792(class_1793 settings) { this.settings = settings; }
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    public boolean method_7886(class_1799 stack) { return false; }

    public void method_67187(class_1799 stack, class_9635 context, class_10712 display, Consumer<class_2561> textConsumer, class_1836 type) {}

    /** The item's settings: registry key, max stack size and max damage. */
    public static class class_1793 {
        public class_5321<class_1792> key;
        public int maxCount = 64;
        public int maxDamage;

        public class_1793 method_63686(class_5321<class_1792> key) { this.key = key; return this; }
        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
        public class_1793 method_7895(int maxDamage) { this.maxDamage = maxDamage; return this; }
    }

    /** The tooltip's context. */
    public interface class_9635 {}
}
