// Stand-in.
package net.minecraft.world.item;

public class Item {
    public String name = "";
    /**
     * Properties are ignored here, so null is accepted.
     */
    public Item(Properties properties) {}
    public static class Properties {}
}
