/*
 * Passes each construct event and its name to every cookie-name monitor not yet terminated,
 * keeping their order. It then nulls the emptied slots and sets size to the live count.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class HttpCookie_NameRawMonitor_Set extends
		AbstractMonitorSet<HttpCookie_NameRawMonitor> {

	HttpCookie_NameRawMonitor_Set() {
		this.size = 0;
		this.elements = new HttpCookie_NameRawMonitor[4];
	}
	final void event_construct(String name) {
		int numAlive = 0;

		for (int i = 0; i < size; ++i) {
			HttpCookie_NameRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;

				monitor.event_construct(name);
			}
		}

		for (int i = numAlive; i < size; ++i)
			elements[i] = null;
		size = numAlive;
	}
}
