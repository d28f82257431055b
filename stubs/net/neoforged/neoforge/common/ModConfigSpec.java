// Stand-in: values hold their defaults until set.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
    public static class Builder {
        public ConfigValue<Boolean> define(String path, boolean value) { return new ConfigValue<>(value); }
        /**
         * Path, min and max are ignored: values are never loaded or corrected, unlike NeoForge.
         */
        public ConfigValue<Integer> defineInRange(String path, int value, int min, int max) { return new ConfigValue<>(value); }
        public ModConfigSpec build() { return new ModConfigSpec(); }
    }
    public static class ConfigValue<T> extends java.util.concurrent.atomic.AtomicReference<T> {
        ConfigValue(T value) { super(value); }
    }
}
