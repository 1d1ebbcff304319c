/*
 * Dispatches each sort, modify and binary-search event to every monitor in the set that has not
 * terminated, and calls a monitor's fail handler when that event leaves its fail flag set. Each
 * event method also compacts the backing array in the same pass. Live monitors are shifted toward
 * the front in their original order, slots past the new count are set to null, and size shrinks to
 * the number kept. The two comparator-taking binary-search events run the handler only when the
 * monitor's event method returns true.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class Collections_SortBeforeBinarySearchMonitor_Set extends AbstractMonitorSet<Collections_SortBeforeBinarySearchMonitor>{
	/**
	 * Starts empty with room for four monitors, and size counts the filled slots at the front of
	 * elements.
	 */
	Collections_SortBeforeBinarySearchMonitor_Set(){
		this.size = 0;
		this.elements = new Collections_SortBeforeBinarySearchMonitor[4];
	}
	final void event_sort1(java.util.List list) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Collections_SortBeforeBinarySearchMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				// A live monitor is written back at index numAlive, which never exceeds i, so no
				// slot still to be visited is overwritten. Example: with size 3 and only the
				// middle monitor terminated, the first stays at 0 and the third moves to 1.
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_sort1(list);
				if(monitor.Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		// Clearing the tail drops references to terminated monitors. In the example above slot 2
		// becomes null and size becomes 2.
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_sort2(java.util.List list, java.util.Comparator comp) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Collections_SortBeforeBinarySearchMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_sort2(list, comp);
				if(monitor.Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_modify(java.util.List list) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Collections_SortBeforeBinarySearchMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_modify(list);
				if(monitor.Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_bsearch1(java.util.List list) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Collections_SortBeforeBinarySearchMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_bsearch1(list);
				if(monitor.Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_bsearch2(java.util.List list, java.util.Comparator comp) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Collections_SortBeforeBinarySearchMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[numAlive++] = monitor;
				boolean handled = monitor.Prop_1_event_bsearch2(list, comp);
				// A false return from the monitor's event skips the fail check for that monitor,
				// but the monitor still stays in the set.
				if(handled && monitor.Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_bad_bsearch2(java.util.List list, java.util.Comparator comp) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Collections_SortBeforeBinarySearchMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[numAlive++] = monitor;
				boolean handled = monitor.Prop_1_event_bad_bsearch2(list, comp);
				if(handled && monitor.Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}
}
