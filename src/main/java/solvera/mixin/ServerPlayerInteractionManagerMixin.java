/*
 * Stops players from breaking a bound chest unless method_68878 is true for them. At the head of
 * tryBreakBlock it checks the block type, then the block entity's bound flag. On a match it sends
 * a translated message and returns false, so the break is refused.
 */
package solvera.mixin;

import solvera.item.GoldKeyItem;

import net.minecraft.class_124;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public class ServerPlayerInteractionManagerMixin {

    @Shadow
    public class_3222 field_14008;

    @Inject(method = "tryBreakBlock", at = @At("HEAD"), cancellable = true)
    private void goldKey$preventBoundChestBreaking(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        class_2680 state = field_14008.method_37908().method_8320(pos);

        if (!(state.method_26204() instanceof class_2281)) {
            return;
        }

        // Players for whom method_68878 is true skip the check and can break bound chests.
        if (field_14008.method_68878()) {
            return;
        }

        class_2586 blockEntity = field_14008.method_37908().method_8321(pos);

        if (blockEntity instanceof class_2595 && GoldKeyItem.isChestBound(blockEntity)) {
            field_14008.method_7353(
                    class_2561.method_43471("item.gold-key-4hubo66q.solvera.chest_protected")
                            .method_27692(class_124.field_1061),
                    true
            );
            // Setting a return value cancels the rest of tryBreakBlock, so the block stays in
            // place.
            cir.setReturnValue(false);
        }
    }
}
