// Stand-in.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * A bare location here, not a sound event holder.
 */
public class SoundEvents { public static final ResourceLocation NOTE_BLOCK_PLING = new ResourceLocation("minecraft", "block.note_block.pling"); }
