// Stand-in for Minecraft's PlayerEntity: its world, hands, game mode, open screen and messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class class_1657 {
    private final class_1937 world;
    public final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    public boolean creative;
    public class_1703 field_7512;
    public final List<class_2561> messages = new ArrayList<>();

    public class_1657(class_1937 world) { this.world = world; }
    /**
     * An empty hand gives a fresh stack of no item here, where Minecraft returns its shared empty
     * stack.
     */
    public class_1799 method_5998(class_1268 hand) { return hands.getOrDefault(hand, new class_1799(null)); }
    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }
    public boolean method_68878() { return creative; }
    public void method_7346() { field_7512 = null; }
    public MinecraftServer method_5682() { return world instanceof class_3218 serverWorld ? serverWorld.server : null; }
    public class_1937 method_37908() { return world; }
}
