// Stand-in for Minecraft's ServerWorld: a server-side world, found by its server under its key.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> dimension) {
        super(false, dimension);
        this.server = server;
        server.worlds.put(dimension, this);
    }
}
