/*
 * Keeps the input-close monitors for one binding in a packed array and forwards socket events to
 * them. Each event method compacts out terminated monitors while it iterates, delivers the event
 * to each live one, and runs the match handler when that monitor's flag is set. Afterwards it
 * nulls the leftover slots and sets size to the number still alive.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.InputStream;
import java.net.Socket;

final class Socket_CloseInputMonitor_Set extends AbstractMonitorSet<Socket_CloseInputMonitor> {
	Socket_CloseInputMonitor_Set() {
		this.size = 0;
		// The set begins empty with capacity for four monitors.
		this.elements = new mop.Socket_CloseInputMonitor[4];
	}

	final void event_getinput(Socket sock, InputStream input) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Socket_CloseInputMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				// Writing survivors to index numAlive, which never exceeds i, compacts the array
				// in place without losing unvisited monitors.
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_getinput(sock, input);
				// The flag is checked immediately after the event call, so it reflects this
				// event's transition.
				if (monitor.Socket_CloseInputMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		// Leftover slots are nulled so terminated monitors are not kept reachable by this array.
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_close(Socket sock) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Socket_CloseInputMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_close(sock);
				if (monitor.Socket_CloseInputMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_use(InputStream input) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Socket_CloseInputMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_use(input);
				if (monitor.Socket_CloseInputMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
}
