/*
 * Holds raw timeout monitors and forwards each set event to every live one, dropping terminated
 * monitors in the same pass. No handler call is needed because each monitor reports inside
 * event_set.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

@SuppressWarnings("all")
final class ServerSocket_TimeoutRawMonitor_Set extends AbstractMonitorSet<ServerSocket_TimeoutRawMonitor>{
	
	ServerSocket_TimeoutRawMonitor_Set(){
		size = 0;	
		elements = new ServerSocket_TimeoutRawMonitor[4];
	}
	
	final void event_set(int timeout){
		int last = 0;
		
		for(int i = 0; i < size; i++){
			ServerSocket_TimeoutRawMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[last] = monitor;
				last++;
				monitor.event_set(timeout);
			}
		}
		// Nulls the freed tail after compaction, then size shrinks to the live count.
		for(int i = last; i < size; i++){
			elements[i] = null;
		}
		size = last;
	}

}
