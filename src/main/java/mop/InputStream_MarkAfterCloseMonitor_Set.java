/*
 * Holds the monitors of one parameter binding in a growable array and forwards mark and close
 * events to each of them.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.InputStream;

@SuppressWarnings("all")
final class InputStream_MarkAfterCloseMonitor_Set extends AbstractMonitorSet<InputStream_MarkAfterCloseMonitor> {

	InputStream_MarkAfterCloseMonitor_Set() {
		this.size = 0;
		// Starting capacity is 4; size counts the filled prefix.
		this.elements = new InputStream_MarkAfterCloseMonitor[4];
	}

    final void event_mark(InputStream i) {
		// Compacts in place while dispatching: live monitors slide down to index last and get the
		// event, and terminated ones are skipped and dropped. Each live monitor whose match flag
		// is set after the event gets its handler called.
		int last = 0;
		for(int j = 0; j < size; j++) {
			InputStream_MarkAfterCloseMonitor monitor = elements[j];
			if(!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
				monitor.Prop_1_event_mark(i);
			if(monitor.InputStream_MarkAfterCloseMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match();
			}
			}
		}
		// Nulls the freed tail so dropped monitors are not kept reachable, then shrinks size; e.g.
		// size 4 with one terminated monitor leaves last 3 and clears elements[3].
		for(int k = last; k < size; k++) {
			elements[k] = null;
		}
		size = last;
	}

    final void event_close(InputStream i) {
		int last = 0;
		for(int j = 0; j < size; j++) {
			InputStream_MarkAfterCloseMonitor monitor = elements[j];
			if(!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
				monitor.Prop_1_event_close(i);
			if(monitor.InputStream_MarkAfterCloseMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match();
			}
			}
		}
		for(int k = last; k < size; k++) {
			elements[k] = null;
		}
		size = last;
	}
}
