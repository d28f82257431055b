// Stand-in.
package net.minecraft.world.item;

public class Items {
    public static final Item IRON_INGOT = new Item(null), BREAD = new Item(null);
    static {
        IRON_INGOT.name = "Iron Ingot";
        BREAD.name = "Bread";
    }
}
