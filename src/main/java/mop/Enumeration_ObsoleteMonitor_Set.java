package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Enumeration;

//Monitor Set for Enumeration_ObsoleteMonitor
final class Enumeration_ObsoleteMonitor_Set extends AbstractMonitorSet<Enumeration_ObsoleteMonitor>{
	
	Enumeration_ObsoleteMonitor_Set(){
		size = 0;
		elements = new Enumeration_ObsoleteMonitor[4];
	}

	//Dispatches to live monitors, compacting them to the front and clearing the rest
	final void event_use(Enumeration e){
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Enumeration_ObsoleteMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.Prop_1_event_use(e);
				// The handler runs only when this use moved the monitor into state 1.
				if (monitor.Enumeration_ObsoleteMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		// Nulls slots left behind by terminated monitors.
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
}
