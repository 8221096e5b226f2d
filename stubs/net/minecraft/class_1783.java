// Stand-in for Minecraft's milk bucket: its own finishUsing, which does not call the item's.
package net.minecraft;

public class class_1783 extends class_1792 {
    /** finishUsing: the milk is drunk, one fewer. */
    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Unlike Minecraft, drinking here clears no effects and gives back no bucket.
        stack.decrementUnlessCreative(user);
        return stack;
    }
}
