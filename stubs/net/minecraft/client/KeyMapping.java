// Stand-in.
package net.minecraft.client;

public class KeyMapping {
    public final int key;
    public int clickCount;
    /**
     * Name and category are dropped; the game's KeyMapping keeps them.
     */
    public KeyMapping(String name, int key, String category) { this.key = key; }
    public boolean consumeClick() { return clickCount > 0 && clickCount-- > 0; }
}
