/*
 * Forwards each insert event to every live raw monitor. Terminated monitors are compacted out of
 * the array in the same pass. No match or fail flag is checked, because the raw monitor does its
 * own logging.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Vector;

final class Vector_InsertIndexRawMonitor_Set extends AbstractMonitorSet <Vector_InsertIndexRawMonitor> {
	Vector_InsertIndexRawMonitor_Set(){
		size = 0;
		elements = new Vector_InsertIndexRawMonitor[4];
	}
	final void event_insert(Vector v, int index) {
		int last = 0;
		for(int i = 0; i < size; i++) {
			Vector_InsertIndexRawMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
						monitor.event_insert(v, index);
			}
		}
		for(int i = last; i < size; i++) {
			elements[i] = null;
		}
		// After the pass, size counts only the live monitors kept in the front slots.
		size = last;
	}
}
