/*
 * Forwards the construct event's actions value to each non-terminated raw monitor. Live monitors
 * are compacted to the front and terminated ones are dropped.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class NetPermission_ActionsRawMonitor_Set extends AbstractMonitorSet<mop.NetPermission_ActionsRawMonitor>{
	NetPermission_ActionsRawMonitor_Set(){
		this.size = 0;
		this.elements = new mop.NetPermission_ActionsRawMonitor[4];
	}
	/**
	 * No flag check follows the call; each monitor does its own logging inside event_construct.
	 */
	final void event_construct(String actions) {
		int i = 0, j = 0;
		for(; j < size; j++){
			mop.NetPermission_ActionsRawMonitor monitor = elements[j];
			if(!monitor.isTerminated()){
				elements[i] = monitor;
				i++;
				  
						monitor.event_construct(actions);
			 
			}
		}
		for(j = i; j < size; j++) {
			elements[j] = null;
		}
		size = i;
	}
 
}
