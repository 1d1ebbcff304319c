/*
 * Runs each check twice, once with the step that breaks its rule and once without it, and asserts
 * that only the first run's text from Watch.out holds the check's report. Most tests write one
 * Body whose boolean flag turns the breaking step on and pass it to reports as both runs. The
 * SafeMapIterator test instead calls the runtime monitor's event methods directly, naming objects
 * with Strings. Each expected report gives checks.BindingTest as the violation location.
 */
package checks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketImpl;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.ServiceLoader;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import rvm.SafeMapIteratorRuntimeMonitor;

/** The checks whose monitors bind several objects, under the agent. */
public class BindingTest {
	@Test
	public void safeMapIterator() throws Exception {
		// In SafeMapIteratorMonitor terms: createColl 0→1, createIter 1→2, useIter keeps 2,
		// updateMap 2→3, and the last useIter 3→4, the match that logs the report.
		String updated = Watch.out(() -> {
			SafeMapIteratorRuntimeMonitor.createColl("map1", "keys1");
			SafeMapIteratorRuntimeMonitor.createIter("keys1", "iter1");
			SafeMapIteratorRuntimeMonitor.useIter("iter1");
			SafeMapIteratorRuntimeMonitor.updateMap("map1");
			SafeMapIteratorRuntimeMonitor.useIter("iter1");
		});
		assertTrue(updated, updated.contains("Specification SafeMapIterator has been violated on line checks.BindingTest"));
		// Fresh names give this run its own bindings. updateMap before createIter keeps state 1,
		// createIter moves to 2, and both useIter calls stay in 2, so nothing reports.
		String unchanged = Watch.out(() -> {
			SafeMapIteratorRuntimeMonitor.createColl("map2", "keys2");
			SafeMapIteratorRuntimeMonitor.updateMap("map2");
			SafeMapIteratorRuntimeMonitor.createIter("keys2", "iter2");
			SafeMapIteratorRuntimeMonitor.useIter("iter2");
			SafeMapIteratorRuntimeMonitor.useIter("iter2");
		});
		assertFalse(unchanged, unchanged.contains("SafeMapIterator"));
	}

	/** Runs the body with and without the breaking step; only the first run must report the check. */
	private static void reports(String check, Body broken, Body correct) throws Exception {
		// The broken body gets true and the correct one false, which lets one Body serve both
		// runs; the second run's text must not even contain the check's name.
		String out = Watch.out(() -> broken.run(true));
		assertTrue(out, out.contains("Specification " + check + " has been violated on line checks.BindingTest"));
		out = Watch.out(() -> correct.run(false));
		assertFalse(out, out.contains(check));
	}

	private interface Body {
		void run(boolean broken) throws Exception;
	}

	@Test
	public void collectionUnsafeIterator() throws Exception {
		Body body = broken -> {
			List<Integer> list = new ArrayList<>(List.of(1, 2));
			Iterator<Integer> it = list.iterator();
			it.next();
			if (broken) {
				list.add(3);
			}
			// In the broken run this next throws ConcurrentModificationException; catching it lets
			// the run finish so its text can be checked.
			try {
				it.next();
			} catch (ConcurrentModificationException e) {
			}
		};
		reports("Collection_UnsafeIterator", body, body);
	}

	/** A source for addAll that empties itself while addAll copies it. */
	static class Draining extends ArrayList<Object> {
		@Override
		public Object[] toArray() {
			// Clearing after the copy changes the source during addAll's own toArray call, which
			// is the overlap the broken run needs.
			Object[] all = super.toArray();
			clear();
			return all;
		}
	}

	@Test
	public void collectionUnsynchronizedAddAll() throws Exception {
		reports("Collection_UnsynchronizedAddAll", broken -> new ArrayList<>().addAll(new Draining()), broken -> {
			List<Object> source = new ArrayList<>();
			new ArrayList<>().addAll(source);
			source.add(1);
		});
	}

	@Test
	public void collectionsSynchronizedMap() throws Exception {
		Body body = broken -> {
			Map<Integer, Integer> map = Collections.synchronizedMap(new HashMap<>(Map.of(1, 1)));
			if (broken) {
				map.keySet().iterator().next();
			} else {
				synchronized (map) {
					map.keySet().iterator().next();
				}
			}
		};
		reports("Collections_SynchronizedMap", body, body);
		// The unsafe iterator is reported once, and its later use under the map's lock is not.
		String once = Watch.out(() -> {
			Map<Integer, Integer> map = Collections.synchronizedMap(new HashMap<>(Map.of(1, 1)));
			Iterator<Integer> it = map.keySet().iterator();
			synchronized (map) {
				it.next();
			}
		});
		// Splitting on the report prefix gives exactly two parts when the text holds one report.
		assertTrue(once, once.split("Specification ").length == 2);
	}

	@Test
	public void listUnsafeListIterator() throws Exception {
		Body body = broken -> {
			List<Integer> list = new ArrayList<>(List.of(1, 2));
			ListIterator<Integer> it = list.listIterator();
			it.next();
			if (broken) {
				list.remove(0);
			} else {
				// Removing through the iterator itself is the allowed change, so the next call
				// after it is fine.
				it.remove();
			}
			try {
				it.next();
			} catch (ConcurrentModificationException e) {
			}
		};
		reports("List_UnsafeListIterator", body, body);
	}

