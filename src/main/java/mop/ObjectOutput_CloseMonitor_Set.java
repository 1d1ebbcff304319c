/*
 * Passes ObjectOutput events to each non-terminated close monitor. The violation handler is called
 * whenever the step just taken leaves that monitor's flag set. Live monitors are compacted to the
 * front and terminated ones are removed.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class ObjectOutput_CloseMonitor_Set extends AbstractMonitorSet<mop.ObjectOutput_CloseMonitor>{
	ObjectOutput_CloseMonitor_Set(){
		this.size = 0;
		this.elements = new mop.ObjectOutput_CloseMonitor[4];
	}
	/**
	 * Survivors keep their relative order. For example, [A, B(terminated), C] becomes [A, C, null]
	 * with size 2.
	 */
	final void event_create(java.io.ObjectOutput o) {
		int i = 0, j = 0;
		for(; j < size; j++){
			mop.ObjectOutput_CloseMonitor monitor = elements[j];
			if(!monitor.isTerminated()){
				elements[i] = monitor;
				i++;
					monitor.Prop_1_event_create(o);
					// The flag comes from this event's transition alone, so entering state 2
					// reports once.
					if(monitor.ObjectOutput_CloseMonitor_Prop_1_Category_violation) {
						monitor.Prop_1_handler_violation();
					}
			}
		}
		// Clearing the tail drops references to terminated monitors.
		for(j = i; j < size; j++) {
			elements[j] = null;
		}
		size = i;
	}
	final void event_close(java.io.ObjectOutput o) {
		int i = 0, j = 0;
		for(; j < size; j++){
			mop.ObjectOutput_CloseMonitor monitor = elements[j];
			if(!monitor.isTerminated()){
				elements[i] = monitor;
				i++;
					monitor.Prop_1_event_close(o);
					if(monitor.ObjectOutput_CloseMonitor_Prop_1_Category_violation) {
						monitor.Prop_1_handler_violation();
					}
			}
		}
		for(j = i; j < size; j++) {
			elements[j] = null;
		}
		size = i;
	}
	/**
	 * Without an output argument, each live monitor steps only its own automaton.
	 */
	final void event_endProg() {
		int i = 0, j = 0;
		for(; j < size; j++){
			mop.ObjectOutput_CloseMonitor monitor = elements[j];
			if(!monitor.isTerminated()){
				elements[i] = monitor;
				i++;
					monitor.Prop_1_event_endProg();
					if(monitor.ObjectOutput_CloseMonitor_Prop_1_Category_violation) {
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
