/*
 * Holds the copy-size monitors and forwards each bad_copy event to every monitor not yet
 * terminated, moving the survivors to the front of the array as it goes.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.List;

final class Collections_CopySizeRawMonitor_Set extends AbstractMonitorSet<Collections_CopySizeRawMonitor>{
	Collections_CopySizeRawMonitor_Set() {
		this.size = 0;
		this.elements = new Collections_CopySizeRawMonitor[4];
	}

	final void event_bad_copy(List dest, List src) {
		int last = 0;
		for(int i = 0; i < size; i++) {
			Collections_CopySizeRawMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
            monitor.event_bad_copy(dest, src);

			}
		}
		// Clears the vacated tail so that dropped monitors are no longer reachable from the array.
		for(int i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;

	}


}
