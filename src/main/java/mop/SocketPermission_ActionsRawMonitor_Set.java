/*
 * Keeps the live permission monitors for a binding and passes each construct event to them,
 * removing terminated ones in the same pass. No match flag is checked, because the monitor logs
 * any violation itself inside event_construct.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class SocketPermission_ActionsRawMonitor_Set extends AbstractMonitorSet<SocketPermission_ActionsRawMonitor> {
	SocketPermission_ActionsRawMonitor_Set() {
		this.size = 0;
		this.elements = new mop.SocketPermission_ActionsRawMonitor[4];
	}

	final void event_construct(java.lang.String actions) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			SocketPermission_ActionsRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.event_construct(actions);
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
}
