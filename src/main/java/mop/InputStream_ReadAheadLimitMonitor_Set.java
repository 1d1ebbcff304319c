/*
 * Holds the read-ahead monitors for one binding and feeds each of the five events to every live
 * monitor. It drops terminated monitors and calls the handler when a monitor's match flag is set
 * after the event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.InputStream;

@SuppressWarnings("all")
final class InputStream_ReadAheadLimitMonitor_Set extends AbstractMonitorSet<InputStream_ReadAheadLimitMonitor> {

	InputStream_ReadAheadLimitMonitor_Set() {
		this.size = 0;
		this.elements = new InputStream_ReadAheadLimitMonitor[4];
	}

    final void event_mark(InputStream i, int l) {
		// Keeps a write index last at or below j: live monitors move down to it, so after the loop
		// the first last slots hold only live monitors in their old order.
		int last = 0;
		for(int j = 0; j < size; j++) {
			InputStream_ReadAheadLimitMonitor monitor = elements[j];
			if(!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
				// Prop_1_event_mark always returns true, so its result is not checked.
				monitor.Prop_1_event_mark(i, l);
			if(monitor.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match();
			}
			}
		}
		// Clears slots past the new size so dropped monitors can be collected.
		for(int k = last; k < size; k++) {
			elements[k] = null;
		}
		size = last;
	}

    final void event_read1(InputStream i, int n) {
		int last = 0;
		for(int j = 0; j < size; j++) {
			InputStream_ReadAheadLimitMonitor monitor = elements[j];
			if(!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
				monitor.Prop_1_event_read1(i, n);
			if(monitor.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match();
			}
			}
		}
		for(int k = last; k < size; k++) {
			elements[k] = null;
		}
		size = last;
	}

    final void event_readn(InputStream i, int n) {
		int last = 0;
		for(int j = 0; j < size; j++) {
			InputStream_ReadAheadLimitMonitor monitor = elements[j];
			if(!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
				monitor.Prop_1_event_readn(i, n);
			if(monitor.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match();
			}
			}
		}
		for(int k = last; k < size; k++) {
			elements[k] = null;
		}
		size = last;
	}

    /**
     * Monitors whose guard rejects the reset return false; they stay in the set but are not
     * checked for a match.
     */
    final void event_badreset(InputStream i) {
		int last = 0;
		for(int j = 0; j < size; j++) {
			InputStream_ReadAheadLimitMonitor monitor = elements[j];
			if(!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
				// Checking handled matters: a monitor whose guard returned false keeps a match
				// flag from an earlier event, which would otherwise fire the handler again.
				boolean handled = monitor.Prop_1_event_badreset(i);
			if(handled && monitor.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match();
			}
			}
		}
		for(int k = last; k < size; k++) {
			elements[k] = null;
		}
		size = last;
	}

    final void event_goodreset(InputStream i) {
		int last = 0;
		for(int j = 0; j < size; j++) {
			InputStream_ReadAheadLimitMonitor monitor = elements[j];
			if(!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
				// Same check as for badreset; goodreset never leads into state 1, so the flag is
				// false whenever handled is true.
				boolean handled = monitor.Prop_1_event_goodreset(i);
			if(handled && monitor.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match) {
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
