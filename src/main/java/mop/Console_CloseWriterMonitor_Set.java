/*
 * Holds Console_CloseWriterMonitor instances and passes each getwriter or close event to every one
 * that has not terminated. The same pass compacts the array and fires the match handler for any
 * monitor whose event set its flag.
 */
package mop;

final class Console_CloseWriterMonitor_Set extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Console_CloseWriterMonitor> {
	Console_CloseWriterMonitor_Set() {
		this.size = 0;
		this.elements = new Console_CloseWriterMonitor[4];
	}

	final void event_getwriter(java.io.Writer w) {
		// Live monitors are copied down to index last as they are visited, so terminated ones are
		// dropped without a second array. For example, [A, B(terminated), C] with size 3 ends as
		// [A, C] with size 2.
		int last = 0;
		for (int i = 0; i < size; i++) {
			final Console_CloseWriterMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;

				monitor.Prop_1_event_getwriter(w);

				if (monitor.Console_CloseWriterMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		// Nulls the vacated tail slots so dropped monitors are no longer referenced from the
		// array.
		for (int i = last; i < size; i++)
			elements[i] = null;
		size = last;
	}

	final void event_close(java.io.Writer w) {
		int last = 0;
		for (int i = 0; i < size; i++) {
			final Console_CloseWriterMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;

				monitor.Prop_1_event_close(w);

				if (monitor.Console_CloseWriterMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int i = last; i < size; i++)
			elements[i] = null;
		size = last;
	}

}
