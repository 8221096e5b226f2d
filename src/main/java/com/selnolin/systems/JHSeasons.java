package com.selnolin.systems;

import com.selnolin.settings.JHSettings;

/**
 * Season system. 4 seasons cycling over the world.
 */
public class JHSeasons {

    /**
     * Declaration order is the cycle order, because getCurrent indexes values() directly.
     */
    public enum Season {
        SPRING ("Spring",  "\u00a7a"),   // green
        SUMMER ("Summer",  "\u00a7e"),   // yellow
        AUTUMN ("Autumn",  "\u00a76"),   // orange
        WINTER ("Winter",  "\u00a7b");   // cyan / frost

        public final String name;
        public final String color;

        Season(String name, String color) {
            this.name = name;
            this.color = color;
        }
    }

    /**
     * Returns the current season based on world time.
     * Full year = 4 * seasonLength ticks.
     */
    public static Season getCurrent(long worldTime) {
        JHSettings s = JHSettings.get();
        if (!s.enabled || !s.seasons) return Season.SUMMER;

        // The 4L makes the product a long, so large seasonLength values do not overflow int.
        long totalLength = s.seasonLength * 4L;
        // Example at 24000 per season: time 50000 gives position 50000 and index 2, which is
        // autumn. A negative time leaves a negative remainder, and the clamp below maps that to
        // spring.
        long pos = worldTime % totalLength;
        int idx = (int)(pos / s.seasonLength);
        return Season.values()[Math.max(0, Math.min(3, idx))];
    }

    /**
     * Crop growth multiplier for the given crop in the given season.
     * Returns 0.0-1.0; with seasons off the crop is treated as in summer.
     */
    public static float getGrowthMult(long worldTime, String cropId) {
        Season season = getCurrent(worldTime);
        boolean warmCrop = isWarmCrop(cropId);

        return switch (season) {
            case SPRING -> 0.80f;               // everything slightly slow
            case SUMMER -> warmCrop ? 1.0f : 0.6f; // warm crops fine, cool ones slow
            case AUTUMN -> warmCrop ? 0.5f : 0.9f; // warm crops poor, cool crops fine
            case WINTER -> warmCrop ? 0.1f : 0.3f; // everything really slow
        };
    }

    /**
     * This is a substring match, so any id containing one of these words counts as warm. The id
     * must be non-null.
     */
    private static boolean isWarmCrop(String id) {
        return id.contains("wheat") || id.contains("carrot") || id.contains("potato")
            || id.contains("melon") || id.contains("pumpkin") || id.contains("sugar_cane")
            || id.contains("beetroot") || id.contains("tomato");
    }

    /** Tooltip line with season and growth rate, or null when seasons are off. */
    public static String getSeasonTooltip(long worldTime, String cropId) {
        if (!JHSettings.get().enabled || !JHSettings.get().seasons) return null;
        Season season = getCurrent(worldTime);
        float mult = getGrowthMult(worldTime, cropId);
        // Example readings: 1.0 and 0.9 show Fast, 0.8 to 0.5 show Normal, 0.3 shows Slow and 0.1
        // shows Very Slow. Only the season factor is shown here, not water or cropGrowthMult.
        String rate = mult >= 0.9f ? "\u00a7aFast"
            : mult >= 0.5f ? "\u00a7eNormal"
            : mult >= 0.2f ? "\u00a76Slow"
            : "\u00a7cVery Slow";
        return season.color + "Season: " + season.name + " \u00a77| Growth: " + rate;
    }
}
