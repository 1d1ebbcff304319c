/*
 * Holds the live deep-hash-code monitors and forwards each invalid-deephashcode event to every one
 * not yet terminated, compacting the array in the same pass while keeping survivor order.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class Arrays_DeepHashCodeRawMonitor_Set extends AbstractMonitorSet<Arrays_DeepHashCodeRawMonitor>{

	Arrays_DeepHashCodeRawMonitor_Set(){
		this.size = 0;
		this.elements = new Arrays_DeepHashCodeRawMonitor[4];
	}
	
	final void event_invalid_deephashcode
	(Object[] arr) {
	    int last = 0;
	    for (int i = 0; i < this.size; i++) {
	        Arrays_DeepHashCodeRawMonitor monitor = this.elements[i];
	        if (!monitor.isTerminated()) {
	            this.elements[last] = monitor;
	            last = last + 1;
	            monitor.event_invalid_deephashcode(arr);
	        }
	    }
	    // Nulls the vacated tail so dropped monitors are released before size shrinks to the
	    // survivor count.
	    for (int i = last; i < this.size; i++) {
	        this.elements[i] = null;
	    }
	    this.size = last;
	}
}
