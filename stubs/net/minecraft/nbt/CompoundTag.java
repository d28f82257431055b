// Stand-in: a missing key, or a list of other tags than asked, reads as empty.
package net.minecraft.nbt;

public class CompoundTag extends java.util.HashMap<String, Object> implements Tag {
    public byte getId() { return 10; }
    public void putString(String key, String value) { put(key, value); }
    public void putInt(String key, int value) { put(key, value); }
    public void putLongArray(String key, long[] value) { put(key, value); }
    public void putIntArray(String key, int[] value) { put(key, value); }
    /**
     * A value of another type throws ClassCastException here; the game's tag returns the default.
     */
    public String getString(String key) { return (String) getOrDefault(key, ""); }
    public int getInt(String key) { return (int) getOrDefault(key, 0); }
    public long[] getLongArray(String key) { return (long[]) getOrDefault(key, new long[0]); }
    public int[] getIntArray(String key) { return (int[]) getOrDefault(key, new int[0]); }
    public ListTag getList(String key, int type) {
        ListTag list = (ListTag) getOrDefault(key, new ListTag());
        return list.stream().allMatch(tag -> tag.getId() == type) ? list : new ListTag();
    }
}
