// Stand-in for Minecraft's phantom spawner: spawns nothing, as for players who sleep.
package net.minecraft;

public class class_2910 {
    /** spawn: returns how many phantoms were spawned. */
    public int method_6445(class_3218 world, boolean spawnMonsters, boolean spawnAnimals) {
        return 0;
    }
}
