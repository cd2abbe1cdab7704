// Stand-in for Minecraft's Text: translatable or literal, rendered through the lang files.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43471(String key) { return new class_5250(key, null); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(key, null, args); }
    static class_5250 method_43470(String literal) { return new class_5250(null, literal); }

    String getString();

    class_124 getFormatting();
}
