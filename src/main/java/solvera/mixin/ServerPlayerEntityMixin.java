/*
 * Keeps a per-player countdown of peek ticks on the server player. startPeeking sets the count,
 * and each tick counts it down by one at the head of tick. When the count reaches zero, an open
 * screen of the checked container type is closed.
 */
package solvera.mixin;

import solvera.duck.LockPeekPlayer;

import net.minecraft.class_1707;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public class ServerPlayerEntityMixin implements LockPeekPlayer {
    @Unique
    private int goldKey$peekTicks = 0;

    @Override
    public boolean goldKey$isPeeking() {
        return goldKey$peekTicks > 0;
    }

    @Override
    public void goldKey$startPeeking(int ticks) {
        // Max keeps a shorter request from cutting an active peek short: with 40 left,
        // startPeeking(100) gives 100, but with 150 left the count stays at 150.
        goldKey$peekTicks = Math.max(goldKey$peekTicks, ticks);
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void goldKey$tickPeeking(CallbackInfo ci) {
        if (goldKey$peekTicks > 0) {
            goldKey$peekTicks--;
            if (goldKey$peekTicks == 0) {
                class_3222 self = (class_3222) (Object) this;
                // Peek time is over: close an open chest-based screen
                if (self.field_7512 instanceof class_1707) {
                    self.method_7346();
                }
            }
        }
    }
}
