// Stand-in for Fabric Loader: a java agent that applies the mixins named in fabric.mod.json with
// the Mixin runtime, and start(), which calls the mod's entrypoints once.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.nio.charset.StandardCharsets;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class Loader {
    private static boolean started;

    static JsonObject modJson() {
        return new JsonParser().parse(new InputStreamReader(
                ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void premain(String args, Instrumentation instrumentation) {
        System.setProperty("mixin.service", Service.class.getName());
        MixinBootstrap.init();
        for (JsonElement config : modJson().getAsJsonArray("mixins")) { Mixins.addConfiguration(config.getAsString()); }
        Service.phases.accept(Phase.DEFAULT);
        IMixinTransformer transformer = ((Service) MixinService.getService()).transformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || !name.startsWith("net/minecraft/")) return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    // The JVM would swallow this and load the class unchanged.
                    t.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    /** Calls each main entrypoint's onInitialize, then each client one's onInitializeClient. */
    public static synchronized void start() throws ReflectiveOperationException {
        if (started) return;
        started = true;
        JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
        // Fabric Loader runs client entrypoints only on a physical client and treats a missing
        // list as empty, while this stub always runs both lists in one process and fails if either
        // key is absent; it also takes each entry only as a class-name string, where
        // fabric.mod.json also accepts objects naming an adapter.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) { ((ModInitializer) create(name)).onInitialize(); }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) { ((ClientModInitializer) create(name)).onInitializeClient(); }
    }

    private static Object create(JsonElement name) throws ReflectiveOperationException { return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance(); }
}
