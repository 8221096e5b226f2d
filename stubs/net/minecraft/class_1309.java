// Stand-in for Minecraft's living entity: health, status effects, armour and a held stack.
package net.minecraft;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1309 extends class_1297 {
    public float health = 20f;
    public class_1282 lastDamageSource;
    public final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    public final class_1799[] armor = {class_1799.EMPTY, class_1799.EMPTY, class_1799.EMPTY, class_1799.EMPTY};
    public class_1799 mainHand = class_1799.EMPTY;

    public class_1309(class_1937 world, UUID uuid) { super(world, uuid); }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Takes the full amount off health, without Minecraft's armour, resistance or hurt
        // cooldown.
        if (amount <= 0 || health <= 0) return false;
        health = Math.max(0, health - amount);
        lastDamageSource = source;
        return true;
    }

    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }

    public boolean method_6092(class_1293 effect) {
        // Always replaces the effect; Minecraft may refuse an effect or merge it with one already
        // held.
        effects.put(effect.effect, effect);
        return true;
    }

    public Iterable<class_1799> method_5661() { return Arrays.asList(armor); }

    public class_1799 method_5998(class_1268 hand) { return mainHand; }

    /** Finishes using (drinking, eating) a stack. */
    public class_1799 finishUsing(class_1799 stack) { return stack.method_7909().method_7861(stack, world, this); }

    /** tickMovement: the living entity's move and AI step. */
    public void method_6007() {}

    @Override
    public void tick() {
        effects.values().removeIf(e -> --e.duration <= 0);
        method_6007();
    }
}