	@Test
	public void listUnsynchronizedSubList() throws Exception {
		Body body = broken -> {
			List<Integer> backing = new ArrayList<>(List.of(1, 2, 3));
			List<Integer> sub = backing.subList(0, 2);
			sub.size();
			// Both runs change the backing list; only the broken run uses the sublist afterwards.
			backing.add(4);
			if (broken) {
				try {
					sub.size();
				} catch (ConcurrentModificationException e) {
				}
			}
		};
		reports("List_UnsynchronizedSubList", body, body);
	}

	@Test
	public void navigableMapModification() throws Exception {
		Body body = broken -> {
			TreeMap<Integer, Integer> map = new TreeMap<>(Map.of(1, 1, 2, 2));
			NavigableMap<Integer, Integer> descending = map.descendingMap();
			Iterator<Integer> it = descending.keySet().iterator();
			it.next();
			if (broken) {
				map.put(3, 3);
			}
			try {
				it.next();
			} catch (ConcurrentModificationException e) {
			}
		};
		reports("NavigableMap_Modification", body, body);
	}

	@Test
	public void navigableSetModification() throws Exception {
		// With s1 the set and s2 its descending view, NavigableSet_ModificationMonitor goes create
		// 0→1, getiter2 1→2, useiter stays 2, then in the broken run modify1 2→3 and the second
		// next 3→4.
		Body body = broken -> {
			TreeSet<Integer> set = new TreeSet<>(List.of(1, 2));
			NavigableSet<Integer> descending = set.descendingSet();
			Iterator<Integer> it = descending.iterator();
			it.next();
			if (broken) {
				set.add(3);
			}
			try {
				it.next();
			} catch (ConcurrentModificationException e) {
			}
		};
		reports("NavigableSet_Modification", body, body);
	}

	@Test
	public void serviceLoaderIteratorRemove() throws Exception {
		Body body = broken -> {
			Iterator<Runnable> it = ServiceLoader.load(Runnable.class).iterator();
			if (broken) {
				try {
					it.remove();
				} catch (UnsupportedOperationException e) {
				}
			}
			while (it.hasNext()) {
				it.next();
			}
		};
		reports("ServiceLoaderIterator_Remove", body, body);
	}

	/** A connected pair of sockets on the loopback address: the client and the server's end. */
	private static Socket[] connected() throws IOException {
		// Port 0 takes any free port, and a backlog of 1 is enough for the single client.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
			return new Socket[] {client, server.accept()};
		}
	}

	@Test
	public void socketCloseInputAndOutput() throws Exception {
		Body body = broken -> {
			Socket[] pair = connected();
			InputStream in = pair[0].getInputStream();
			OutputStream out = pair[0].getOutputStream();
			// The correct run uses both streams only before close; the broken run uses them only
			// after it.
			if (!broken) {
				in.available();
				out.write(1);
			}
			pair[0].close();
			pair[1].close();
			if (broken) {
				try {
					in.available();
				} catch (IOException e) {
				}
				try {
					out.write(1);
				} catch (IOException e) {
				}
			}
		};
		// One Body serves two checks, since its broken run both reads and writes after close.
		reports("Socket_CloseInput", body, body);
		reports("Socket_CloseOutput", body, body);
	}

	/** A socket implementation that only hands out an output stream. */
	static class Impl extends SocketImpl {
		@Override public OutputStream getOutputStream() { return new ByteArrayOutputStream(); }
		@Override public void close() {}
		@Override protected void create(boolean stream) {}
		@Override protected void connect(String host, int port) {}
		@Override protected void connect(InetAddress address, int port) {}
		@Override protected void connect(SocketAddress address, int timeout) {}
		@Override protected void bind(InetAddress host, int port) {}
		@Override protected void listen(int backlog) {}
		@Override protected void accept(SocketImpl s) {}
		/**
		 * This returns null, so only the output stream of Impl can be used.
		 */
		@Override protected InputStream getInputStream() { return null; }
		@Override protected int available() { return 0; }
		@Override protected void sendUrgentData(int data) {}
		@Override public void setOption(int optID, Object value) {}
		@Override public Object getOption(int optID) { return null; }
	}

	@Test
	public void socketImplCloseOutput() throws Exception {
		Body body = broken -> {
			Impl impl = new Impl();
			OutputStream out = impl.getOutputStream();
			if (!broken) {
				out.write(1);
			}
			impl.close();
			if (broken) {
				// The write succeeds because the stream is a plain ByteArrayOutputStream; the
				// write after close is still the broken step.
				out.write(1);
			}
		};
		reports("SocketImpl_CloseOutput", body, body);
	}

	@Test
	public void socketSetTimeoutBeforeBlockingInput() throws Exception {
		Body body = broken -> {
			Socket[] pair = connected();
			if (!broken) {
				pair[0].setSoTimeout(5000);
			}
			InputStream in = pair[0].getInputStream();
			// The latch shows the reader has started, and the sleep gives its read time to block,
			// so in the broken run the timeout is set after blocking input began.
			CountDownLatch reading = new CountDownLatch(1);
			Thread reader = new Thread(() -> {
				reading.countDown();
				try {
					in.read();
				} catch (IOException e) {
				}
			});
			reader.start();
			reading.await();
			Thread.sleep(300);
			if (broken) {
				pair[0].setSoTimeout(5000);
			}
			// One byte from the server end ends the read, so join returns in both runs.
			pair[1].getOutputStream().write(1);
			reader.join();
			pair[0].close();
			pair[1].close();
		};
		reports("Socket_SetTimeoutBeforeBlockingInput", body, body);
	}
}
