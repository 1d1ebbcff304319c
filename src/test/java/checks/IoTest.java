/*
 * Exercises the agent's java.io checks by running, for each check, a body that breaks its rule and
 * a body that keeps it, then comparing the text each run prints. Most tests go through check.
 * check runs both bodies through printed, which wraps Watch.out and points System.err at
 * System.out while the body runs, so reports on either stream end up in one string. Checks that
 * judge only at exit, or that need a console, run the nested AtExit and OnConsole programs through
 * Watch.main. An argument picks the broken or the correct path. Temporary files are marked
 * deleteOnExit.
 */
package checks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Console;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.io.PushbackInputStream;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** The java.io checks, each broken once and used correctly once, under the agent. */
public class IoTest {
	/**
	 * Asserts that the broken use reports the check and the correct use does not, on standard output
	 * or, where a check reports (InputStream_ManipulateAfterClose), on standard error.
	 */
	private static void check(String name, Watch.Body broken, Watch.Body correct) throws Exception {
		// The broken run must produce a report that names the check and a line in checks.IoTest. A
		// report pointing anywhere else fails the assertion, and the captured text serves as the
		// failure message.
		String out = printed(broken);
		assertTrue(out, out.contains("Specification " + name + " has been violated on line checks.IoTest"));
		// The correct run is held to a stricter test: any mention of the check name fails it, not
		// only a violation line.
		out = printed(correct);
		assertFalse(out, out.contains(name));
	}

	/**
	 * The original System.err is saved outside the lambda so the finally block can restore it even
	 * when the body throws. Without the restore, later tests would keep sending standard error to
	 * whatever System.out was while this body ran.
	 */
	private static String printed(Watch.Body body) throws Exception {
		PrintStream err = System.err;
		return Watch.out(() -> {
			System.setErr(System.out);
			try {
				body.run();
			} finally {
				System.setErr(err);
			}
		});
	}

	/** Runs a call that the broken use makes fail with an IOException. */
	private static void failing(Watch.Body body) throws Exception {
		// Only IOException is swallowed, and any other exception still fails the test. A body that
		// returns normally also passes, so this helper does not assert that the call failed.
		try {
			body.run();
		} catch (IOException expected) {
		}
	}

	/**
	 * A fresh eight-byte in-memory stream per call, so each body starts unclosed and unmarked.
	 * Eight bytes is enough for the reads below, which take at most two bytes.
	 */
	private static ByteArrayInputStream bytes() {
		return new ByteArrayInputStream(new byte[8]);
	}

	@Test
	public void closeableMultipleClose() throws Exception {
		File file = File.createTempFile("close", ".txt");
		file.deleteOnExit();
		// This test calls Watch.out directly, without the standard-error redirection that printed
		// adds.
		String twice = Watch.out(() -> {
			FileInputStream in = new FileInputStream(file);
			in.close();
			in.close();
		});
		assertTrue(twice, twice.contains("Specification Closeable_MultipleClose has been violated on line checks.IoTest"));
		String once = Watch.out(() -> new FileInputStream(file).close());
		assertFalse(once, once.contains("Closeable_MultipleClose"));
	}

	@Test
	public void closeableMeaninglessClose() throws Exception {
		// Closing a ByteArrayOutputStream has no effect in the JDK, while closing a StringReader
		// makes later reads on it throw. The first close is therefore the pointless one and the
		// second a real one.
		check("Closeable_MeaninglessClose", () -> new ByteArrayOutputStream().close(), () -> new StringReader("x").close());
	}

	@Test
	public void fileLengthOnDirectory() throws Exception {
		File dir = new File(System.getProperty("java.io.tmpdir"));
		File file = new File(dir, "IoTest-missing");
		// The broken side asks a directory for its length. The correct side asks for the length of
		// a plain path that is not expected to exist, which File.length reports as zero.
		check("File_LengthOnDirectory", () -> dir.length(), () -> file.length());
	}

	@Test
	public void inputStreamManipulateAfterClose() throws Exception {
		check("InputStream_ManipulateAfterClose", () -> {
			ByteArrayInputStream in = bytes();
			in.close();
			// ByteArrayInputStream.close has no effect, so this read still returns normally and
			// needs no failing wrapper.
			in.read();
		}, () -> {
			ByteArrayInputStream in = bytes();
			in.read();
			in.close();
		});
	}

	/** A report on a call that also carries around advice names the program's own call site. */
	@Test
	public void reportNamesCallSite() throws Exception {
		// A one-element array lets the lambda hand the frame back out, because captured locals
		// must be effectively final.
		StackTraceElement[] site = new StackTraceElement[1];
		String out = printed(() -> {
			ByteArrayInputStream in = bytes();
			in.close();
			// The read stands on the line whose frame is taken.
			site[0] = StackWalker.getInstance().walk(frames -> frames.findFirst()).get().toStackTraceElement(); in.read();
		});
		// The frame's own text must appear verbatim, followed by a period. So the report has to
		// name this test's frame on the read's line, not a frame inside the stream or the advice.
		assertTrue(out, out.contains("InputStream_ManipulateAfterClose has been violated on line " + site[0] + "."));
	}

