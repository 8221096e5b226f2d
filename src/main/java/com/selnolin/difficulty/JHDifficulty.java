/*
 * A static facade over the shared JHSettings instance. register delegates to JHSettings.register,
 * and the accessors read or write its enabled flag. setActive and setSelnoLin perform the same
 * write.
 */
package com.selnolin.difficulty;

import com.selnolin.settings.JHSettings;

public class JHDifficulty {
    public static void register() {
        JHSettings.register();
    }
    public static boolean isActive() {
        return JHSettings.get().enabled;
    }
    public static void setActive(boolean value) {
        JHSettings.get().enabled = value;
    }
    public static void setSelnoLin(boolean value) {
        JHSettings.get().enabled = value;
    }
}
