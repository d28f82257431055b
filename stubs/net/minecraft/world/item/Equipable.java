// Stand-in.
package net.minecraft.world.item;

public interface Equipable { net.minecraft.world.entity.EquipmentSlot getEquipmentSlot(); }
