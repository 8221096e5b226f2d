// Stand-in for Minecraft's loot table: rolls each pool.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public record class_52(List<class_55> pools) {
    public List<class_1799> generate(class_47 context) {
        List<class_1799> drops = new ArrayList<>();
        for (class_55 pool : pools)
            if (pool.conditions().stream().allMatch(c -> c.test(context))) drops.addAll(pool.entries());
        return drops;
    }

    public static class class_53 {
        private final List<class_55.class_56> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) { pools.add(pool); return this; }
        public class_53 modifyPools(Consumer<? super class_55.class_56> modifier) { pools.forEach(modifier); return this; }
        public class_52 method_338() { return new class_52(pools.stream().map(class_55.class_56::method_355).toList()); }
    }
}
