/*
 * Passes ObjectInput events to each non-terminated close monitor. After each monitor's step, the
 * violation handler is called if that monitor's violation flag is set. Live monitors are compacted
 * to the front and terminated ones are removed.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class ObjectInput_CloseMonitor_Set extends AbstractMonitorSet<mop.ObjectInput_CloseMonitor>{
	ObjectInput_CloseMonitor_Set(){
		this.size = 0;
		this.elements = new mop.ObjectInput_CloseMonitor[4];
	}
	/**
	 * numAlive counts the survivors; they are written back in order. For example, [A(terminated),
	 * B] becomes [B, null] with size 1.
	 */
	final void event_create(java.io.ObjectInput i) {
		int numAlive = 0, j = 0;
		for(; j < size; j++){
			mop.ObjectInput_CloseMonitor monitor = elements[j];
			if(!monitor.isTerminated()){
				elements[numAlive] = monitor;
				numAlive++;
					monitor.Prop_1_event_create(i);
					// The flag reflects only the state this event produced, so a monitor already
					// in state 3 does not report again.
					if(monitor.ObjectInput_CloseMonitor_Prop_1_Category_violation) {
						monitor.Prop_1_handler_violation();
					}
			}
		}
		// Nulling the tail releases terminated monitors.
		for(j = numAlive; j < size; j++) {
			elements[j] = null;
		}
		size = numAlive;
	}
	final void event_close(java.io.ObjectInput i) {
		int numAlive = 0, j = 0;
		for(; j < size; j++){
			mop.ObjectInput_CloseMonitor monitor = elements[j];
			if(!monitor.isTerminated()){
				elements[numAlive] = monitor;
				numAlive++;
					monitor.Prop_1_event_close(i);
					if(monitor.ObjectInput_CloseMonitor_Prop_1_Category_violation) {
						monitor.Prop_1_handler_violation();
					}
			}
		}
		for(j = numAlive; j < size; j++) {
			elements[j] = null;
		}
		size = numAlive;
	}
	/**
	 * endProg carries no input, so each live monitor steps its own automaton with no argument.
	 */
	final void event_endProg() {
		int i = 0, j = 0;
		for(; j < size; j++){
			mop.ObjectInput_CloseMonitor monitor = elements[j];
			if(!monitor.isTerminated()){
				elements[i] = monitor;
				i++;
					monitor.Prop_1_event_endProg();
					if(monitor.ObjectInput_CloseMonitor_Prop_1_Category_violation) {
						monitor.Prop_1_handler_violation();
					}
			}
		}
		for(j = i; j < size; j++) {
			elements[j] = null;
		}
		size = i;
	}
}
