// Stand-in for Minecraft's block base.
package net.minecraft;

public abstract class class_4970 {
    /** onStateReplaced: the state at a position is being replaced by another. */
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {}

    /** randomTick: the world's random tick reached this block. */
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {}
}
