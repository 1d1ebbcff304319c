package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

//Monitor Set for Double_StaticFactoryRawMonitor
final class Double_StaticFactoryRawMonitor_Set extends AbstractMonitorSet<Double_StaticFactoryRawMonitor>{
	
	Double_StaticFactoryRawMonitor_Set(){
		size = 0;
		// Starts with room for four monitors.
		elements = new Double_StaticFactoryRawMonitor[4];
	}

	//Dispatches to live monitors, compacting them to the front and clearing the rest
	final void event_constructor_create(Double d){
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			Double_StaticFactoryRawMonitor monitor = elements[i];
			// Terminated monitors are dropped and survivors slide down in their original order, so
			// elements[0..numAlive) holds only live monitors.
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.event_constructor_create(d);
			}
		}
		// Clears the vacated tail so dropped monitors are no longer referenced.
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	
}
