/*
 * Passes each setdomain event and its domain string to every monitor that has not terminated. It
 * moves survivors to the front in order, then nulls the freed tail slots and shrinks size.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class HttpCookie_DomainRawMonitor_Set extends
		AbstractMonitorSet<HttpCookie_DomainRawMonitor> {

	HttpCookie_DomainRawMonitor_Set() {
		this.size = 0;
		this.elements = new HttpCookie_DomainRawMonitor[4];
	}
	final void event_setdomain(String domain) {
		int numAlive = 0;

		for (int i = 0; i < size; ++i) {
			HttpCookie_DomainRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;

				monitor.event_setdomain(domain);
			}
		}

		for (int i = numAlive; i < size; ++i)
			elements[i] = null;
		size = numAlive;
	}
}
