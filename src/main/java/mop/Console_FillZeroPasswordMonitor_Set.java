/*
 * Groups Console_FillZeroPasswordMonitor instances and delivers each read, obliterate or endProg
 * event to every one that has not terminated. Terminated monitors are removed in the same pass.
 * The violation flag is checked right after each monitor's own event, so a monitor that reaches
 * state 2 is reported during that call.
 */
package mop;

final class Console_FillZeroPasswordMonitor_Set extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Console_FillZeroPasswordMonitor> {
	Console_FillZeroPasswordMonitor_Set() {
		this.size = 0;
		this.elements = new Console_FillZeroPasswordMonitor[4];
	}

	final void event_read(java.lang.Object pwd) {
		// removeTerminatedMonitors:
		int last = 0;
		// Compaction and delivery share this loop. A monitor found terminated is skipped and
		// overwritten, and every live one is stepped once.
		for (int i = 0; i < size; i++) {
			final Console_FillZeroPasswordMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;

				monitor.Prop_1_event_read(pwd);

				if (monitor.Console_FillZeroPasswordMonitor_Prop_1_Category_violation) {
					monitor.Prop_1_handler_violation();
				}
			}
		}
		// Clears the slots past the new size so removed monitors are not kept reachable from the
		// array.
		for (int i = last; i < size; i++)
			elements[i] = null;
		size = last;

	}

	final void event_obliterate(java.lang.Object pwd) {
		// removeTerminatedMonitors:
		int last = 0;
		for (int i = 0; i < size; i++) {
			final Console_FillZeroPasswordMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;

				monitor.Prop_1_event_obliterate(pwd);

				if (monitor.Console_FillZeroPasswordMonitor_Prop_1_Category_violation) {
					monitor.Prop_1_handler_violation();
				}
			}
		}
		for (int i = last; i < size; i++)
			elements[i] = null;
		size = last;

	}

	/**
	 * endProg takes no password, so it steps every live monitor in this set. Any monitor still in
	 * state 1 reaches state 2 and is reported.
	 */
	final void event_endProg() {
		// removeTerminatedMonitors:
		int last = 0;
		for (int i = 0; i < size; i++) {
			final Console_FillZeroPasswordMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;

				monitor.Prop_1_event_endProg();

				if (monitor.Console_FillZeroPasswordMonitor_Prop_1_Category_violation) {
					monitor.Prop_1_handler_violation();
				}
			}
		}
		for (int i = last; i < size; i++)
			elements[i] = null;
		size = last;

	}

}
