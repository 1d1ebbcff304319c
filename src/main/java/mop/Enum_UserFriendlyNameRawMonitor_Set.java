package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

//Monitor Set for Enum_UserFriendlyNameRawMonitor
final class Enum_UserFriendlyNameRawMonitor_Set extends AbstractMonitorSet<Enum_UserFriendlyNameRawMonitor>{
	
	Enum_UserFriendlyNameRawMonitor_Set(){
		size = 0;
		elements = new Enum_UserFriendlyNameRawMonitor[4];
	}

	//Dispatches to live monitors, compacting them to the front and clearing the rest
	final void event_name(){
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Enum_UserFriendlyNameRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				// Only monitors not yet terminated receive the event, in their compacted order.
				monitor.event_name();
			}
		}
		// Clears the tail left by dropped monitors.
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
}
