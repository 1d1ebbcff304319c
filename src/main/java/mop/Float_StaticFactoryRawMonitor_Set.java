/*
 * Passes each Float constructor event to the raw monitors that are still alive, keeping their
 * order and moving them to the front of the array. Each monitor logs on every event, so n live
 * monitors give n reports for one construction.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class Float_StaticFactoryRawMonitor_Set extends
		AbstractMonitorSet<Float_StaticFactoryRawMonitor> {

	Float_StaticFactoryRawMonitor_Set() {
		this.size = 0;
		this.elements = new Float_StaticFactoryRawMonitor[4];
	}
	final void event_constructor_create(Float f) {
		int numAlive = 0;

		for (int i = 0; i < size; ++i) {
			Float_StaticFactoryRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;

				monitor.event_constructor_create(f);
			}
		}

		for (int i = numAlive; i < size; ++i)
			elements[i] = null;
		size = numAlive;
	}
}
