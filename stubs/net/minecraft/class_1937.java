// Stand-in for Minecraft's World: blocks and block entities by position, a side and a dimension.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    private static final class_2680 AIR = new class_2680(new class_2248());
    public final boolean field_9236;
    private final class_5321<class_1937> dimension;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    public final List<class_3417> sounds = new ArrayList<>();

    public class_1937(boolean isClient, class_5321<class_1937> dimension) {
        this.field_9236 = isClient;
        this.dimension = dimension;
    }

    public void setBlock(class_2338 pos, class_2680 state, class_2586 blockEntity) {
        states.put(pos, state);
        if (blockEntity != null) {
            blockEntity.pos = pos;
            blockEntity.world = this;
            blockEntities.put(pos, blockEntity);
        }
    }

    public void removeBlock(class_2338 pos) {
        states.remove(pos);
        blockEntities.remove(pos);
    }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, AIR); }
    /**
     * Only records the sound; Minecraft instead plays it at the position to nearby players other
     * than the excepted one, using category, volume and pitch.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3417 sound, class_3419 category, float volume, float pitch) { sounds.add(sound); }
    public class_5321<class_1937> method_27983() { return dimension; }
}
