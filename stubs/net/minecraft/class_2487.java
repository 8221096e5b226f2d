// Stand-in for Minecraft's NBT compound: typed tags, written and read as the game's binary NBT tags.
package net.minecraft;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 {
    private static final byte BYTE = 1, INT = 3, FLOAT = 5, END = 0;
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public boolean method_10545(String key) { return tags.containsKey(key); }
    public boolean method_10577(String key) { return tags.get(key) instanceof Byte b && b != 0; }
    public float method_10583(String key) { return tags.get(key) instanceof Float f ? f : 0f; }
    public int method_10550(String key) { return tags.get(key) instanceof Integer i ? i : 0; }
    public void method_10556(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
    public void method_10548(String key, float value) { tags.put(key, value); }
    public void method_10569(String key, int value) { tags.put(key, value); }

    /**
     * The tags go out uncompressed, with no root compound header, while the game's .dat files hold
     * a gzip-compressed named root compound.
     */
    public void write(Path file) throws IOException {
        try (var out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(file)))) {
            for (var e : tags.entrySet()) {
                Object v = e.getValue();
                out.writeByte(v instanceof Byte ? BYTE : v instanceof Integer ? INT : FLOAT);
                out.writeUTF(e.getKey());
                if (v instanceof Byte b) out.writeByte(b);
                else if (v instanceof Integer i) out.writeInt(i);
                else out.writeFloat((Float) v);
            }
            out.writeByte(END);
        }
    }

    public static class_2487 read(Path file) {
        class_2487 nbt = new class_2487();
        try (var in = new DataInputStream(new BufferedInputStream(Files.newInputStream(file)))) {
            for (byte type = in.readByte(); type != END; type = in.readByte()) {
                String key = in.readUTF();
                nbt.tags.put(key, type == BYTE ? (Object) in.readByte() : type == INT ? (Object) in.readInt() : (Object) in.readFloat());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return nbt;
    }
}
