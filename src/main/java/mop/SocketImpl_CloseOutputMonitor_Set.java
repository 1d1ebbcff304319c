/*
 * Holds the output-close monitors for one binding in a compact array and forwards each event to
 * the live ones. Each event method walks elements once. It drops terminated monitors by shifting
 * survivors left, sends the event to each survivor, and calls its handler when the match flag is
 * set. It then nulls the vacated tail and lowers size to the survivor count.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.OutputStream;
import java.net.SocketImpl;

final class SocketImpl_CloseOutputMonitor_Set extends AbstractMonitorSet<SocketImpl_CloseOutputMonitor> {
	SocketImpl_CloseOutputMonitor_Set() {
		this.size = 0;
		// size starts at 0 with room for four monitors.
		this.elements = new mop.SocketImpl_CloseOutputMonitor[4];
	}

	final void event_getoutput(SocketImpl sock, OutputStream output) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			SocketImpl_CloseOutputMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				// Compaction happens in place, and numAlive never exceeds i, so the write never
				// overwrites an element not yet visited. For example, with size 3 and element 1
				// terminated, element 2 moves to slot 1.
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_getoutput(sock, output);
				// The flag is read right after the event call, so the handler fires for the
				// transition this call just made.
				if (monitor.SocketImpl_CloseOutputMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		// Clearing the tail drops references to terminated monitors so they can be collected.
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_close(SocketImpl sock) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			SocketImpl_CloseOutputMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_close(sock);
				if (monitor.SocketImpl_CloseOutputMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_use(OutputStream output) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			SocketImpl_CloseOutputMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_use(output);
				if (monitor.SocketImpl_CloseOutputMonitor_Prop_1_Category_match) {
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
