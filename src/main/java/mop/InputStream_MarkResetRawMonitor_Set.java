/*
 * Forwards mark-or-reset events to each live monitor in the set, compacting out terminated ones as
 * it goes.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

@SuppressWarnings("all")
final class InputStream_MarkResetRawMonitor_Set extends AbstractMonitorSet<InputStream_MarkResetRawMonitor> {

	InputStream_MarkResetRawMonitor_Set() {
		this.size = 0;
		this.elements = new InputStream_MarkResetRawMonitor[4];
	}

    final void event_mark_or_reset() {
		int last = 0;
		for(int j = 0; j < size; j++) {
			InputStream_MarkResetRawMonitor monitor = elements[j];
			if(!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
				// The return value is ignored; the monitor logs on its own, so no handler check
				// follows.
				monitor.event_mark_or_reset();
			}
		}
		for(int i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;
	}
}
