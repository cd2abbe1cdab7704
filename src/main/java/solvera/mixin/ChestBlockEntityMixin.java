/*
 * Adds a bound flag and a key id to each instance of the mixed-in block entity, exposed through
 * the GoldKeyBoundChest accessors and written to and read from its NBT so both survive a save and
 * reload. The empty string stands for "no key id": the setter stores it in place of null, and
 * getKeyId turns it into an empty Optional.
 */
package solvera.mixin;

import solvera.duck.GoldKeyBoundChest;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2595;
import net.minecraft.class_7225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2595.class)
public class ChestBlockEntityMixin implements GoldKeyBoundChest {
    @Unique private boolean goldKey$bound = false;
    @Unique private String goldKey$keyId = "";

    @Override
    public boolean goldKey$isBound() {
        return goldKey$bound;
    }

    @Override
    public void goldKey$setBound(boolean bound) {
        this.goldKey$bound = bound;
    }

    @Override
    public Optional<String> goldKey$getKeyId() {
        // A null or empty id is reported as absent, which matches the case that writeNbt skips.
        return goldKey$keyId != null && !goldKey$keyId.isEmpty() ? Optional.of(goldKey$keyId) : Optional.empty();
    }

    @Override
    public void goldKey$setKeyId(String id) {
        // Null is stored as "", so the field is never null after this setter runs.
        this.goldKey$keyId = id == null ? "" : id;
    }

    @Inject(method = "writeNbt", at = @At("HEAD"))
    private void goldKey$writeNbt(class_2487 nbt, class_7225.class_7874 registryLookup, CallbackInfo ci) {
        nbt.method_10556("GoldKeyBound", goldKey$bound);
        // Without an id, no GoldKeyKeyId tag is written, and readNbt then falls back to "" again.
        if (goldKey$keyId != null && !goldKey$keyId.isEmpty()) {
            nbt.method_10582("GoldKeyKeyId", goldKey$keyId);
        }
    }

    @Inject(method = "readNbt", at = @At("HEAD"))
    private void goldKey$readNbt(class_2487 nbt, class_7225.class_7874 registryLookup,
                                  CallbackInfo ci) {
        // Missing tags read back as false and "", so data saved without these tags loads as
        // unbound with no key id.
        goldKey$bound = nbt.method_10577("GoldKeyBound").orElse(false);
        goldKey$keyId = nbt.method_10558("GoldKeyKeyId").orElse("");
    }
}
