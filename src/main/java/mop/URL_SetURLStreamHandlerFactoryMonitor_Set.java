/*
 * Forwards the set event to each non-terminated monitor and calls its match handler when its flag
 * is set after the event. The pass also compacts the array in place, nulls the tail and shrinks
 * size.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class URL_SetURLStreamHandlerFactoryMonitor_Set extends AbstractMonitorSet <URL_SetURLStreamHandlerFactoryMonitor> {
	URL_SetURLStreamHandlerFactoryMonitor_Set(){
		size = 0;
		elements = new URL_SetURLStreamHandlerFactoryMonitor[4];
	}
	final void event_set() {
		int last = 0;
		for(int i = 0; i < size; i++) {
			URL_SetURLStreamHandlerFactoryMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
		monitor.Prop_1_event_set();
		if(monitor.URL_SetURLStreamHandlerFactoryMonitor_Prop_1_Category_match) {
			monitor.Prop_1_handler_match();
		}
			}
		}
		for(int i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;
	}
}
