/*
 * Exercises the agent's java.net checks against a small HTTP server on the loopback address. The
 * server listens on a port the system picks, starts once before the tests and stops after them.
 * Connections come from open, which bypasses proxies so requests reach that server. Most tests
 * pass Watch.out text to assertReports and assertSilent. Where the JDK itself refuses a bad call,
 * rejected swallows the expected exception and fails if none is thrown. Checks that judge once per
 * JVM or at exit run Main through Watch.main.
 */
package checks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.Authenticator;
import java.net.ContentHandler;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.IDN;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetPermission;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** The java.net checks, each broken once and used correctly once, under the agent. */
public class NetTest {
	private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
	private static HttpServer server;
	private static URL url;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system choose a free port, and a backlog of 0 selects the default.
		server = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 0);
		// Every path gets a 200 response with "ok" as text/plain. The exact content length is sent
		// before the body is written, and then the exchange is closed.
		server.createContext("/", exchange -> {
			byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		url = new URL("http", "127.0.0.1", server.getAddress().getPort(), "/");
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	private static HttpURLConnection open() throws Exception {
		// Proxy.NO_PROXY forces a direct connection even when system proxies are configured.
		return (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
	}

	private static void assertReports(String check, String out) {
		assertTrue(out, out.contains("Specification " + check + " has been violated on line checks.NetTest"));
	}

	/**
	 * Any substring match fails, so passing a prefix such as "DatagramPacket_" forbids every check
	 * that starts with it.
	 */
	private static void assertSilent(String check, String out) {
		assertFalse(out, out.contains(check));
	}

	/** Runs a body that the JDK rejects with an exception after the check has seen the call. */
	private static void rejected(Watch.Body body) throws Exception {
		// Only these three exception types count as a rejection. Any other exception propagates,
		// and a normal return fails with "not rejected".
		try {
			body.run();
		} catch (IllegalArgumentException | IllegalStateException | java.net.ProtocolException e) {
			return;
		}
		throw new AssertionError("not rejected");
	}

	@Test
	public void authenticatorOverrideGetPasswordAuthentication() throws Exception {
		// The anonymous subclass overrides nothing.
		assertReports("Authenticator_OverrideGetPasswordAuthentication", Watch.out(() -> new Authenticator() {
		}));
		assertSilent("Authenticator_OverrideGetPasswordAuthentication", Watch.out(() -> new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return null;
			}
		}));
	}

	@Test
	public void contentHandlerGetContent() throws Exception {
		assertReports("ContentHandler_GetContent", Watch.out(() -> new ContentHandler() {
			@Override
			public Object getContent(URLConnection c) {
				return null;
			}
		}.getContent(null)));
		// The cast assumes the JDK returns an InputStream for the text/plain response, which is
		// then closed.
		assertSilent("ContentHandler_GetContent", Watch.out(() -> ((java.io.InputStream) open().getContent()).close()));
	}

	@Test
	public void datagramPacketLengths() throws Exception {
		String bad = Watch.out(() -> {
			// On a 4-byte buffer, offset 0 with length 8 gives 0 + 8 > 4. Offset 2 with length 4,
			// and setLength(4) at offset 2, both give 2 + 4 > 4. The report must show these sums.
			rejected(() -> new DatagramPacket(new byte[4], 8));
			rejected(() -> new DatagramPacket(new byte[4], 2, 4));
			rejected(() -> new DatagramPacket(new byte[4], 2, 2).setLength(4));
		});
		assertReports("DatagramPacket_Length", bad);
		assertTrue(bad, bad.contains("0 + 8 > 4") && bad.contains("2 + 4 > 4"));
		assertReports("DatagramPacket_SetLength", bad);
		// Offset 2 plus length 2 equals the buffer length of 4 exactly, so it fits.
		String good = Watch.out(() -> new DatagramPacket(new byte[4], 2, 2).setLength(2));
		assertSilent("DatagramPacket_", good);
	}

	@Test
	public void datagramSocketSettings() throws Exception {
		String bad = Watch.out(() -> {
			// 70000 exceeds the largest port, 65535, so the constructor throws
			// IllegalArgumentException. A negative timeout is also refused. setTrafficClass(0x01)
			// is accepted by the JDK but is still reported.
			rejected(() -> new DatagramSocket(70000, LOOPBACK));
			try (DatagramSocket socket = new DatagramSocket(0, LOOPBACK)) {
				rejected(() -> socket.setSoTimeout(-1));
				socket.setTrafficClass(0x01);
			}
		});
		assertReports("DatagramSocket_Port", bad);
		assertReports("DatagramSocket_SoTimeout", bad);
		assertReports("DatagramSocket_TrafficClass", bad);
		String good = Watch.out(() -> {
			try (DatagramSocket socket = new DatagramSocket(0, LOOPBACK)) {
				// The correct run uses a 100 ms timeout and traffic class 0x10 and must report
				// neither.
				socket.setSoTimeout(100);
				socket.setTrafficClass(0x10);
			}
		});
		assertSilent("DatagramSocket_", good);
	}

	@Test
	public void httpCookieNameAndDomain() throws Exception {
		String bad = Watch.out(() -> {
			// A space in the name makes HttpCookie throw IllegalArgumentException. The non-ASCII
			// domain is accepted by setDomain but reported.
			rejected(() -> new HttpCookie("a b", "v"));
			new HttpCookie("id", "v").setDomain("b\u00fccher.example");
		});
		assertReports("HttpCookie_Name", bad);
		assertReports("HttpCookie_Domain", bad);
		assertSilent("HttpCookie_", Watch.out(() -> new HttpCookie("id", "v").setDomain(".example.com")));
	}

	@Test
	public void httpUrlConnectionSetBeforeConnect() throws Exception {
		assertReports("HttpURLConnection_SetBeforeConnect", Watch.out(() -> {
			HttpURLConnection c = open();
			// getResponseCode connects, so the later setRequestMethod throws ProtocolException.
			c.getResponseCode();
			rejected(() -> c.setRequestMethod("POST"));
		}));
		assertSilent("HttpURLConnection_SetBeforeConnect", Watch.out(() -> {
			HttpURLConnection c = open();
			c.setRequestMethod("GET");
			c.getResponseCode();
		}));
	}

	@Test
	public void idnToAscii() throws Exception {
		// Only the name with a non-ASCII label is reported.
		assertReports("IDN_ToAscii", Watch.out(() -> IDN.toASCII("b\u00fccher.example")));
		assertSilent("IDN_ToAscii", Watch.out(() -> IDN.toASCII("example.com")));
	}

	@Test
	public void inetAddressIsReachable() throws Exception {
		String bad = Watch.out(() -> {
			// A negative timeout and a negative ttl each throw IllegalArgumentException. The
			// report must mention both values.
			rejected(() -> LOOPBACK.isReachable(-1));
			rejected(() -> LOOPBACK.isReachable(null, -1, 100));
		});
		assertReports("InetAddress_IsReachable", bad);
		assertTrue(bad, bad.contains("The timeout value") && bad.contains("The ttl value"));
		assertSilent("InetAddress_IsReachable", Watch.out(() -> LOOPBACK.isReachable(100)));
	}

	@Test
	public void inetSocketAddressPort() throws Exception {
		assertReports("InetSocketAddress_Port", Watch.out(() -> rejected(() -> new InetSocketAddress(LOOPBACK, 70000))));
		assertSilent("InetSocketAddress_Port", Watch.out(() -> new InetSocketAddress(LOOPBACK, 8080)));
	}

	@Test
	public void netPermissionNameAndActions() throws Exception {
		String bad = Watch.out(() -> {
			// NetPermission takes both calls without an exception. The first passes non-null
			// actions, and the second passes an unrecognised name.
			new NetPermission("setDefaultAuthenticator", "read");
			new NetPermission("bogus");
		});
		assertReports("NetPermission_Actions", bad);
		assertReports("NetPermission_Name", bad);
		assertSilent("NetPermission_", Watch.out(() -> new NetPermission("setDefaultAuthenticator", null)));
	}

	@Test
	public void urlConnectionConnect() throws Exception {
		assertReports("URLConnection_Connect", Watch.out(() -> {
			URLConnection c = open();
			c.connect();
			// A second connect on a connected HttpURLConnection returns quietly, so no wrapper is
			// needed.
			c.connect();
		}));
		assertSilent("URLConnection_Connect", Watch.out(() -> {
			URLConnection c = open();
			c.connect();
			c.getInputStream().close();
		}));
	}

	/** A URLConnection that keeps the permission of its superclass. */
	static class Bare extends URLConnection {
		Bare(URL u) {
			super(u);
		}

		/**
		 * connect does nothing, so neither Bare nor Guarded opens a network connection.
		 */
		@Override
		public void connect() {
		}
	}

	/** A URLConnection that states its own permission. */
	static class Guarded extends Bare {
		Guarded(URL u) {
			super(u);
		}

		@Override
		public Permission getPermission() {
			return null;
		}
	}

	@Test
	public void urlConnectionOverrideGetPermission() throws Exception {
		// Constructing Bare alone is expected to report, and constructing Guarded is expected to
		// stay silent.
		assertReports("URLConnection_OverrideGetPermission", Watch.out(() -> new Bare(url)));
		assertSilent("URLConnection_OverrideGetPermission", Watch.out(() -> new Guarded(url)));
	}

	@Test
	public void urlConnectionSetBeforeConnect() throws Exception {
		assertReports("URLConnection_SetBeforeConnect", Watch.out(() -> {
			URLConnection c = open();
			c.connect();
			// setRequestProperty after connect throws IllegalStateException.
			rejected(() -> c.setRequestProperty("Accept", "text/plain"));
		}));
		assertSilent("URLConnection_SetBeforeConnect", Watch.out(() -> {
			URLConnection c = open();
			c.setRequestProperty("Accept", "text/plain");
			c.getInputStream().close();
		}));
	}

	@Test
	public void urlEncoderAndDecoderUtf8() throws Exception {
		String bad = Watch.out(() -> {
			// Both calls name a non-UTF-8 charset by string. The correct run repeats them with
			// "UTF-8".
			URLEncoder.encode("a b", "ISO-8859-1");
			URLDecoder.decode("a+b", "ISO-8859-1");
		});
		assertReports("URLEncoder_EncodeUTF8", bad);
		assertReports("URLDecoder_DecodeUTF8", bad);
		String good = Watch.out(() -> {
			URLEncoder.encode("a b", "UTF-8");
			URLDecoder.decode("a+b", "UTF-8");
		});
		assertSilent("URLEncoder_EncodeUTF8", good);
		assertSilent("URLDecoder_DecodeUTF8", good);
	}

	@Test
	public void passwordAuthenticationFillZeroPassword() throws Exception {
		// With no second argument, Main leaves the returned password as it is. Any second
		// argument, here "fill", zeroes it.
		assertTrue(Watch.main(null, Main.class, "password").contains(
				"Specification PasswordAuthentication_FillZeroPassword has been violated"));
		assertSilent("PasswordAuthentication_FillZeroPassword", Watch.main(null, Main.class, "password", "fill"));
	}

	@Test
	public void urlSetUrlStreamHandlerFactory() throws Exception {
		// The report must name a line in checks.NetTest$Main.
		assertTrue(Watch.main(null, Main.class, "factory", "twice").contains(
				"Specification URL_SetURLStreamHandlerFactory has been violated on line checks.NetTest$Main"));
		assertSilent("URL_SetURLStreamHandlerFactory", Watch.main(null, Main.class, "factory"));
	}

	/** The checks that judge at exit, or once per JVM, run here in a child JVM. */
	public static class Main {
		/**
		 * args[0] is required, and any value other than "password" takes the factory branch. A
		 * factory returning null for every protocol leaves the JDK on its own handlers.
		 */
		public static void main(String[] args) {
			if (args[0].equals("password")) {
				char[] password = new PasswordAuthentication("user", "secret".toCharArray()).getPassword();
				if (args.length > 1) {
					Arrays.fill(password, '\0');
				}
			} else {
				URL.setURLStreamHandlerFactory(protocol -> null);
				if (args.length > 1) {
					try {
						URL.setURLStreamHandlerFactory(protocol -> null);
					} catch (Error e) {
						// the JDK refuses a second factory
					}
				}
			}
		}
	}
}