	@Test
	public void inputStreamMarkAfterClose() throws Exception {
		check("InputStream_MarkAfterClose", () -> {
			ByteArrayInputStream in = bytes();
			in.close();
			in.mark(1);
		}, () -> {
			ByteArrayInputStream in = bytes();
			in.mark(1);
			in.close();
		});
	}

	@Test
	public void inputStreamMarkReset() throws Exception {
		File file = File.createTempFile("mark", ".txt");
		file.deleteOnExit();
		check("InputStream_MarkReset", () -> {
			// FileInputStream does not support marks, so its mark call does nothing.
			// BufferedInputStream supports both mark and reset.
			try (FileInputStream in = new FileInputStream(file)) {
				in.mark(1);
			}
		}, () -> {
			BufferedInputStream in = new BufferedInputStream(bytes());
			in.mark(1);
			in.reset();
		});
	}

	@Test
	public void inputStreamReadAheadLimit() throws Exception {
		check("InputStream_ReadAheadLimit", () -> {
			BufferedInputStream in = new BufferedInputStream(bytes());
			// With a limit of 1, reading two bytes passes the read-ahead limit before reset. The
			// correct side marks 2 and reads 1. reset is not wrapped here, so the broken case is
			// expected to return normally.
			in.mark(1);
			in.read(new byte[2]);
			in.reset();
		}, () -> {
			BufferedInputStream in = new BufferedInputStream(bytes());
			in.mark(2);
			in.read();
			in.reset();
		});
	}

	@Test
	public void inputStreamUnmarkedReset() throws Exception {
		// reset on a never-marked BufferedInputStream throws IOException, which failing absorbs.
		check("InputStream_UnmarkedReset", () -> failing(() -> new BufferedInputStream(bytes()).reset()), () -> {
			BufferedInputStream in = new BufferedInputStream(bytes());
			in.mark(1);
			in.reset();
		});
	}

	@Test
	public void outputStreamManipulateAfterClose() throws Exception {
		check("OutputStream_ManipulateAfterClose", () -> {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.close();
			// Writing to a closed ByteArrayOutputStream still succeeds, because its close has no
			// effect.
			out.write(1);
		}, () -> {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(1);
			out.close();
		});
	}

	@Test
	public void pipedStreamsUnconnected() throws Exception {
		// Reading an unconnected pipe throws IOException. The correct side writes one byte before
		// reading, so the same-thread read finds data and returns instead of waiting for a writer.
		check("PipedInputStream_UnconnectedRead", () -> failing(() -> new PipedInputStream().read()), () -> {
			PipedOutputStream out = new PipedOutputStream();
			PipedInputStream in = new PipedInputStream(out);
			out.write(1);
			in.read();
		});
		// Writing on an unconnected PipedOutputStream throws IOException. After connect, one byte
		// fits in the pipe's buffer, so the write returns even though nothing reads it.
		check("PipedOutputStream_UnconnectedWrite", () -> failing(() -> new PipedOutputStream().write(1)), () -> {
			PipedInputStream in = new PipedInputStream();
			PipedOutputStream out = new PipedOutputStream();
			out.connect(in);
			out.write(1);
		});
	}

	@Test
	public void pushbackInputStreamUnreadAheadLimit() throws Exception {
		// A pushback buffer of 2 cannot take 3 bytes, so unread throws IOException. The correct
		// side has the default buffer of 1 and unreads a single byte twice, each time into an
		// empty slot.
		check("PushbackInputStream_UnreadAheadLimit", () -> failing(() -> new PushbackInputStream(bytes(), 2).unread(new byte[3])), () -> {
			PushbackInputStream in = new PushbackInputStream(bytes());
			in.unread(in.read());
			in.read();
			in.unread(1);
		});
		// unread(byte[]) delegates to the three-argument unread in the JDK. Getting exactly two
		// pieces from the split means exactly one report for this one call.
		String once = printed(() -> failing(() -> new PushbackInputStream(bytes(), 2).unread(new byte[3])));
		assertTrue(once, once.split("Specification ").length == 2);
	}

