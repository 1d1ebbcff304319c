/*
 * Holds the stream-manipulation monitors and forwards each close or manipulate event to every live
 * one, calling the match handler when a monitor reports a match. Terminated monitors are removed
 * in the same pass by moving live ones forward. Tail slots are then cleared and size set to the
 * live count.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

@SuppressWarnings("all")
 final class Properties_ManipulateAfterLoadMonitor_Set extends AbstractMonitorSet<Properties_ManipulateAfterLoadMonitor>{
	Properties_ManipulateAfterLoadMonitor_Set(){
		this.size = 0;
		this.elements = new Properties_ManipulateAfterLoadMonitor[4];
	}
	final void event_manipulate(java.io.InputStream is){
		int numAlive = 0;
		Properties_ManipulateAfterLoadMonitor monitor;
		int i = 0;
		for(; i < size; i++) {
			monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_manipulate(is) ;
				// Both event methods always return true, so the flag alone decides.
				if(monitor.Properties_ManipulateAfterLoadMonitor_Prop_1_Category_match){
					monitor.Prop_1_handler_match() ;
				}
			}
		}
		for(i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		this.size = numAlive;
	}

	final void event_close(java.io.InputStream is){
		int numAlive = 0;
		Properties_ManipulateAfterLoadMonitor monitor;
		int i = 0;
		for(; i < size; i++) {
			monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_close(is) ;
				if(monitor.Properties_ManipulateAfterLoadMonitor_Prop_1_Category_match){
					monitor.Prop_1_handler_match() ;
				}
			}
		}
		// Clears slots past the live count so dropped monitors are no longer referenced.
		for(i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		this.size = numAlive;
	}


}
