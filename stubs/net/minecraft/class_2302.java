// Stand-in for Minecraft's crop block: grows an age on each random tick, up to 7.
package net.minecraft;

public class class_2302 extends class_2248 {
    public class_2302() { super(false); }

    @Override
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Always grows here; the game grows by chance, needing light.
        if (state.age() < 7) world.method_8501(pos, new class_2680(this, state.age() + 1));
    }
}