	@Test
	public void randomAccessFileManipulateAfterClose() throws Exception {
		File file = File.createTempFile("random", ".txt");
		file.deleteOnExit();
		check("RandomAccessFile_ManipulateAfterClose", () -> failing(() -> {
			RandomAccessFile raf = new RandomAccessFile(file, "r");
			raf.close();
			// length on a closed RandomAccessFile throws IOException, which failing absorbs.
			raf.length();
		}), () -> {
			try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
				raf.length();
			}
		});
	}

	@Test
	public void readerManipulateAfterClose() throws Exception {
		check("Reader_ManipulateAfterClose", () -> failing(() -> {
			StringReader in = new StringReader("x");
			in.close();
			// A closed StringReader throws IOException on read.
			in.read();
		}), () -> {
			StringReader in = new StringReader("x");
			in.read();
			in.close();
		});
	}

	@Test
	public void readerMarkReset() throws Exception {
		// InputStreamReader inherits Reader.mark, which throws IOException because marking is not
		// supported.
		check("Reader_MarkReset", () -> failing(() -> new InputStreamReader(bytes()).mark(1)), () -> {
			BufferedReader in = new BufferedReader(new StringReader("x"));
			in.mark(1);
			in.reset();
		});
	}

	@Test
	public void readerReadAheadLimit() throws Exception {
		check("Reader_ReadAheadLimit", () -> failing(() -> {
			// With a one-char buffer and mark(1), the second read must refill past the limit.
			// BufferedReader then drops the mark, so reset throws IOException.
			BufferedReader in = new BufferedReader(new StringReader("abc"), 1);
			in.mark(1);
			in.read();
			in.read();
			in.reset();
		}), () -> {
			BufferedReader in = new BufferedReader(new StringReader("abc"));
			in.mark(2);
			in.read();
			in.reset();
		});
	}

	@Test
	public void readerUnmarkedReset() throws Exception {
		// reset without a prior mark throws IOException.
		check("Reader_UnmarkedReset", () -> failing(() -> new BufferedReader(new StringReader("x")).reset()), () -> {
			BufferedReader in = new BufferedReader(new StringReader("x"));
			in.mark(1);
			in.reset();
		});
	}

	@Test
	public void writerManipulateAfterClose() throws Exception {
		check("Writer_ManipulateAfterClose", () -> {
			StringWriter out = new StringWriter();
			out.close();
			// StringWriter.close has no effect, so this write still succeeds.
			out.write(1);
		}, () -> {
			StringWriter out = new StringWriter();
			out.write(1);
			out.close();
		});
	}

	/** Leaves a temporary file and two object streams behind, or cleans them up, as its argument says. */
	public static final class AtExit {
		/**
		 * args[0] must be present. "clean" deletes the file and closes both streams, and any other
		 * value leaves both streams open.
		 */
		public static void main(String[] args) throws Exception {
			File file = File.createTempFile("exit", ".tmp");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			// The stream header written by the ObjectOutputStream constructor reaches bytes only
			// after flush. The ObjectInputStream constructor reads that header, so it would fail
			// on an empty array.
			out.flush();
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
			if (args[0].equals("clean")) {
				file.delete();
				out.close();
				in.close();
			} else {
				// Removed where the check does not look, so that no file is left behind.
				Files.delete(file.toPath());
			}
		}
	}

	@Test
	public void checksAtExit() throws Exception {
		// The loop requires all three exit-time checks on the "leave" run and none of them on the
		// "clean" run.
		String left = Watch.main(null, AtExit.class, "leave");
		String clean = Watch.main(null, AtExit.class, "clean");
		for (String name : new String[] {"File_DeleteTempFile", "ObjectInput_Close", "ObjectOutput_Close"}) {
			assertTrue(left, left.contains("Specification " + name + " has been violated"));
			assertFalse(clean, clean.contains(name));
		}
	}

	/** Reads a password from the console, and closes the console's reader and writer or not. */
	public static final class OnConsole {
		/**
		 * Requires System.console() to be non-null. "close" closes the reader and writer and
		 * leaves the password as read. Any other value flushes, only fetches the reader, and
		 * overwrites the password with spaces, which the kept run expects to count as clearing it.
		 */
		public static void main(String[] args) throws Exception {
			Console console = System.console();
			char[] password = console.readPassword();
			if (args[0].equals("close")) {
				console.reader().close();
				console.writer().close();
			} else {
				console.writer().flush();
				console.reader();
				Arrays.fill(password, ' ');
			}
		}
	}

	@Test
	public void consoleChecks() throws Exception {
		// Both runs supply "secret\n" as the input that readPassword consumes.
		String closed = Watch.main("secret\n", OnConsole.class, "close");
		String kept = Watch.main("secret\n", OnConsole.class, "keep");
		for (String name : new String[] {"Console_CloseReader", "Console_CloseWriter", "Console_FillZeroPassword"}) {
			assertTrue(closed, closed.contains("Specification " + name + " has been violated"));
			assertFalse(kept, kept.contains(name));
		}
	}
}
