// Stand-in for Minecraft's loot pool: its items drop only where all its conditions pass.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_55(List<class_5341> conditions, List<class_1799> entries) {
    public static class class_56 {
        private final List<class_5341> conditions = new ArrayList<>();
        private final List<class_1799> entries = new ArrayList<>();

        public class_56 method_356(class_5341.class_210 condition) { conditions.add(condition.build()); return this; }
        public class_56 with(class_1799 entry) { entries.add(entry); return this; }
        public class_55 method_355() { return new class_55(List.copyOf(conditions), List.copyOf(entries)); }
    }
}
