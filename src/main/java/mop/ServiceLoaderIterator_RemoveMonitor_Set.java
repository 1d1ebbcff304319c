/*
 * Forwards create and remove events to every live monitor it holds and calls a monitor's match
 * handler when the event leaves it in the match state. Each pass also drops terminated monitors:
 * live ones slide down in order, the freed tail is nulled and size shrinks.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Iterator;
import java.util.ServiceLoader;

@SuppressWarnings("all")
final class ServiceLoaderIterator_RemoveMonitor_Set extends AbstractMonitorSet<ServiceLoaderIterator_RemoveMonitor>{
	
	ServiceLoaderIterator_RemoveMonitor_Set(){
		size = 0;	
		elements = new ServiceLoaderIterator_RemoveMonitor[4];
	}
	
	final void event_create(ServiceLoader s,Iterator i){
		int last = 0;
		
		for(int index = 0; index < size; index++){
			ServiceLoaderIterator_RemoveMonitor monitor = elements[index];
			if(!monitor.isTerminated()){
				elements[last] = monitor;
			last++;
				monitor.Prop_1_event_create(s,i);
			// Checked right after this monitor's own event, since the next event overwrites the
			// flag.
			if(monitor.ServiceLoaderIterator_RemoveMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match();
			}
			}
		}
		for(int index = last; index < size; index++){
			// Releases references to monitors past the last live one.
			elements[index] = null;
		}
		size = last;
			
	}
	final void event_remove(Iterator i){
		int last = 0;
		
		for(int index = 0; index < size; index++){
			ServiceLoaderIterator_RemoveMonitor monitor = elements[index];
			if(!monitor.isTerminated()){
				elements[last] = monitor;
			last++;
				monitor.Prop_1_event_remove(i);
			if(monitor.ServiceLoaderIterator_RemoveMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match();
			}
			}
		}
		for(int index = last; index < size; index++){
			elements[index] = null;
		}
		size = last;
			
	}

}
