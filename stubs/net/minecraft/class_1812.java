// Stand-in for Minecraft's potion item: its own finishUsing, which does not call the item's.
package net.minecraft;

public class class_1812 extends class_1792 {
    /** finishUsing: the potion is drunk, one fewer. */
    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // No effects applied and no glass bottle returned, unlike the game.
        stack.decrementUnlessCreative(user);
        return stack;
    }
}
