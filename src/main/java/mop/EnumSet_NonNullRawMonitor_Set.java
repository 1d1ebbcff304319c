/*
 * Holds EnumSet_NonNullRawMonitor instances and forwards each insertnull event, carrying either
 * one value or a whole collection, to every monitor not yet terminated. While dispatching, it
 * compacts the array in place, so terminated monitors drop out and size shrinks to the live count.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Collection;

//Monitor Set for EnumSet_NonNullRawMonitor
final class EnumSet_NonNullRawMonitor_Set extends AbstractMonitorSet<EnumSet_NonNullRawMonitor>{
	
	EnumSet_NonNullRawMonitor_Set(){
		size = 0;
		elements = new EnumSet_NonNullRawMonitor[4];
	}

	//Dispatches to live monitors, compacting them to the front and clearing the rest
	final void event_insertnull(Object e){
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			EnumSet_NonNullRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.event_insertnull(e);
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	
	final void event_insertnull(Collection c){
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			EnumSet_NonNullRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.event_insertnull(c);
			}
		}
		// Null out the tail; e.g. size 4 with 3 live monitors clears slot 3 and leaves size 3.
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	
}
