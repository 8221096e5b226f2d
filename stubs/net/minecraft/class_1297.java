// Stand-in for Minecraft's entity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    protected final class_1937 world;
    private final UUID uuid;
    private double x, y, z;
    public float field_6017;
    public boolean touchingWater, sprinting;

    public class_1297(class_1937 world, UUID uuid) {
        this.world = world;
        this.uuid = uuid;
    }

    public class_1937 method_37908() { return world; }
    public UUID method_5667() { return uuid; }
    public boolean method_5799() { return touchingWater; }
    public boolean method_5624() { return sprinting; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    /**
     * yaw and pitch are ignored here; in Minecraft this method also sets the entity's rotation.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    /** Ends a fall of the given distance in water: touching water lands it, as in the game. */
    public void landInWater(float fallDistance) {
        field_6017 = fallDistance;
        touchingWater = true;
        method_38785();
    }

    /** onLanding: the fall is over. */
    public void method_38785() { field_6017 = 0; }

    public void tick() {}
}
