/*
 * Holds a group of monitors and forwards each of the four ServerSocket events to every live one,
 * calling a monitor's match handler when the event leaves it in the match state. Each event method
 * compacts the array in the same pass. Terminated monitors are dropped, live ones slide down in
 * their original order, the freed tail is nulled and size shrinks.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.net.ServerSocket;

@SuppressWarnings("all")
final class ServerSocket_ReuseAddressMonitor_Set extends AbstractMonitorSet<ServerSocket_ReuseAddressMonitor>{
	
	ServerSocket_ReuseAddressMonitor_Set(){
		size = 0;	
		// Starts empty with room for four monitors.
		elements = new ServerSocket_ReuseAddressMonitor[4];
	}
	
	final void event_create_bound(ServerSocket sock){
		int last = 0;
		
		// Example: with size 3 and elements[1] terminated, elements[0] stays, elements[2] moves to
		// index 1 and gets the event, index 2 is nulled and size becomes 2.
		for(int i = 0; i < size; i++){
			ServerSocket_ReuseAddressMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[last] = monitor;
			last++;
				monitor.Prop_1_event_create_bound(sock);
			// Read right after this monitor's own event, so the handler runs once for each event
			// that reaches state 4.
			if(monitor.ServerSocket_ReuseAddressMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match();
			}
			}
		}
		for(int i = last; i < size; i++){
			// Clearing the tail drops references to removed monitors so they can be
			// garbage-collected.
			elements[i] = null;
		}
		size = last;
			
	}
	final void event_create_unbound(ServerSocket sock){
		int last = 0;
		
		for(int i = 0; i < size; i++){
			ServerSocket_ReuseAddressMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[last] = monitor;
			last++;
				monitor.Prop_1_event_create_unbound(sock);
			if(monitor.ServerSocket_ReuseAddressMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match();
			}
			}
		}
		for(int i = last; i < size; i++){
			elements[i] = null;
		}
		size = last;
			
	}
	final void event_bind(ServerSocket sock){
		int last = 0;
		
		for(int i = 0; i < size; i++){
			ServerSocket_ReuseAddressMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[last] = monitor;
			last++;
				monitor.Prop_1_event_bind(sock);
			if(monitor.ServerSocket_ReuseAddressMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match();
			}
			}
		}
		for(int i = last; i < size; i++){
			elements[i] = null;
		}
		size = last;
			
	}
	final void event_set(ServerSocket sock){
		int last = 0;
		
		for(int i = 0; i < size; i++){
			ServerSocket_ReuseAddressMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[last] = monitor;
			last++;
				monitor.Prop_1_event_set(sock);
			if(monitor.ServerSocket_ReuseAddressMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match();
			}
			}
		}
		for(int i = last; i < size; i++){
			elements[i] = null;
		}
		size = last;
			
	}

}
