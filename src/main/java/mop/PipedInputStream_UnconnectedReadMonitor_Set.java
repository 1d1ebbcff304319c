/*
 * Keeps the monitors in a compact array and fans each event out to them. Every event_* method
 * walks the first size slots, drops monitors whose isTerminated() is true by sliding live ones
 * left, delivers the event to each live monitor, and calls that monitor's fail handler when its
 * flag is set after the event. It then nulls the freed tail slots and shrinks size. The six
 * methods differ only in which monitor event they call.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.PipedInputStream;

final class PipedInputStream_UnconnectedReadMonitor_Set extends AbstractMonitorSet<PipedInputStream_UnconnectedReadMonitor>{

	PipedInputStream_UnconnectedReadMonitor_Set(){
		this.size = 0;
		// Starts empty with four slots.
		this.elements = new PipedInputStream_UnconnectedReadMonitor[4];
	}

	final void event_create(PipedInputStream i) {
		int numAlive = 0;
		// Example: size 3 with the middle monitor terminated keeps the first at 0, moves the third
		// to 1, nulls slot 2 and leaves size 2.
		for(int i_ = 0; i_ < size; i_++){
			PipedInputStream_UnconnectedReadMonitor monitor = elements[i_];
			// Terminated monitors get no event and are not copied forward, which removes them.
			if(!(monitor.isTerminated())){
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_create(i);
				}
				// The flag is read right after this monitor's own event, so it reflects the state
				// that event produced; a monitor already in state 3 logs again on every event.
				if(monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		// Nulling the tail drops references to removed monitors so they can be garbage collected.
		for(int i_ = numAlive; i_ < size; i_++) {
			elements[i_] = null;
		}
		size = numAlive;
	}

	final void event_create_oi(PipedInputStream i) {
		int numAlive = 0;
		for(int i_ = 0; i_ < size; i_++){
			PipedInputStream_UnconnectedReadMonitor monitor = elements[i_];
			if(!(monitor.isTerminated())){
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_create_oi(i);
				}
				if(monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i_ = numAlive; i_ < size; i_++) {
			elements[i_] = null;
		}
		size = numAlive;
	}

	final void event_create_io(PipedInputStream i) {
		int numAlive = 0;
		for(int i_ = 0; i_ < size; i_++){
			PipedInputStream_UnconnectedReadMonitor monitor = elements[i_];
			if(!(monitor.isTerminated())){
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_create_io(i);
				}
				if(monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i_ = numAlive; i_ < size; i_++) {
			elements[i_] = null;
		}
		size = numAlive;
	}

	final void event_connect1(PipedInputStream i) {
		int numAlive = 0;
		for(int i_ = 0; i_ < size; i_++){
			PipedInputStream_UnconnectedReadMonitor monitor = elements[i_];
			if(!(monitor.isTerminated())){
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_connect1(i);
				}
				if(monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i_ = numAlive; i_ < size; i_++) {
			elements[i_] = null;
		}
		size = numAlive;
	}

	final void event_connect2(PipedInputStream i) {
		int numAlive = 0;
		for(int i_ = 0; i_ < size; i_++){
			PipedInputStream_UnconnectedReadMonitor monitor = elements[i_];
			if(!(monitor.isTerminated())){
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_connect2(i);
				}
				if(monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i_ = numAlive; i_ < size; i_++) {
			elements[i_] = null;
		}
		size = numAlive;
	}

	/**
	 * A read keeps state 2 only when the monitor is already in 2; from 0 or 1 it moves to 3 and
	 * the handler logs.
	 */
	final void event_read(PipedInputStream i) {
		int numAlive = 0;
		for(int i_ = 0; i_ < size; i_++){
			PipedInputStream_UnconnectedReadMonitor monitor = elements[i_];
			if(!(monitor.isTerminated())){
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_read(i);
				}
				if(monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for(int i_ = numAlive; i_ < size; i_++) {
			elements[i_] = null;
		}
		size = numAlive;
	}


}
