// Stand-in for Minecraft's saved-data manager: each saved data in its own NBT file in the world folder.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Path dir;
    private final Map<String, class_18> loaded = new HashMap<>();

    public class_26(Path dir) { this.dir = dir; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) loaded.computeIfAbsent(id, k -> {
            Path file = dir.resolve(id + ".dat");
            return Files.exists(file) ? type.deserializer().apply(class_2487.read(file), null) : type.constructor().get();
        });
    }

    /** Writes what is dirty. */
    public void save() {
        try {
            Files.createDirectories(dir);
            for (var e : loaded.entrySet()) {
                if (!e.getValue().isDirty()) continue;
                // The data's own tags make up the whole file here, while the game nests them under
                // a data tag beside a DataVersion.
                e.getValue().method_75(new class_2487(), null).write(dir.resolve(e.getKey() + ".dat"));
                e.getValue().setDirty(false);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
