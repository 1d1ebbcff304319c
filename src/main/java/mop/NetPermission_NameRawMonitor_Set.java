/*
 * Forwards the construct event's name to each non-terminated NetPermission_NameRawMonitor. Live
 * monitors are compacted to the front and the slots past them are nulled.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class NetPermission_NameRawMonitor_Set extends AbstractMonitorSet<mop.NetPermission_NameRawMonitor>{
	NetPermission_NameRawMonitor_Set(){
		this.size = 0;
		this.elements = new mop.NetPermission_NameRawMonitor[4];
	}
	/**
	 * No flag is checked after the call, so any reporting is left to the monitor's own
	 * event_construct.
	 */
	final void event_construct(String name) {
		int i = 0, j = 0;
		for(; j < size; j++){
			mop.NetPermission_NameRawMonitor monitor = elements[j];
			if(!monitor.isTerminated()){
				elements[i] = monitor;
				i++;
				  
						monitor.event_construct(name);
			 
			}
		}
		for(j = i; j < size; j++) {
			elements[j] = null;
		}
		size = i;
	}
 
}
