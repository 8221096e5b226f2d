// Stand-in for Minecraft's status effect instance: runs out as its holder ticks.
package net.minecraft;

public class class_1293 {
    public final class_6880<class_1291> effect;
    public final int amplifier;
    public int duration;

    /**
     * ambient and visible are dropped here, unlike Minecraft, which keeps them.
     */
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }
}
