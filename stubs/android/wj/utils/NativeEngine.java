// Stand-in for the game engine's native side (C++, not in this project): holds the answers the
// engine would give; a run or test sets them as the engine would.
package wj.utils;

public final class NativeEngine {
    /** Whether this game build is V2. */
    public static boolean sIsV2;
}
