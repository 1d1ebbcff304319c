package checks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs watched code and returns what the checks printed. The tests' package is one the weaver
 * watches, so the code in a test is the watched program.
 */
final class Watch {
	interface Body {
		void run() throws Exception;
	}

	private Watch() {
	}

	/** Runs the body in this JVM and returns what it printed to standard output. */
	static String out(Body body) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush is on, so each println reaches the buffer at once.
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			body.run();
		} finally {
			// Restored even when the body throws. Output from threads still running after the body
			// returns is not included in the result.
			System.setOut(old);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Runs a main class in a child JVM under the agent, to its exit, and returns all it printed,
	 * standard error included. Given what to type, it runs on a pseudo-terminal (util-linux script)
	 * and types it there.
	 */
	static String main(String typed, Class<?> main, String... args) throws Exception {
		// Uses this JVM's java and class path. The weaver.jar property must be set.
		List<String> command = new ArrayList<>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-javaagent:" + System.getProperty("weaver.jar"),
				"-cp", System.getProperty("java.class.path"), main.getName()));
		command.addAll(Arrays.asList(args));
		// script runs the joined command on a pseudo-terminal and writes its typescript to
		// /dev/null. No part of the command may contain a single quote.
		if (typed != null) {
			// Quoted for the shell that script runs the command with, which would expand the $ of a nested class.
			command = Arrays.asList("script", "-qec", "'" + String.join("' '", command) + "'", "/dev/null");
		}
		// Standard error is merged, so one read collects both streams in order and neither pipe
		// fills up unread.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		if (typed != null) {
			process.getOutputStream().write(typed.getBytes(StandardCharsets.UTF_8));
			process.getOutputStream().flush();
		}
		// Read to the end before waitFor, so the child never blocks on a full pipe. The exit
		// status is not checked.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor();
		return output;
	}
}
