/*
 * Passes the manipulate and close events to a group of file monitors, dropping terminated ones in
 * place and running the match handler for each monitor whose flag the event set.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.RandomAccessFile;

final class RandomAccessFile_ManipulateAfterCloseMonitor_Set extends AbstractMonitorSet<RandomAccessFile_ManipulateAfterCloseMonitor> {
	RandomAccessFile_ManipulateAfterCloseMonitor_Set(){
		super();
		this.size = 0;
		this.elements = new RandomAccessFile_ManipulateAfterCloseMonitor[4];
	}

	final void event_manipulate(RandomAccessFile f) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			RandomAccessFile_ManipulateAfterCloseMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				// numAlive never exceeds i, so this only overwrites a slot already visited.
				elements[numAlive] = monitor;
				numAlive++;
				monitor.Prop_1_event_manipulate(f);
				// Both events always return true, so the flag alone decides; a monitor left in
				// state 2 reports again on every further manipulate.
				if(monitor.RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_close(RandomAccessFile f) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			RandomAccessFile_ManipulateAfterCloseMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.Prop_1_event_close(f);
				if(monitor.RandomAccessFile_ManipulateAfterCloseMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		// Nulling the tail keeps dropped monitors from staying reachable through the array.
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}

}
