/*
 * Implements a key item that binds itself to one chest and then refuses use on any bound chest
 * whose position and dimension differ from its stored ones. On the server, using the key on an
 * unbound chest gives the key a random id if it lacks one and records the chest's packed position
 * and dimension id in the key's data. It then marks the chest bound with that id through
 * GoldKeyBoundChest, after first trying to release any chest the key was bound to before. The
 * static checks compare this key data with chest state, and the glint and the tooltip read the
 * same stored position.
 */
package solvera.item;

import solvera.duck.GoldKeyBoundChest;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class GoldKeyItem extends class_1792 {
    /**
     * Data keys for the packed chest position, the dimension id string, and the key's own id.
     */
    private static final String BOUND_CHEST_KEY = "BoundChestPos";
    private static final String BOUND_DIMENSION_KEY = "BoundDimension";
    private static final String KEY_ID_TAG = "GoldKeyId";

    public GoldKeyItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();

        // Without a player there is no one to message and nothing to bind.
        if (player == null) {
            return class_1269.field_5811;
        }

        class_2586 blockEntity = world.method_8321(pos);
        // Only class_2595 block entities are handled here; every other block falls through to the
        // pass result at the end.
        if (blockEntity instanceof class_2595) {
            // Check if chest is already bound
            if (isChestBound(blockEntity)) {
                // Chest is bound, check if this key matches
                boolean matches = isKeyBoundToChest(stack, pos, world);
                if (!matches) {
                    // Play a sound and show the locked message
                    if (!world.field_9236) {
                        player.method_7353(class_2561.method_43471("item.gold-key-4hubo66q.solvera.chest_locked")
                                .method_27692(class_124.field_1061), true);
                        world.method_8396(null, pos, class_3417.field_14731, class_3419.field_15245, 1.0f, 1.0f);
                    }
                    return class_1269.field_5814;
                }
                // It matches, allow opening (normal behavior)
                return class_1269.field_5811;
            }

            // Binding runs only on the server; the client still returns field_5812 below without
            // changing any data.
            if (!world.field_9236) {
                // Get or create key ID
                class_2487 keyNbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();


                // A missing or empty id gets a new random UUID. The id then stays on the key
                // across rebinds, so the old chest can be recognized as belonging to this key.
                String keyId = keyNbt.method_10558(KEY_ID_TAG).orElse("");
                if (keyId.isEmpty()) {
                    keyId = UUID.randomUUID().toString();
                    keyNbt.method_10582(KEY_ID_TAG, keyId);
                }

                // Check if key was previously bound to another chest
                if (keyNbt.method_10545(BOUND_CHEST_KEY) && keyNbt.method_10545(BOUND_DIMENSION_KEY)) {
                    // A missing position reads as 0, and the check below treats 0 as having no
                    // earlier target, so nothing is released.
                    long prevPosLong = keyNbt.method_10537(BOUND_CHEST_KEY).orElse(0L);
                    String prevDimStr = keyNbt.method_10558(BOUND_DIMENSION_KEY).orElse("");
                    class_2338 prevPos = class_2338.method_10092(prevPosLong);
                    String currentDimStr = world.method_27983().method_29177().toString();
                    
                    // If bound to a DIFFERENT position OR different dimension, unbind the old one
                    boolean isDifferentTarget = (prevPosLong != 0 && (!prevPos.equals(pos) || !prevDimStr.equals(currentDimStr)));
                    
                    // Releasing the old chest needs the server and a dimension id that parses. If
                    // that world is not loaded or no chest there holds this key's id, it is left
                    // as is.
                    if (isDifferentTarget && player.method_5682() != null && !prevDimStr.isEmpty()) {
                        try {
                            // A dimension string that does not parse gives a null id, and the
                            // release is skipped.
                            class_2960 id = class_2960.method_12829(prevDimStr);
                            if (id != null) {
                                class_5321<class_1937> worldKey = class_5321.method_29179(class_7924.field_41223, id);
                                class_3218 prevWorld = player.method_5682().method_3847(worldKey);

                                if (prevWorld != null) {
                                    class_2586 prevBe = prevWorld.method_8321(prevPos);
                                    // The release happens only when the chest there still carries
                                    // this key's id, so a chest that another key has since bound
                                    // is not touched.
                                    if (prevBe instanceof class_2595 && prevBe instanceof GoldKeyBoundChest duckPrev
                                            && duckPrev.goldKey$getKeyId().orElse("").equals(keyId)) {
                                        duckPrev.goldKey$setBound(false);
                                        duckPrev.goldKey$setKeyId("");
                                        // Marks the old block entity as changed so its cleared
                                        // state is saved.
                                        prevBe.method_5431();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Ignore errors during previous chest unbinding
                        }
                    }
                }


                // Bind to current chest - store dimension AND position
                keyNbt.method_10544(BOUND_CHEST_KEY, pos.method_10063());
                // The dimension is stored as the world key's id string, which is the same form
                // isKeyBoundToChest compares against.
                keyNbt.method_10582(BOUND_DIMENSION_KEY, world.method_27983().method_29177().toString());

                // keyNbt is written back to the stack here; without this step the new id and
                // binding would not appear on the key.
                stack.method_57379(class_9334.field_49628, class_9279.method_57456(keyNbt));

                // Bind the chest
                if (blockEntity instanceof GoldKeyBoundChest duck) {
                    duck.goldKey$setBound(true);
                    duck.goldKey$setKeyId(keyId);
                    blockEntity.method_5431();
                }

                player.method_7353(class_2561.method_43471("item.gold-key-4hubo66q.solvera.bind_success")
                        .method_27692(class_124.field_1060), true);
                world.method_8396(null, pos, class_3417.field_14823, class_3419.field_15245, 1.0f, 1.2f);
            }
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Glint if bound to a chest
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        // The glint depends only on the stored position being present, not on whether the chest is
        // still bound.
        return nbt.method_10545(BOUND_CHEST_KEY);
    }

    /**
     * Matches by location alone: the packed position and the dimension string must both equal the
     * stored values, and the key id and chest state are not checked. A key missing either entry
     * never matches.
     */
    public static boolean isKeyBoundToChest(class_1799 keyStack, class_2338 chestPos, class_1937 world) {
        class_2487 nbt = keyStack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        if (!nbt.method_10545(BOUND_CHEST_KEY) || !nbt.method_10545(BOUND_DIMENSION_KEY)) {
            return false;
        }
        
        long boundPos = nbt.method_10537(BOUND_CHEST_KEY).orElse(0L);
        String boundDimension = nbt.method_10558(BOUND_DIMENSION_KEY).orElse("");
        
        return boundPos == chestPos.method_10063() && boundDimension.equals(world.method_27983().method_29177().toString());
    }

    /**
     * Returns true only for a class_2595 that also implements GoldKeyBoundChest and has its bound
     * flag set.
     */
    public static boolean isChestBound(class_2586 chestEntity) {
        if (!(chestEntity instanceof class_2595)) {
            return false;
        }
        if (chestEntity instanceof GoldKeyBoundChest duck) {
            return duck.goldKey$isBound();
        }
        return false;
    }

    /**
     * Stricter than isKeyBoundToChest: the chest must be bound and its id must equal the key's id,
     * and the key's stored location must also be this chest's own position and world. A key with
     * no id reads as an empty string.
     */
    public static boolean doesKeyMatchChest(class_1799 keyStack, class_2586 chestEntity) {
        if (!(chestEntity instanceof class_2595)) {
            return false;
        }
        if (chestEntity instanceof GoldKeyBoundChest duck) {
            if (!duck.goldKey$isBound()) {
                return false;
            }
            class_2487 nbt = keyStack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
            String keyId = nbt.method_10558(KEY_ID_TAG).orElse("");
            return duck.goldKey$getKeyId().orElse("").equals(keyId) &&
                    isKeyBoundToChest(keyStack, chestEntity.method_11016(), chestEntity.method_10997());
        }
        return false;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        if (nbt.method_10545(BOUND_CHEST_KEY)) {
            // Bound state: Green
            textConsumer.accept(class_2561.method_43471("item.gold-key-4hubo66q.solvera.tooltip.bound")
                    .method_27692(class_124.field_1060));

            // Show advanced info if F3/H enabled
            if (type.method_8035()) {
                long pos = nbt.method_10537(BOUND_CHEST_KEY).orElse(0L);
                class_2338 blockPos = class_2338.method_10092(pos);
                // The dimension falls back to an empty string if only the position entry exists.
                String dimension = nbt.method_10558(BOUND_DIMENSION_KEY).orElse("");

                textConsumer.accept(class_2561.method_43470("Position: " + blockPos.method_10263() + ", " + blockPos.method_10264() + ", " + blockPos.method_10260())
                        .method_27692(class_124.field_1080));
                textConsumer.accept(class_2561.method_43470("Dimension: " + dimension)
                        .method_27692(class_124.field_1080));
            }
        } else {
            // Unbound state: status and usage hint
            textConsumer.accept(class_2561.method_43471("item.gold-key-4hubo66q.solvera.tooltip.unbound")
                    .method_27692(class_124.field_1054));
            textConsumer.accept(class_2561.method_43471("item.gold-key-4hubo66q.solvera.tooltip.usage")
                    .method_27692(class_124.field_1080));
        }
    }
}
