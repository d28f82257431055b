// Stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.item.ItemStack;

public record ChestBlockEntity(ItemStack... items) implements net.minecraft.world.Container {
    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
}
