/*
 * Holds the monitors of the password property in an array that starts with room for four. It
 * forwards read, obliterate and endProg to every monitor that has not terminated and calls a
 * monitor's violation handler right after any transition that sets its flag. Each pass also
 * compacts the array in place, so terminated monitors are removed as events are delivered.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class PasswordAuthentication_FillZeroPasswordMonitor_Set extends AbstractMonitorSet<PasswordAuthentication_FillZeroPasswordMonitor> {
	PasswordAuthentication_FillZeroPasswordMonitor_Set() {
		this.size = 0;
		this.elements = new PasswordAuthentication_FillZeroPasswordMonitor[4];
	}

	final void event_read(Object pwd) {
		int numAlive = 0;
		// Live monitors keep their relative order. For example, with size 4 and monitors 0 and 2
		// terminated, the array becomes m1, m3, null, null and size becomes 2.
		for (int i = 0; i < size; i++) {
			PasswordAuthentication_FillZeroPasswordMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_read(pwd);
				if(monitor.PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation)
					monitor.Prop_1_handler_violation();
			}
		}
		// Nulling the tail drops the last references this array holds to removed monitors.
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_obliterate(Object pwd) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			PasswordAuthentication_FillZeroPasswordMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_obliterate(pwd);
				if(monitor.PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation)
					monitor.Prop_1_handler_violation();
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_endProg() {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			PasswordAuthentication_FillZeroPasswordMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_endProg();
				if(monitor.PasswordAuthentication_FillZeroPasswordMonitor_Prop_1_Category_violation)
					monitor.Prop_1_handler_violation();
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

}
