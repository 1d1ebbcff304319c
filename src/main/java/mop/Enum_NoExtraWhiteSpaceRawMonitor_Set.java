package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

//Monitor Set for Enum_NoExtraWhiteSpaceRawMonitor
final class Enum_NoExtraWhiteSpaceRawMonitor_Set extends AbstractMonitorSet<Enum_NoExtraWhiteSpaceRawMonitor>{
	
	Enum_NoExtraWhiteSpaceRawMonitor_Set(){
		size = 0;
		elements = new Enum_NoExtraWhiteSpaceRawMonitor[4];
	}

	//Dispatches to live monitors, compacting them to the front and clearing the rest
	final void event_valueOf(Class c, String name){
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Enum_NoExtraWhiteSpaceRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				// Both arguments pass through unchanged, and the result is ignored.
				monitor.event_valueOf(c, name);
			}
		}
		// Clears slots of monitors dropped in the loop above.
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
}
