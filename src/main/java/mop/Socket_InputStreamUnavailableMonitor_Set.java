/*
 * Holds an array of input-stream-unavailable monitors and forwards each of the six socket events
 * to them. Each event method compacts the array while it iterates: terminated monitors are skipped
 * and dropped, live ones move down to the next free slot and receive the event, and the fail
 * handler runs on any monitor whose fail flag that event set.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.net.Socket;

final class Socket_InputStreamUnavailableMonitor_Set extends AbstractMonitorSet<Socket_InputStreamUnavailableMonitor> {
	
	Socket_InputStreamUnavailableMonitor_Set(){
		size = 0;
		// Starts empty with room for four monitors; size, not the array length, bounds every loop.
		elements = new Socket_InputStreamUnavailableMonitor[4];
	}
	
	final void event_create_connected(Socket sock) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_InputStreamUnavailableMonitor monitor = elements[i];
			// Terminated monitors get neither the event nor the handler; numAlive never exceeds i,
			// so the move never overwrites a slot not yet read.
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
			} else {
				continue;
			}		
 		  monitor.Prop_1_event_create_connected(sock);
		  // The flag is read right after the event, so a monitor already in failure state 4
		  // reports again on each later event.
		  if(monitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail) {
				monitor.Prop_1_handler_fail();
			}
		}
		// Nulling slots past numAlive releases dropped monitors; size 5 with two terminated leaves
		// slots 3 and 4 null and size 3.
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_create_unconnected(Socket sock) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_InputStreamUnavailableMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
			} else {
				continue;
			}		
 		  monitor.Prop_1_event_create_unconnected(sock);
		  if(monitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail) {
				monitor.Prop_1_handler_fail();
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_connect(Socket sock) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_InputStreamUnavailableMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
			} else {
				continue;
			}		
 		  monitor.Prop_1_event_connect(sock);
		  if(monitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail) {
				monitor.Prop_1_handler_fail();
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_get(Socket sock) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_InputStreamUnavailableMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
			} else {
				continue;
			}		
 		  monitor.Prop_1_event_get(sock);
		  if(monitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail) {
				monitor.Prop_1_handler_fail();
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	/**
	 * A close keeps monitors in state 2 or 3 at state 3 without failure; from state 0 or 1 it
	 * fails.
	 */
	final void event_close(Socket sock) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_InputStreamUnavailableMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
			} else {
				continue;
			}		
 		  monitor.Prop_1_event_close(sock);
		  if(monitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail) {
				monitor.Prop_1_handler_fail();
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	/**
	 * Shutdown uses the same transitions as close, so it fails from the same states.
	 */
	final void event_shutdown(Socket sock) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_InputStreamUnavailableMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
			} else {
				continue;
			}		
 		  monitor.Prop_1_event_shutdown(sock);
		  if(monitor.Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail) {
				monitor.Prop_1_handler_fail();
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

}
