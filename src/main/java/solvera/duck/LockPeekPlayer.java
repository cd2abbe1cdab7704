/*
 * Declares a peeking flag query and a start call taking a tick duration.
 */
package solvera.duck;

public interface LockPeekPlayer {
    boolean goldKey$isPeeking();
    void goldKey$startPeeking(int durationTicks);
}
