// Stand-in for Fabric API's item tooltip callback.
package net.fabricmc.fabric.api.client.item.v1;

import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

public interface ItemTooltipCallback {
    Event<ItemTooltipCallback> EVENT = new Event<>(hs -> (s, c, t, l) -> hs.forEach(h -> h.getTooltip(s, c, t, l)));

    /** tooltipContext and tooltipType are passed along as the game gives them. */
    void getTooltip(class_1799 stack, Object tooltipContext, Object tooltipType, List<class_2561> lines);
}
