/*
 * Forwards sort and min/max events to each live comparability monitor of one binding, dropping
 * terminated ones as it compacts the array in place.
 */
package mop;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

final class Collections_ComparableRawMonitor_Set extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Collections_ComparableRawMonitor> {

	Collections_ComparableRawMonitor_Set() {
		this.size = 0;
		this.elements = new Collections_ComparableRawMonitor[4];
	}

final void event_invalid_sort(List list, Comparator comp) {
	int last = 0;
	for (int i = 0; i < this.size; i++) {
		Collections_ComparableRawMonitor monitor = this.elements[i];

		if (!monitor.isTerminated()) {
			this.elements[last] = monitor;
			last++;
			// No flag check follows, because the monitor logs violations itself inside the event
			// method.
			monitor.event_invalid_sort(list, comp);
		}
	}
	// Clears the slots left by removed monitors before size is reduced to the live count.
	for (int i = last; i < this.size; i++) {
		this.elements[i] = null;
	}
	this.size = last;
}

final void event_invalid_minmax(Collection col, Comparator comp) {
	int last = 0;
	for (int i = 0; i < this.size; i++) {
		Collections_ComparableRawMonitor monitor = this.elements[i];

		if (!monitor.isTerminated()) {
			this.elements[last] = monitor;
			last++;
			monitor.event_invalid_minmax(col, comp);
		}
	}
	for (int i = last; i < this.size; i++) {
		this.elements[i] = null;
	}
	this.size = last;
}

}
