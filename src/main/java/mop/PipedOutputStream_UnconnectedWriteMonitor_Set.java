/*
 * Holds PipedOutputStream monitors in an array whose first size slots are live, and passes each
 * event to them. Each event_* method skips and removes monitors whose isTerminated() is true by
 * copying survivors toward the front, calls the matching event on each survivor, and runs its fail
 * handler at once if its flag is set. Trailing slots are then nulled and size lowered to the
 * survivor count. The six methods share this pass and differ only in the monitor method called.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.PipedOutputStream;

final class PipedOutputStream_UnconnectedWriteMonitor_Set extends AbstractMonitorSet<PipedOutputStream_UnconnectedWriteMonitor>{

	PipedOutputStream_UnconnectedWriteMonitor_Set(){
		this.size = 0;
		// Empty at first, with four slots.
		this.elements = new PipedOutputStream_UnconnectedWriteMonitor[4];
	}

	final void event_create(PipedOutputStream o) {
		int numAlive = 0;
		// Example: size 2 with the first monitor terminated moves the second to slot 0, nulls slot
		// 1 and sets size to 1.
		for(int i = 0; i < size; i++){
			PipedOutputStream_UnconnectedWriteMonitor monitor = elements[i];
			// A terminated monitor is neither notified nor kept.
			if(!(monitor.isTerminated())){
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_create(o);
				}
				// Checked immediately after this monitor's event, so it shows that event's
				// outcome; a failed monitor logs on each later event.
				if(monitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		// Clearing slots past numAlive releases removed monitors for garbage collection.
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_create_io(PipedOutputStream o) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			PipedOutputStream_UnconnectedWriteMonitor monitor = elements[i];
			if(!(monitor.isTerminated())){
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_create_io(o);
				}
				if(monitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_create_oi(PipedOutputStream o) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			PipedOutputStream_UnconnectedWriteMonitor monitor = elements[i];
			if(!(monitor.isTerminated())){
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_create_oi(o);
				}
				if(monitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_connect1(PipedOutputStream o) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			PipedOutputStream_UnconnectedWriteMonitor monitor = elements[i];
			if(!(monitor.isTerminated())){
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_connect1(o);
				}
				if(monitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_connect2(PipedOutputStream o) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			PipedOutputStream_UnconnectedWriteMonitor monitor = elements[i];
			if(!(monitor.isTerminated())){
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_connect2(o);
				}
				if(monitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	/**
	 * Delivers write; any live monitor not yet in state 2 moves to 3 and its handler logs.
	 */
	final void event_write(PipedOutputStream o) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			PipedOutputStream_UnconnectedWriteMonitor monitor = elements[i];
			if(!(monitor.isTerminated())){
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_write(o);
				}
				if(monitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}


}
