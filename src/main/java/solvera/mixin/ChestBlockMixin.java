package solvera.mixin;

import solvera.GoldKey;
import solvera.duck.LockPeekPlayer;
import solvera.item.GoldKeyItem;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2281.class)
public class ChestBlockMixin {

    /**
     * Intercept {@code ChestBlock.onUse} to enforce the gold-key lock.
     *
     * - If the chest is not bound → allow normal behaviour.
     * - If the player holds a lock pick → allow normal behaviour, start peeking
     *   and consume one durability point of the lock pick.
     * - If the player holds the correct gold_key → allow normal behaviour.
     * - Otherwise → cancel the interaction immediately.
     */
    @Inject(method = "onUse", at = @At("HEAD"), cancellable = true)
    private void goldKey$checkKeyAccess(class_2680 state, class_1937 world, class_2338 pos,
                                         class_1657 player, class_3965 hit,
                                         CallbackInfoReturnable<class_1269> cir) {
        // Only chest block entities that are bound are checked. Everything else keeps vanilla
        // behaviour.
        class_2586 blockEntity = world.method_8321(pos);
        if (!(blockEntity instanceof class_2595)) return;
        if (!GoldKeyItem.isChestBound(blockEntity)) return;

        // Only the main hand is inspected. A key or lock pick held in the off hand does nothing.
        class_1799 mainHand = player.method_5998(class_1268.field_5808);

        // This is checked before the key, so a lock pick opens any bound chest whatever key it was
        // bound to.
        if (mainHand.method_31574(GoldKey.LOCK_PICK_ITEM)) {
            // Peek mode: allow opening and grant 5 seconds (100 ticks) of vision
            if (!world.field_9236) {
                // Peek time and durability change only on the server. The client just lets the
                // open go ahead.
                try {
                    ((LockPeekPlayer) player).goldKey$startPeeking(100);
                    // Durability is not spent when player.method_68878() holds. The same check
                    // lets that player break bound chests.
                    if (!player.method_68878()) {
                        mainHand.method_60986(1, mainHand.method_7909(), player, class_1304.field_6173);
                    }
                } catch (ClassCastException ignored) {
                    // Not a ServerPlayerEntity — should not happen for players
                }
            }
            // Let the normal chest open logic run (we don't cancel)
            return;
        }

        // The item must be the gold key and must also match this chest, so a gold key bound
        // elsewhere is denied.
        boolean hasCorrectKey = mainHand.method_31574(GoldKey.GOLD_KEY_ITEM) &&
                GoldKeyItem.doesKeyMatchChest(mainHand, blockEntity);

        if (!hasCorrectKey) {
            // Deny access on both sides; the server also sends the locked message.
            if (!world.field_9236) {
                player.method_7353(
                        class_2561.method_43471("item.gold-key-4hubo66q.solvera.chest_locked")
                                .method_27692(class_124.field_1061),
                        true
                );
            }
            // Setting a return value at HEAD skips vanilla onUse, so the chest never opens. The
            // message is sent from the server only, so it appears once.
            cir.setReturnValue(class_1269.field_5814);
        }
        // If hasCorrectKey: fall through to normal chest open logic.
    }
}
