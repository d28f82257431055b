// Stand-in.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Pitch is dropped here.
 */
public record SimpleSoundInstance(ResourceLocation sound) { public static SimpleSoundInstance forUI(ResourceLocation sound, float pitch) { return new SimpleSoundInstance(sound); } }
