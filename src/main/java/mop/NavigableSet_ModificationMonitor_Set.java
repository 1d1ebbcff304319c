/*
 * Holds a group of NavigableSet modification monitors and passes each event to every one that is
 * not terminated. Each event method makes one pass over the array: it moves live monitors toward
 * the front, feeds them the event, and calls the match handler when the monitor's match flag is
 * set afterwards. Terminated monitors are dropped during that pass. The slots past the live count
 * are then nulled and size shrinks to that count.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class NavigableSet_ModificationMonitor_Set extends AbstractMonitorSet<mop.NavigableSet_ModificationMonitor>{
	/**
	 * Starts with no monitors and a four-slot backing array.
	 */
	NavigableSet_ModificationMonitor_Set(){
		this.size = 0;
		this.elements = new mop.NavigableSet_ModificationMonitor[4];
	}

	/**
	 * Monitors get the event in array order while the array is compacted in place. For example,
	 * with [A, B(terminated), C], A stays at 0, C moves to 1, slot 2 is nulled and size becomes 2.
	 */
	final void event_create(java.util.NavigableSet S1, java.util.NavigableSet S2) {
		int i = 0, j = 0;
		for (; j < size; j++) {
			mop.NavigableSet_ModificationMonitor monitor = elements[j];
			if (!monitor.isTerminated()) {
				elements[i] = monitor;
				i++;
				monitor.Prop_1_event_create(S1, S2);
				// The flag is read right after this monitor's event, so the handler reacts to the
				// state this event produced.
				if (monitor.NavigableSet_ModificationMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}

			}
		}
		// Nulling the tail drops references to terminated monitors so they can be collected.
		for (j = i; j < size; j++) {
			elements[j] = null;
		}
		size = i;
	}
    /**
     * Same compaction pass as event_create, forwarding the first set and its iterator.
     */
    final void event_getiter1(java.util.NavigableSet S1, java.util.Iterator I1) {
	int i = 0, j = 0;
	for (; j < size; j++) {
	    mop.NavigableSet_ModificationMonitor monitor = elements[j];
	    if (!monitor.isTerminated()) {
		elements[i] = monitor;
		i++;
		monitor.Prop_1_event_getiter1(S1, I1);
		if (monitor.NavigableSet_ModificationMonitor_Prop_1_Category_match) {
		    monitor.Prop_1_handler_match();
		}
		
	    }
	}
	for (j = i; j < size; j++) {
	    elements[j] = null;
	}
	size = i;
	}
    /**
     * Same pass, forwarding the second set and its iterator.
     */
    final void event_getiter2(java.util.NavigableSet S2, java.util.Iterator I2) {
	int i = 0, j = 0;
	for (; j < size; j++) {
	    mop.NavigableSet_ModificationMonitor monitor = elements[j];
	    if (!monitor.isTerminated()) {
		elements[i] = monitor;
		i++;
		monitor.Prop_1_event_getiter2(S2, I2);
		if (monitor.NavigableSet_ModificationMonitor_Prop_1_Category_match) {
		    monitor.Prop_1_handler_match();
		}
		
	    }
	}
	for (j = i; j < size; j++) {
	    elements[j] = null;
	}
	size = i;
	}
    
    /**
     * Same pass, forwarding a modification of the first set.
     */
    final void event_modify1(java.util.NavigableSet S1) {
	int i = 0, j = 0;
	for (; j < size; j++) {
	    mop.NavigableSet_ModificationMonitor monitor = elements[j];
	    if (!monitor.isTerminated()) {
		elements[i] = monitor;
		i++;
		monitor.Prop_1_event_modify1(S1); 
		if (monitor.NavigableSet_ModificationMonitor_Prop_1_Category_match) {
		    monitor.Prop_1_handler_match();
		}

	    }
	}
	for (j = i; j < size; j++) {
	    elements[j] = null;
	}
	size = i;
    }
    
    /**
     * Same pass, forwarding a modification of the second set.
     */
    final void event_modify2(java.util.NavigableSet S2) {
	int i = 0, j = 0;
	for (; j < size; j++) {
	    mop.NavigableSet_ModificationMonitor monitor = elements[j];
	    if (!monitor.isTerminated()) {
		elements[i] = monitor;
		i++;
		monitor.Prop_1_event_modify2(S2); 
		if (monitor.NavigableSet_ModificationMonitor_Prop_1_Category_match) {
		    monitor.Prop_1_handler_match();
		}

	    }
	}
	for (j = i; j < size; j++) {
	    elements[j] = null;
	}
	size = i;
    }
    
    /**
     * Same pass, forwarding use of an iterator.
     */
    final void event_useiter(java.util.Iterator I) {
 	int i = 0, j = 0;
 	for (; j < size; j++) {
 	    mop.NavigableSet_ModificationMonitor monitor = elements[j];
 	    if (!monitor.isTerminated()) {
 		elements[i] = monitor;
 		i++;
 		monitor.Prop_1_event_useiter(I); 
 		if (monitor.NavigableSet_ModificationMonitor_Prop_1_Category_match) {
 		    monitor.Prop_1_handler_match();
 		}

 	    }
 	}
 	for (j = i; j < size; j++) {
 	    elements[j] = null;
 	}
 	size = i;
     }

}
