/*
 * Holds the sort-before-binary-search monitors and forwards each sort, modify and search event to
 * every monitor not yet terminated, calling its failure handler when the event leaves it in the
 * fail state. Each dispatch also compacts the array: terminated monitors are dropped, survivors
 * move left in their original order, the vacated tail is nulled, and size shrinks to the survivor
 * count. Search dispatches report only when the monitor actually handled the event.
 */
package mop;

import java.util.Comparator;

final class Arrays_SortBeforeBinarySearchMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Arrays_SortBeforeBinarySearchMonitor>{

	Arrays_SortBeforeBinarySearchMonitor_Set(){
		this.size = 0;
		// Starts empty with room for four monitors.
		this.elements = new Arrays_SortBeforeBinarySearchMonitor[4];
	}

	
	/**
	 * Sort events always transition, so the flag read right after the call reflects this event. It
	 * is true only if the monitor was already in state 3, because sorting from states 0-2 never
	 * reaches it.
	 */
	final void event_sort1
	(Object[] arr) {
		int last = 0;
		for(int i = 0; i < this.size; i++) {
			Arrays_SortBeforeBinarySearchMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last] = monitor;
				last = last + 1;

				monitor.Prop_1_event_sort1(arr);


				
				// Because state 3 never changes, a monitor that failed once is reported again on
				// every later sort.
				if(monitor.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				  monitor.Prop_1_handler_fail();
				  
				}

			} 
		}
		// Example: size 4 with one terminated monitor leaves last = 3, so slot 3 is nulled and
		// size becomes 3.
		for (int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}

	/**
	 * Ranged overload; the monitor records fromIndex and toIndex as its sorted range.
	 */
	final void event_sort1(Object[] arr,int fromIndex,int toIndex) {
		int last = 0;
		for(int i = 0; i < this.size; i++) {
			Arrays_SortBeforeBinarySearchMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last] = monitor;
				last = last + 1;

				monitor.Prop_1_event_sort1(arr, fromIndex, toIndex);


				
				if(monitor.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				  monitor.Prop_1_handler_fail();
				  
				}

			} 
		}
		for (int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}

	
	/**
	 * Also hands over the comparator, which the monitor keeps for matching later bsearch2 calls.
	 */
	final void event_sort2
	(Object[] arr,Comparator comp) {
		int last = 0;
		for(int i = 0; i < this.size; i++) {
			Arrays_SortBeforeBinarySearchMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last] = monitor;
				last = last + 1;

				monitor.Prop_1_event_sort2(arr, comp);


				
				if(monitor.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail) {
				  monitor.Prop_1_handler_fail();
				  
				}

			} 
		}
		for (int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}

	/**
	 * Ranged comparator sort; the monitor records the range and the comparator together.
	 */
	final void event_sort2(Object[] arr,int fromIndex,int toIndex,Comparator comp) {
		int last = 0;
		for(int i = 0; i < this.size; i++) {
			Arrays_SortBeforeBinarySearchMonitor
				
				monitor 
				
				= this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last] = monitor;
				last = last + 1;
				
				monitor.Prop_1_event_sort2(arr, fromIndex, toIndex, 
					  comp
					   );
				
				if(monitor.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail){
				  
				  monitor.Prop_1_handler_fail();
				  
				}

			} 
		}
		for (int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}



	/**
	 * modify moves states 0-2 back to 0, so it reports only monitors already in state 3.
	 */
	final void event_modify
	(Object[] arr) {
		int last = 0;
		for(int i = 0; i < this.size; i++) {
			Arrays_SortBeforeBinarySearchMonitor
				
				monitor 
				
				= this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last] = monitor;
				last = last + 1;
				
				monitor.Prop_1_event_modify(arr
					   );
				
				if(monitor.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail){
				  
				  monitor.Prop_1_handler_fail();
				  
				}

			} 
		}
		
		for (int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}


	/**
	 * Searches are the events that can first move a monitor into state 3; for bsearch1 this
	 * happens from state 0 or 1.
	 */
	final void event_bsearch1
	(Object[] arr) {
		int last = 0;
		for(int i = 0; i < this.size; i++) {
			Arrays_SortBeforeBinarySearchMonitor
				
				monitor 
				
				= this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last] = monitor;
				last = last + 1;
				
				// A search outside the recorded range leaves the fail flag as the previous event
				// set it, and reports nothing.
				boolean handled = monitor.Prop_1_event_bsearch1(arr
					   );
				
				// Without the handled check, a monitor already in state 3 would report again on a
				// search it rejected.
				if(handled && monitor.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail){
				  
				  monitor.Prop_1_handler_fail();
				  
				}

			} 
		}
		
		for (int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}

	/**
	 * Ranged search; handled only when fromIndex to toIndex lies inside the monitor's recorded
	 * range.
	 */
	final void event_bsearch1(Object[] arr,int fromIndex,int toIndex) {
		int last = 0;
		for(int i = 0; i < this.size; i++) {
			Arrays_SortBeforeBinarySearchMonitor
				
				monitor 
				
				= this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last] = monitor;
				last = last + 1;
				
				boolean handled = monitor.Prop_1_event_bsearch1(arr, fromIndex, toIndex
					   );
				
				if(handled && monitor.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail){
				  
				  monitor.Prop_1_handler_fail();
				  
				}

			} 
		}
		
		for (int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}

	
	/**
	 * Comparator search fails from state 0 or 2. It is handled only for the same comparator object
	 * and a contained range.
	 */
	final void event_bsearch2
	(Object[] arr,Comparator comp) {
		int last = 0;
		for(int i = 0; i < this.size; i++) {
			Arrays_SortBeforeBinarySearchMonitor
				
				monitor 
				
				= this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last] = monitor;
				last = last + 1;
				
				boolean handled = monitor.Prop_1_event_bsearch2(arr, comp
					   );
				
				if(handled && monitor.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail){
				  
				  monitor.Prop_1_handler_fail();
				  
				}

			} 
		}
		
		for (int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}

	/**
	 * The range and the comparator identity must both match before the monitor acts.
	 */
	final void event_bsearch2(Object[] arr,int fromIndex,int toIndex,Comparator comp) {
		int last = 0;
		for(int i = 0; i < this.size; i++) {
			Arrays_SortBeforeBinarySearchMonitor
				
				monitor 
				
				= this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last] = monitor;
				last = last + 1;
				
				boolean handled = monitor.Prop_1_event_bsearch2(arr, fromIndex, toIndex, 
					  comp
					   );
				
				if(handled && monitor.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail){
				  
				  monitor.Prop_1_handler_fail();
				  
				}

			} 
		}
		
		for (int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}

}
