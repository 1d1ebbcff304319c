/*
 * Holds an array of close-output monitors and forwards each of the three events to them,
 * compacting the array as it goes. Each event method skips monitors for which isTerminated returns
 * true, passes the event to the rest in order, and calls the match handler on any monitor whose
 * flag the event set.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.OutputStream;
import java.net.Socket;

final class Socket_CloseOutputMonitor_Set extends AbstractMonitorSet<Socket_CloseOutputMonitor> {
	
	Socket_CloseOutputMonitor_Set(){
		size = 0;
		elements = new Socket_CloseOutputMonitor[4];
	}
	
	final void event_getoutput(Socket sock, OutputStream output) {
		int numAlive = 0;
		// numAlive never exceeds i, so moving a live monitor down never overwrites an unread slot;
		// with size 3 and monitor 1 terminated, monitor 2 moves to slot 1.
		for(int i = 0; i < size; i++){
			Socket_CloseOutputMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
			} else {
				continue;
			}		
 		  monitor.Prop_1_event_getoutput(sock, output);
		  if(monitor.Socket_CloseOutputMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match();
			}
		}
		// Nulling the vacated tail drops references to terminated monitors, and size then counts
		// only live ones.
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_close(Socket sock) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_CloseOutputMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
			} else {
				continue;
			}		
 		  monitor.Prop_1_event_close(sock);
		  if(monitor.Socket_CloseOutputMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match();
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_use(OutputStream output) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_CloseOutputMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
			} else {
				continue;
			}		
 		  monitor.Prop_1_event_use(output);
		  if(monitor.Socket_CloseOutputMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match();
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

}
