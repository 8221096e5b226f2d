// Stand-in for Minecraft's item.
package net.minecraft;

public class class_1792 {
    /** finishUsing: called when an entity finishes using a stack of this item; here, the foods are eaten. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        stack.decrementUnlessCreative(user);
        return stack;
    }
}
