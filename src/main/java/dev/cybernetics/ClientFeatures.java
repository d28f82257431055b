/*
 * Reads the map and sensor switches from the server config on each call.
 */
package dev.cybernetics;

/**
 * The client features that the config switches on.
 */
public final class ClientFeatures {
    public static boolean map() { return CyConfig.MAP.get(); }
    public static boolean sensor() { return CyConfig.SENSOR.get(); }
}
