// Stand-in.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public record ItemStack(Item getItem, int getCount) {
    /**
     * Holds a null item where the game uses air.
     */
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    public boolean isEmpty() { return getCount <= 0; }
    public Component getHoverName() { return Component.literal(getItem.name); }
}
