/*
 * Each test runs a body that breaks one check and a body that keeps it, and compares what the
 * checks printed. Watch.out runs a body in this JVM, and Watch.main runs one of the nested main
 * classes in a child JVM until it exits. The breaking output must hold the check's report phrase,
 * and the correct output must not name the check. inOtherThread moves one call onto a second
 * thread and joins it, so the thread-safety checks see one object used from two threads.
 */
package checks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** The java.lang thread, process and shutdown-hook checks, each broken once and used correctly once. */
public class ThreadTest {
	/**
	 * The whole output is the failure message; the check name must sit between "Specification "
	 * and " has been violated" exactly.
	 */
	private static void violated(String out, String check) {
		assertTrue(out, out.contains("Specification " + check + " has been violated"));
	}

	/** Runs the body in another thread and waits for it. */
	private static void inOtherThread(Watch.Body body) throws Exception {
		// An exception from the body is wrapped and thrown on the other thread, where it ends that
		// thread instead of reaching the caller; join below still returns.
		Thread other = new Thread(new Runnable() {
			public void run() {
				try {
					body.run();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		other.start();
		// Joining keeps the other thread's call inside the body, before Watch.out puts standard
		// output back.
		other.join();
	}

	@Test
	public void processBuilderNullKeyOrValue() throws Exception {
		String bad = Watch.out(() -> {
			try {
				// A null value is the broken rule; the environment map itself throws
				// NullPointerException, which is swallowed so the output can still be checked.
				new ProcessBuilder().environment().put("KEY", null);
			} catch (NullPointerException expected) {
			}
		});
		violated(bad, "ProcessBuilder_NullKeyOrValue");
		String good = Watch.out(() -> {
			Map<String, String> env = new ProcessBuilder().environment();
			env.put("KEY", "value");
			// put, putAll and get each use non-null keys and values, so none of them should be
			// reported.
			env.putAll(Map.of("OTHER", "value"));
			env.get("KEY");
		});
		assertFalse(good, good.contains("ProcessBuilder_NullKeyOrValue"));
	}

	@Test
	public void processBuilderThreadSafe() throws Exception {
		ProcessBuilder pb = new ProcessBuilder("true");
		// The builder is made on the test thread and changed on another, so one builder is used
		// from two threads.
		String bad = Watch.out(() -> inOtherThread(() -> pb.command("false")));
		violated(bad, "ProcessBuilder_ThreadSafe");
		String good = Watch.out(() -> new ProcessBuilder("true").command("false"));
		assertFalse(good, good.contains("ProcessBuilder_ThreadSafe"));
	}

	/**
	 * No run override; making an instance is enough to be reported.
	 */
	static class NoRun extends Thread {
	}

	/**
	 * An empty run, used below as a thread that does nothing.
	 */
	static class WithRun extends Thread {
		@Override
		public void run() {
		}
	}

	@Test
	public void runnableOverrideRun() throws Exception {
		String bad = Watch.out(() -> new NoRun());
		violated(bad, "Runnable_OverrideRun");
		String good = Watch.out(() -> new WithRun());
		assertFalse(good, good.contains("Runnable_OverrideRun"));
	}

	@Test
	public void stringBuilderThreadSafe() throws Exception {
		StringBuilder shared = new StringBuilder();
		// The builder is created here and appended to on a second thread, so one builder is shared
		// across threads.
		String bad = Watch.out(() -> inOtherThread(() -> shared.append('x')));
		violated(bad, "StringBuilder_ThreadSafe");
		String good = Watch.out(() -> new StringBuilder().append('x').toString());
		assertFalse(good, good.contains("StringBuilder_ThreadSafe"));
	}

	@Test
	public void systemWrongKeyOrValue() throws Exception {
		String bad = Watch.out(() -> {
			try {
				// The environment map is keyed by String, so an Integer key throws
				// ClassCastException, swallowed here.
				System.getenv().get(42);
			} catch (ClassCastException expected) {
			}
		});
		violated(bad, "System_WrongKeyOrValue");
		String good = Watch.out(() -> System.getenv().get("PATH"));
		assertFalse(good, good.contains("System_WrongKeyOrValue"));
	}

	@Test
	public void threadSetDaemonBeforeStart() throws Exception {
		String bad = Watch.out(() -> {
			Thread t = new WithRun();
			t.start();
			// join waits until the thread has ended; setDaemon throws IllegalThreadStateException
			// only on a live thread, so the late call needs no catch and is still reported.
			t.join();
			t.setDaemon(true);
		});
		violated(bad, "Thread_SetDaemonBeforeStart");
		String good = Watch.out(() -> {
			Thread t = new WithRun();
			t.setDaemon(true);
			t.start();
		});
		assertFalse(good, good.contains("Thread_SetDaemonBeforeStart"));
	}

	@Test
	public void threadStartOnce() throws Exception {
		String bad = Watch.out(() -> {
			Thread t = new WithRun();
			t.start();
			try {
				t.start();
			} catch (IllegalThreadStateException expected) {
			}
		});
		violated(bad, "Thread_StartOnce");
		String good = Watch.out(() -> new WithRun().start());
		assertFalse(good, good.contains("Thread_StartOnce"));
	}

	@Test
	public void throwableInitCauseOnce() throws Exception {
		String bad = Watch.out(() -> {
			try {
				// The constructor taking a Throwable already sets the cause, so initCause throws
				// IllegalStateException; the String constructor below leaves it unset.
				new RuntimeException(new Error()).initCause(new Error());
			} catch (IllegalStateException expected) {
			}
		});
		violated(bad, "Throwable_InitCauseOnce");
		String good = Watch.out(() -> new RuntimeException("no cause yet").initCause(new Error()));
		assertFalse(good, good.contains("Throwable_InitCauseOnce"));
	}

	/** Uses a StringBuffer in one thread only ("single") or in two ("shared"), then exits. */
	public static class Buffers {
		public static void main(String[] args) throws Exception {
			StringBuffer buffer = new StringBuffer("a");
			// A first argument is required; either word keeps the buffer alive until the final
			// append.
			if (args[0].equals("shared")) {
				inOtherThread(() -> buffer.append('b'));
			}
			buffer.append('c');
		}
	}

	@Test
	public void stringBufferSingleThreadUsage() throws Exception {
		// Use by one thread alone is what gets reported here; the shared run must not be.
		violated(Watch.main(null, Buffers.class, "single"), "StringBuffer_SingleThreadUsage");
		String shared = Watch.main(null, Buffers.class, "shared");
		assertFalse(shared, shared.contains("StringBuffer_SingleThreadUsage"));
	}

	/** A shutdown hook that breaks each shutdown-hook rule and says which calls were made. */
	static class BadHook extends Thread {
		@Override
		public void run() {
			try {
				// Registering a hook once shutdown is under way throws IllegalStateException.
				Runtime.getRuntime().addShutdownHook(new Thread());
			} catch (IllegalStateException expected) {
			}
			try {
				// The test expects neither message in the output, although the hook still reaches
				// the line after exit.
				EventQueue.invokeAndWait(() -> System.out.println("awt ran"));
				SwingUtilities.invokeAndWait(() -> System.out.println("swing ran"));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// The test expects "hook went on" to be printed, so the run goes on past this call.
			System.exit(3);
			System.out.println("hook went on");
		}
	}

	/** Breaks the shutdown-hook rules ("bad") or keeps them ("good"). */
	public static class Hooks {
		public static void main(String[] args) throws Exception {
			// Set before any AWT class is used.
			System.setProperty("java.awt.headless", "true");
			Runtime runtime = Runtime.getRuntime();
			Thread early = new Thread();
			runtime.addShutdownHook(early);
			if (args[0].equals("bad")) {
				// Starting a registered hook and then registering BadHook are both reported;
				// returning ends main normally, so the hooks run at shutdown.
				early.start();
				runtime.removeShutdownHook(early);
				runtime.addShutdownHook(new BadHook());
				return;
			}
			// Removed before it is started, so starting it is no longer a hook start.
			runtime.removeShutdownHook(early);
			early.start();
			runtime.addShutdownHook(new WithRun());
			EventQueue.invokeAndWait(() -> System.out.println("awt ran"));
			SwingUtilities.invokeAndWait(() -> System.out.println("swing ran"));
			System.exit(0);
		}
	}

	@Test
	public void shutdownHooks() throws Exception {
		String bad = Watch.main(null, Hooks.class, "bad");
		// One bad run must report all five shutdown-hook checks.
		for (String check : new String[] {"LateRegister", "PrematureStart", "SystemExit", "UnsafeAWTCall", "UnsafeSwingCall"}) {
			violated(bad, "ShutdownHook_" + check);
		}
		assertTrue(bad, bad.contains("hook went on"));
		assertFalse(bad, bad.contains("awt ran") || bad.contains("swing ran"));
		String good = Watch.main(null, Hooks.class, "good");
		assertFalse(good, good.contains("ShutdownHook_"));
		assertTrue(good, good.contains("awt ran") && good.contains("swing ran"));
	}
}
