// Stand-in for Minecraft's potion contents: the potion (empty for water) and its effects.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public record class_1844(Optional<String> comp_2380, List<class_1293> effects) {
    public Iterable<class_1293> method_57397() { return effects; }
}
