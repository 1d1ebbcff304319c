/*
 * Exercises the agent's socket checks with every socket on the loopback address, mostly on ports
 * the system assigns. assertReports applies one expected outcome to each named check: a report
 * naming a line in checks.SocketTest, or no mention at all. fails runs a body that must throw some
 * Exception and fails the test if it returns normally. Several tests keep a listening ServerSocket
 * open around both runs, so client connects complete through its backlog without any accept call.
 */
package checks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketPermission;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import org.junit.Test;

/** The java.net socket checks, each broken once and used correctly once, under the agent, on 127.0.0.1 only. */
public class SocketTest {
	private static final InetAddress LO = InetAddress.getLoopbackAddress();

	private static void assertReports(String out, boolean reports, String... checks) {
		for (String check : checks) {
			if (reports) {
				assertTrue(out, out.contains("Specification " + check + " has been violated on line checks.SocketTest"));
			} else {
				assertFalse(out, out.contains(check));
			}
		}
	}

	private static void fails(Watch.Body body) {
		try {
			body.run();
		} catch (Exception expected) {
			return;
		}
		throw new AssertionError("no exception");
	}

	@Test
	public void serverSocketArguments() throws Exception {
		String bad = Watch.out(() -> {
			// Backlogs of 0 and -1 both make the JDK use its default. setSoTimeout(-1) throws
			// IllegalArgumentException, and port 70000 is out of range.
			new ServerSocket(0, 0, LO).close();
			try (ServerSocket s = new ServerSocket()) {
				s.bind(new InetSocketAddress(LO, 0), -1);
				fails(() -> s.setSoTimeout(-1));
			}
			fails(() -> new ServerSocket(70000, 5, LO));
		});
		assertReports(bad, true, "ServerSocket_Backlog", "ServerSocket_Timeout", "ServerSocket_Port");
		String good = Watch.out(() -> {
			new ServerSocket(0, 5, LO).close();
			try (ServerSocket s = new ServerSocket()) {
				s.bind(new InetSocketAddress(LO, 0), 5);
				s.setSoTimeout(1000);
				// A timeout of 0 means wait forever and is valid.
				s.setSoTimeout(0);
			}
		});
		assertReports(good, false, "ServerSocket_Backlog", "ServerSocket_Timeout", "ServerSocket_Port");
	}

	@Test
	public void serverSocketSetBeforeBind() throws Exception {
		String[] checks = {"ServerSocket_LargeReceiveBuffer", "ServerSocket_PerformancePreferences", "ServerSocket_ReuseAddress"};
		String bad = Watch.out(() -> {
			ServerSocket later = new ServerSocket();
			later.bind(new InetSocketAddress(LO, 0));
			// The first socket is bound by its constructor, and later is bound before the loop, so
			// every setter runs after binding.
			for (ServerSocket s : Arrays.asList(new ServerSocket(0, 5, LO), later)) {
				s.setReceiveBufferSize(128 * 1024);
				s.setPerformancePreferences(0, 1, 2);
				s.setReuseAddress(true);
				s.close();
			}
		});
		assertReports(bad, true, checks);
		// Two ReuseAddress reports split the text into three pieces, one report per socket.
		assertTrue(bad, bad.split("ServerSocket_ReuseAddress has been violated").length == 3);
		String good = Watch.out(() -> {
			try (ServerSocket s = new ServerSocket()) {
				s.setReceiveBufferSize(128 * 1024);
				s.setPerformancePreferences(0, 1, 2);
				s.setReuseAddress(true);
				s.bind(new InetSocketAddress(LO, 0));
				// A smaller buffer set after bind must not report.
				s.setReceiveBufferSize(32 * 1024);
			}
		});
		assertReports(good, false, checks);
	}

