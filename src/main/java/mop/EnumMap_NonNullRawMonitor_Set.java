/*
 * Holds EnumMap_NonNullRawMonitor instances and forwards each insertnull event, carrying either
 * one value or a whole map, to every monitor not yet terminated. While dispatching, it compacts
 * the array in place, so terminated monitors drop out and size shrinks to the live count.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Map;

//Monitor Set for EnumMap_NonNullRawMonitor
final class EnumMap_NonNullRawMonitor_Set extends AbstractMonitorSet<EnumMap_NonNullRawMonitor>{
	
	EnumMap_NonNullRawMonitor_Set(){
		size = 0;
		elements = new EnumMap_NonNullRawMonitor[4];
	}

	//Dispatches to live monitors, compacting them to the front and clearing the rest
	final void event_insertnull(Object e){
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			EnumMap_NonNullRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				// numAlive never exceeds i, so this write only overwrites a slot already read.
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
	
	final void event_insertnull(Map m){
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			EnumMap_NonNullRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.event_insertnull(m);
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	
}
