// Stand-in for Minecraft 1.20.6 Language: en_us texts of every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public class Language {
	private static Language instance;
	private final Map<String, String> translations = new HashMap<>();

	public static Language getInstance() {
		if (instance == null) {
			instance = new Language();
			try {
				for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
					URI uri = url.toURI();
					try {
						FileSystems.newFileSystem(uri, Map.of());
					} catch (FileSystemAlreadyExistsException | IllegalArgumentException ignored) {
					}
					List<Path> files;
					try (Stream<Path> namespaces = Files.list(Path.of(uri))) {
						files = namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList();
					}
					for (Path file : files) {
						try (Reader reader = Files.newBufferedReader(file)) {
							// Values are kept as written, but Minecraft rewrites %d and %f style
							// codes to %s.
							JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(entry -> instance.translations.put(entry.getKey(), entry.getValue().getAsString()));
						}
					}
				}
			} catch (Exception e) {
				// Minecraft logs such failures instead of throwing.
				throw new IllegalStateException("Cannot load the language files", e);
			}
		}
		return instance;
	}

	public String getOrDefault(String key) { return getOrDefault(key, key); }
	public String getOrDefault(String key, String fallback) { return translations.getOrDefault(key, fallback); }
}
