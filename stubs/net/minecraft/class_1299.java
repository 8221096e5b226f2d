// Stand-in for Minecraft's entity type: makes an entity of its kind in a world.
package net.minecraft;

import java.util.function.Function;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1593> field_6078 = new class_1299<>(class_1593::new);

    private final Function<class_1937, T> factory;

    private class_1299(Function<class_1937, T> factory) { this.factory = factory; }

    public T method_5883(class_1937 world) { return factory.apply(world); }
}
