package de.milevik.cosmicnpcs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Runs the stand-in game with the mod as ./start does: a new java process on the test class path, in a game
 * folder of its own, fed console lines on standard input. Returns what it printed.
 */
public class Game {
	public final Path dir;

	public Game(String name) throws IOException {
		this.dir = Path.of(name).toAbsolutePath();
		if (Files.exists(dir)) {
			try (Stream<Path> files = Files.walk(dir)) {
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		Files.createDirectories(dir);
	}

	public String play(String... lines) throws IOException, InterruptedException {
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), "net.minecraft.client.main.Main").directory(dir.toFile())
				.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		process.getOutputStream().write((String.join("\n", lines) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
		process.getOutputStream().close();
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor();
		return out;
	}

	public Path file(String path) {
		return dir.resolve(path);
	}
}
