/*
 * Holds a growable group of null-key-or-value monitors and fans each event out to them. Every
 * event method walks the array once. It drops terminated monitors by sliding live ones toward the
 * front, forwards the event to each live monitor, and runs that monitor's match handler when it
 * reports a match. After the walk the freed tail slots are cleared and size shrinks to the live
 * count.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

@SuppressWarnings("all")
 final class ProcessBuilder_NullKeyOrValueMonitor_Set extends AbstractMonitorSet<ProcessBuilder_NullKeyOrValueMonitor>{
	ProcessBuilder_NullKeyOrValueMonitor_Set(){
		this.size = 0;
		// Starts empty with room for four monitors.
		this.elements = new ProcessBuilder_NullKeyOrValueMonitor[4];
	}
	final void event_createMap(java.util.Map<String,String> m){
		int numAlive = 0;
		ProcessBuilder_NullKeyOrValueMonitor monitor;
		int i = 0;
		for(; i < size; i++) {
			monitor = elements[i];
			if(!monitor.isTerminated()) {
				// Copying in place while reading keeps live monitors in their order; numAlive
				// never passes i, so no unread slot is overwritten.
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_createMap(m) ;
				// createMap always returns true, so only the flag is checked here.
				if(monitor.ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match){
					monitor.Prop_1_handler_match() ;
				}
			}
		}
		// Example: size 3 with the middle monitor terminated leaves elements as first, third, null
		// and size 2.
		for(i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		this.size = numAlive;
	}

	final void event_nullPut(java.util.Map<String,String> m, Object k, Object v){
		int numAlive = 0;
		ProcessBuilder_NullKeyOrValueMonitor monitor;
		int i = 0;
		for(; i < size; i++) {
			monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				boolean handled = monitor.Prop_1_event_nullPut(m, k, v) ;
				// The flag is only trusted when the event was handled, since an ignored put leaves
				// the flag from an earlier event.
				if(handled && monitor.ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match){
					monitor.Prop_1_handler_match() ;
				}
			}
		}
		for(i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		this.size = numAlive;
	}

	final void event_nullPut(java.util.Map<String,String> m, java.util.Map<String,String> m2){
		int numAlive = 0;
		ProcessBuilder_NullKeyOrValueMonitor monitor;
		int i = 0;
		for(; i < size; i++) {
			monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				boolean handled = monitor.Prop_1_event_nullPut(m, m2) ;
				if(handled && monitor.ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match){
					monitor.Prop_1_handler_match() ;
				}
			}
		}
		for(i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		this.size = numAlive;
	}

	final void event_nullQuery(java.util.Map<String,String> m, Object k){
		int numAlive = 0;
		ProcessBuilder_NullKeyOrValueMonitor monitor;
		int i = 0;
		for(; i < size; i++) {
			monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				boolean handled = monitor.Prop_1_event_nullQuery(m, k) ;
				if(handled && monitor.ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match){
					monitor.Prop_1_handler_match() ;
				}
			}
		}
		for(i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		this.size = numAlive;
	}


}
