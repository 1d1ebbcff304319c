/*
 * Delivers getreader and close events to the live monitors in the set and runs a monitor's warning
 * handler when the event sets its match flag. In the same pass it packs live monitors to the
 * front, nulls the freed tail slots and updates size.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class Console_CloseReaderMonitor_Set extends AbstractMonitorSet<Console_CloseReaderMonitor>{
	Console_CloseReaderMonitor_Set(){
		this.size = 0;
		this.elements = new Console_CloseReaderMonitor[4];
	}
	final void event_getreader(java.io.Reader r) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Console_CloseReaderMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				// Terminated monitors get no event and are dropped by this copy-down.
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_getreader(r);
				if(monitor.Console_CloseReaderMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_close(java.io.Reader r) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Console_CloseReaderMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_close(r);
				if(monitor.Console_CloseReaderMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}
}
