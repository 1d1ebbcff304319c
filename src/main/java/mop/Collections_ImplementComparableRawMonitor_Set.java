/*
 * Keeps the Comparable-check monitors. Both event methods pass the collection to every monitor not
 * yet terminated, and that monitor validates it. The array is compacted by shifting survivors
 * forward, nulling the vacated slots and shrinking size.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Collection;
import java.util.List;

final class Collections_ImplementComparableRawMonitor_Set extends AbstractMonitorSet<Collections_ImplementComparableRawMonitor>{
	Collections_ImplementComparableRawMonitor_Set() {
		this.size = 0;
		this.elements = new Collections_ImplementComparableRawMonitor[4];
	}

	final void event_invalid_sort(List list) {
		int last = 0;
		for(int i = 0; i < size; i++) {
			Collections_ImplementComparableRawMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
            monitor.event_invalid_sort(list);

			}
		}
		// With four monitors of which the second is terminated, last ends at 3 and only slot 3 is
		// nulled.
		for(int i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;

	}

	final void event_invalid_minmax(Collection col) {
		int last = 0;
		for(int i = 0; i < size; i++) {
			Collections_ImplementComparableRawMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
            monitor.event_invalid_minmax(col);

			}
		}
		for(int i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;

	}


}
