/*
 * Holds the mutual-comparability monitors and forwards each invalid-sort event, with its array and
 * comparator, to every monitor not yet terminated; terminated ones are removed in the same pass.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Comparator;

final class Arrays_MutuallyComparableRawMonitor_Set extends AbstractMonitorSet<Arrays_MutuallyComparableRawMonitor>{

	Arrays_MutuallyComparableRawMonitor_Set(){
		this.size = 0;
		this.elements = new Arrays_MutuallyComparableRawMonitor[4];
	}

	final void event_invalid_sort
	(Object[] arr, Comparator comp) {
	    int last = 0;
	    for (int i = 0; i < this.size; i++) {
	        Arrays_MutuallyComparableRawMonitor monitor = this.elements[i];
	        if (!monitor.isTerminated()) {
	            this.elements[last] = monitor;
	            last = last + 1;
	            monitor.event_invalid_sort(arr, comp);
	        }
	    }
	    for (int i = last; i < this.size; i++) {
	        this.elements[i] = null;
	    }
	    // Example: size 3 with the middle monitor terminated leaves last = 2, so size becomes 2.
	    this.size = last;
	}
}
