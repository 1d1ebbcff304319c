/*
 * Holds the DeleteTempFile monitors that share one binding and passes each event on to them. Every
 * event method walks the inherited elements array once, moving live monitors to the front in their
 * original order and skipping terminated ones. It delivers the event to each live monitor and
 * calls the violation handler if that monitor's flag is set afterwards. Then it nulls the tail
 * slots and shrinks size to the live count.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.File;

final class File_DeleteTempFileMonitor_Set extends
		AbstractMonitorSet<File_DeleteTempFileMonitor> {

	File_DeleteTempFileMonitor_Set() {
		this.size = 0;
		// Starts with room for four monitors.
		this.elements = new File_DeleteTempFileMonitor[4];
	}
	final void event_create(File f) {
		int numAlive = 0;

		for (int i = 0; i < size; ++i) {
			File_DeleteTempFileMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				// numAlive is never greater than i, so this write never overwrites a slot that has
				// not been read yet.
				elements[numAlive] = monitor;
				numAlive++;

				monitor.Prop_1_event_create(f);
				// The flag is read straight after the event, because the monitor's next event
				// overwrites it.
				if (monitor.File_DeleteTempFileMonitor_Prop_1_Category_violation) {
					monitor.Prop_1_handler_violation();
				}
			}
		}

		// Frees the slots of dropped monitors so they can be collected; with five monitors of
		// which two have terminated, slots 3 and 4 are nulled and size becomes 3.
		for (int i = numAlive; i < size; ++i)
			elements[i] = null;
		size = numAlive;
	}

	final void event_explicit(File f) {
		int numAlive = 0;

		for (int i = 0; i < size; ++i) {
			File_DeleteTempFileMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;

				monitor.Prop_1_event_explicit(f);
				if (monitor.File_DeleteTempFileMonitor_Prop_1_Category_violation) {
					monitor.Prop_1_handler_violation();
				}
			}
		}

		for (int i = numAlive; i < size; ++i)
			elements[i] = null;
		size = numAlive;
	}

	final void event_implicit(File f) {
		int numAlive = 0;

		for (int i = 0; i < size; ++i) {
			File_DeleteTempFileMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;

				monitor.Prop_1_event_implicit(f);
				if (monitor.File_DeleteTempFileMonitor_Prop_1_Category_violation) {
					monitor.Prop_1_handler_violation();
				}
			}
		}

		for (int i = numAlive; i < size; ++i)
			elements[i] = null;
		size = numAlive;
	}

	final void event_endProg() {
		int numAlive = 0;

		for (int i = 0; i < size; ++i) {
			File_DeleteTempFileMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;

				monitor.Prop_1_event_endProg();
				if (monitor.File_DeleteTempFileMonitor_Prop_1_Category_violation) {
					monitor.Prop_1_handler_violation();
				}
			}
		}

		for (int i = numAlive; i < size; ++i)
			elements[i] = null;
		size = numAlive;
	}
}
