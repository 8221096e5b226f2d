// Stand-in for Minecraft's potion contents: the potion (water for a water bottle) and custom effects.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public record class_1844(Optional<class_6880<class_1842>> comp_2380, List<class_1293> customEffects) {
    /** The potion's effects, then the custom ones. */
    public Iterable<class_1293> method_57397() {
        List<class_1293> all = new ArrayList<>();
        comp_2380.ifPresent(potion -> all.addAll(potion.comp_349().effects));
        all.addAll(customEffects);
        return all;
    }
}
