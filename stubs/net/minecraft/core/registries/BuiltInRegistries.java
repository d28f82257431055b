// Stand-in.
package net.minecraft.core.registries;

import java.util.*;

/**
 * Starts empty, unlike the game's populated item registry.
 */
public class BuiltInRegistries { public static final Map<net.minecraft.resources.ResourceLocation, net.minecraft.world.item.Item> ITEM = new HashMap<>(); }
