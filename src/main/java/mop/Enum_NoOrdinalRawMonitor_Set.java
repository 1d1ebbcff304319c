package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

//Monitor Set for Enum_NoOrdinalRawMonitor
final class Enum_NoOrdinalRawMonitor_Set extends AbstractMonitorSet<Enum_NoOrdinalRawMonitor>{
	
	Enum_NoOrdinalRawMonitor_Set(){
		size = 0;
		elements = new Enum_NoOrdinalRawMonitor[4];
	}

	//Dispatches to live monitors, compacting them to the front and clearing the rest
	final void event_ordinal(){
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Enum_NoOrdinalRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				// Live monitors are compacted before dispatch, and dropped slots are cleared
				// below.
				monitor.event_ordinal();
			}
		}
		// Removes references to terminated monitors past the new size.
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
}
