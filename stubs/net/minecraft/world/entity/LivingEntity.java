// Stand-in: the head is the one slot.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
    public float health = 20, maxHealth = 20;
    private ItemStack head = ItemStack.EMPTY;
    public boolean isAlive() { return health > 0; }
    public float getHealth() { return health; }
    public float getMaxHealth() { return maxHealth; }
    /**
     * Ignores the slot: all slots share one stack.
     */
    public ItemStack getItemBySlot(EquipmentSlot slot) { return head; }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { head = stack; }
}
