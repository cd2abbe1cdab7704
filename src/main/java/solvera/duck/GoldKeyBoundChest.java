/*
 * Accessors a chest block entity exposes to store its bound flag and key id.
 */
package solvera.duck;

import java.util.Optional;

public interface GoldKeyBoundChest {
    boolean goldKey$isBound();
    void goldKey$setBound(boolean bound);
    Optional<String> goldKey$getKeyId();
    void goldKey$setKeyId(String keyId);
}
