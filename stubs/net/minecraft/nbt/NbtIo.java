// Stand-in: Java serialization, gzipped.
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

public class NbtIo {
    public static void writeCompressed(CompoundTag tag, Path path) throws IOException {
        try (var out = new ObjectOutputStream(new GZIPOutputStream(Files.newOutputStream(path)))) {
            out.writeObject(tag);
        }
    }
    /**
     * The quota is ignored here; the game fails past it.
     */
    public static CompoundTag readCompressed(Path path, NbtAccounter accounter) throws Exception {
        try (var in = new ObjectInputStream(new GZIPInputStream(Files.newInputStream(path)))) {
            return (CompoundTag) in.readObject();
        }
    }
}
