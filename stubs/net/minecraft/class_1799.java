// Stand-in for Minecraft's item stack: a count of an item, with its components.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);
    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new HashMap<>();
    private int count = 1;

    public class_1799(class_1792 item) { this.item = item; }

    /** An empty stack's item reads as air. */
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    public boolean method_7960() { return item == null || count <= 0; }

    /** One fewer, unless a player in creative used it. */
    public void decrementUnlessCreative(class_1309 user) {
        if (!(user instanceof class_1657 player && player.method_7337())) count--;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) { return (T) components.get(type); }

    public <T> class_1799 set(class_9331<T> type, T value) { components.put(type, value); return this; }

    /** The lines the client shows when hovering the stack. */
    public List<class_2561> getTooltip() {
        // Starts empty; Minecraft adds the name line before the callback runs.
        List<class_2561> lines = new ArrayList<>();
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, null, null, lines);
        return lines;
    }
}
