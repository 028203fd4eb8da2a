// Stand-in for NeoForge 20.6 ModConfigSpec: defined values, defaults and comments in a night-config config; missing or mistyped values get their default.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

import java.util.*;
import java.util.function.Supplier;

public class ModConfigSpec {
	private final Map<List<String>, String> comments;
	private final List<ConfigValue<?>> values;
	private CommentedConfig config;

	private ModConfigSpec(Map<List<String>, String> comments, List<ConfigValue<?>> values) {
		this.comments = comments;
		this.values = values;
	}

	/**
	 * Entries the spec does not define are kept here, whereas the game's correction removes them;
	 * missing or mistyped values get their defaults and comments are rewritten, and a file config
	 * is saved only when something changed.
	 */
	public void setConfig(CommentedConfig config) {
		this.config = config;
		boolean changed = false;
		for (ConfigValue<?> value : values) {
			if (!value.defaultValue.getClass().isInstance(config.get(value.path))) {
				config.set(value.path, value.defaultValue);
				changed = true;
			}
		}
		for (Map.Entry<List<String>, String> comment : comments.entrySet()) {
			if (!comment.getValue().equals(config.getComment(comment.getKey()))) {
				config.setComment(comment.getKey(), comment.getValue());
				changed = true;
			}
		}
		if (changed && config instanceof FileConfig file) file.save();
	}

	public static class Builder {
		private final Map<List<String>, String> comments = new LinkedHashMap<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private final List<String> currentPath = new ArrayList<>();
		private String comment;

		public Builder comment(String... comment) {
			this.comment = String.join("\n", comment);
			return this;
		}

		public Builder push(String path) {
			currentPath.addAll(List.of(path.split("\\.")));
			takeComment(currentPath);
			return this;
		}

		public Builder pop() {
			currentPath.remove(currentPath.size() - 1);
			return this;
		}

		public <T> ConfigValue<T> define(String path, T defaultValue) {
			List<String> fullPath = new ArrayList<>(currentPath);
			fullPath.addAll(List.of(path.split("\\.")));
			takeComment(fullPath);
			ConfigValue<T> value = new ConfigValue<>(fullPath, defaultValue);
			values.add(value);
			return value;
		}

		private void takeComment(List<String> path) {
			if (comment != null) comments.put(List.copyOf(path), comment);
			comment = null;
		}

		public ModConfigSpec build() {
			ModConfigSpec spec = new ModConfigSpec(comments, values);
			values.forEach(value -> value.spec = spec);
			return spec;
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private final List<String> path;
		private final T defaultValue;
		private ModConfigSpec spec;

		ConfigValue(List<String> path, T defaultValue) {
			this.path = path;
			this.defaultValue = defaultValue;
		}

		public T get() {
			if (spec == null || spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
			return spec.config.getOrElse(path, defaultValue);
		}
	}
}
