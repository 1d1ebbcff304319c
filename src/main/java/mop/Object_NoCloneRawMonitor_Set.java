/*
 * Forwards each clone event to every monitor that has not terminated, compacting the array in
 * place and nulling the freed tail. The boolean each monitor returns is ignored here.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class Object_NoCloneRawMonitor_Set extends AbstractMonitorSet<Object_NoCloneRawMonitor> {
	Object_NoCloneRawMonitor_Set() {
		this.size = 0;
		this.elements = new Object_NoCloneRawMonitor[4];
	}

	final void event_clone(Object o) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Object_NoCloneRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.event_clone(o);
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

}
