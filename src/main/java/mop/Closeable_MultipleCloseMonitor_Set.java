/*
 * Holds the monitors for one Closeable binding and delivers each close event to them, compacting
 * the array in the same pass.
 */
package mop;

import java.io.Closeable;

final class Closeable_MultipleCloseMonitor_Set extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Closeable_MultipleCloseMonitor> {

	Closeable_MultipleCloseMonitor_Set() {
		this.size = 0;
		this.elements = new Closeable_MultipleCloseMonitor[4];
	}

final void event_close(Closeable c) {
	// last counts live monitors; each non-terminated one is moved down to index last before it
	// gets the event, and its handler runs if the event set its match flag.
	int last = 0;
	for (int i = 0; i < this.size; i++) {
		Closeable_MultipleCloseMonitor monitor = this.elements[i];

		if (!monitor.isTerminated()) {
			this.elements[last] = monitor;
			last++;
			monitor.Prop_1_event_close(c);

if(monitor.Closeable_MultipleCloseMonitor_Prop_1_Category_match)
{
	monitor.Prop_1_handler_match();
}

		}
	}
	// Clears the unused tail slots so dropped monitors are not kept reachable from the array.
	for (int i = last; i < this.size; i++) {
		this.elements[i] = null;
	}
	this.size = last;
}

}
