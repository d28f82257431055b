/*
 * Declares the server switches for the map and the sensor and the mob-detection radius, then
 * builds the spec that Cybernetics registers.
 */
package dev.cybernetics;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Server config, so that a server's switches reach its players.
 */
public final class CyConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec.ConfigValue<Boolean> MAP = BUILDER.define("map", true), SENSOR = BUILDER.define("sensor", true);
    // Mob-detection radius in blocks.
    public static final ModConfigSpec.ConfigValue<Integer> DETECTION = BUILDER.defineInRange("detection", 32, 1, 128);
    /**
     * Built last, because values defined after build would not be part of the spec.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();
}
