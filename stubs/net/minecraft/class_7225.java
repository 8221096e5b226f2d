// Stand-in for Minecraft's registry wrapper.
package net.minecraft;

public interface class_7225 {
    /** The registry lookup handed along to saved data. */
    interface class_7874 {}
}
