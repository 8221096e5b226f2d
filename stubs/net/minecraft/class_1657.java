// Stand-in for Minecraft's player.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1657 extends class_1309 {
    public boolean creative, spectator;
    /** Messages shown on the action bar, the newest last. */
    public final List<String> actionBar = new ArrayList<>();

    public class_1657(class_1937 world, UUID uuid) { super(world, uuid); }

    public boolean method_7337() { return creative; }
    public boolean method_7325() { return spectator; }

    /**
     * Chat messages, with overlay false, are dropped here.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) actionBar.add(message.getString());
    }

    /** damage: what a player takes. */
    @Override
    public boolean method_5643(class_1282 source, float amount) { return super.method_5643(source, amount); }
}
