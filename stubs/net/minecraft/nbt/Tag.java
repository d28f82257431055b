// Stand-in.
package net.minecraft.nbt;

public interface Tag extends java.io.Serializable { byte TAG_COMPOUND = 10; byte getId(); }
