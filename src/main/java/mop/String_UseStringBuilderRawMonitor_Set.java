/*
 * Fans the constructor_create event out to a small array of monitors, passing the string only to
 * monitors not yet terminated and moving the survivors to the front in their original order.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class String_UseStringBuilderRawMonitor_Set extends AbstractMonitorSet<String_UseStringBuilderRawMonitor> {
	
	String_UseStringBuilderRawMonitor_Set() {
		this.size = 0;
		this.elements = new String_UseStringBuilderRawMonitor[4];
	}
	
	final void event_constructor_create(final String s) {
		int last_alive = 0;
		for (int i = 0; i < this.size; i++) {
			String_UseStringBuilderRawMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last_alive] = monitor;
				last_alive++;
				monitor.event_constructor_create(s);
			}
		}
		// Clears the slots left behind so that dropped monitors are no longer referenced from the
		// array; size then counts only survivors.
		for (int i = last_alive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last_alive;
	}
}
