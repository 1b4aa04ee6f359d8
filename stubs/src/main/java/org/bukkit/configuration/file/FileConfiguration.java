// Stand-in for the Bukkit API: the settings of a YAML file; a missing or mistyped one reads as false or 0.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    /**
     * Only top-level keys are read here, while Bukkit follows dotted paths into nested sections.
     */
    private final Map<String, Object> values;

    public FileConfiguration(File file) {
        try (Reader in = Files.newBufferedReader(file.toPath())) {
            Map<String, Object> read = new Yaml().load(in);
            values = read == null ? Map.of() : read;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean getBoolean(String path) {
        return values.get(path) instanceof Boolean b && b;
    }

    public int getInt(String path) {
        return values.get(path) instanceof Number n ? n.intValue() : 0;
    }

    public double getDouble(String path) {
        return values.get(path) instanceof Number n ? n.doubleValue() : 0;
    }
}