	@Test
	public void serverSocketSetTimeoutBeforeBlocking() throws Exception {
		String bad = Watch.out(() -> {
			try (ServerSocket s = new ServerSocket(0, 5, LO)) {
				Thread accepting = new Thread(() -> {
					try {
						s.accept().close();
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				});
				accepting.start();
				// Polls every 10 ms until the accepting thread shows a frame named accept, or the
				// thread has died. This ensures setSoTimeout arrives while accept is blocked.
				while (accepting.isAlive() && Arrays.stream(accepting.getStackTrace()).noneMatch(e -> e.getMethodName().equals("accept"))) {
					Thread.sleep(10);
				}
				s.setSoTimeout(100);
				// The client connect lets the blocked accept return. join then waits up to five
				// seconds for the thread to end.
				new Socket(LO, s.getLocalPort()).close();
				accepting.join(5000);
			}
		});
		assertReports(bad, true, "ServerSocket_SetTimeoutBeforeBlocking");
		String good = Watch.out(() -> {
			try (ServerSocket s = new ServerSocket(0, 5, LO)) {
				s.setSoTimeout(100);
				// With no client yet, this accept times out after 100 ms and throws. The next
				// accept returns the connection made just before it.
				fails(() -> s.accept());
				new Socket(LO, s.getLocalPort()).close();
				s.accept().close();
			}
		});
		assertReports(good, false, "ServerSocket_SetTimeoutBeforeBlocking");
	}

	@Test
	public void socketPermissionActions() throws Exception {
		// SocketPermission rejects the unknown action with an exception, which fails absorbs.
		String bad = Watch.out(() -> fails(() -> new SocketPermission("localhost", "connect,bogus")));
		assertReports(bad, true, "SocketPermission_Actions");
		String good = Watch.out(() -> new SocketPermission("localhost", "connect,accept"));
		assertReports(good, false, "SocketPermission_Actions");
	}

	@Test
	public void socketStreamsUnavailable() throws Exception {
		String[] checks = {"Socket_InputStreamUnavailable", "Socket_OutputStreamUnavailable"};
		try (ServerSocket server = new ServerSocket(0, 5, LO)) {
			String bad = Watch.out(() -> {
				Socket s = new Socket(LO, server.getLocalPort());
				// After shutdownOutput, getOutputStream throws. After close, getInputStream throws
				// as well.
				s.shutdownOutput();
				fails(() -> s.getOutputStream());
				s.close();
				fails(() -> s.getInputStream());
			});
			assertReports(bad, true, checks);
			String good = Watch.out(() -> {
				Socket s = new Socket();
				s.connect(new InetSocketAddress(LO, server.getLocalPort()), 1000);
				s.getInputStream();
				s.getOutputStream();
				s.close();
			});
			assertReports(good, false, checks);
		}
	}

	@Test
	public void socketSetBeforeConnectOrBind() throws Exception {
		String[] checks = {"Socket_LargeReceiveBuffer", "Socket_PerformancePreferences", "Socket_ReuseAddress"};
		try (ServerSocket server = new ServerSocket(0, 5, LO)) {
			String bad = Watch.out(() -> {
				// This constructor connects immediately, so all three setters come after connect.
				try (Socket s = new Socket(LO, server.getLocalPort())) {
					s.setReceiveBufferSize(128 * 1024);
					s.setPerformancePreferences(0, 1, 2);
					s.setReuseAddress(true);
				}
			});
			assertReports(bad, true, checks);
			String good = Watch.out(() -> {
				try (Socket s = new Socket()) {
					s.setReceiveBufferSize(128 * 1024);
					s.setPerformancePreferences(0, 1, 2);
					s.setReuseAddress(true);
					// In the correct run, every setter runs before bind and connect. Only the
					// smaller buffer is set afterwards.
					s.bind(new InetSocketAddress(LO, 0));
					s.connect(new InetSocketAddress(LO, server.getLocalPort()), 1000);
					s.setReceiveBufferSize(32 * 1024);
				}
			});
			assertReports(good, false, checks);
		}
	}

	@Test
	public void socketReuseSocket() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 5, LO)) {
			InetSocketAddress address = new InetSocketAddress(LO, server.getLocalPort());
			String bad = Watch.out(() -> {
				Socket s = new Socket();
				s.close();
				// A closed socket cannot be connected again, so connect throws.
				fails(() -> s.connect(address, 1000));
			});
			assertReports(bad, true, "Socket_ReuseSocket");
			String good = Watch.out(() -> {
				Socket s = new Socket();
				s.connect(address, 1000);
				s.close();
			});
			assertReports(good, false, "Socket_ReuseSocket");
		}
	}
}
