/*
 * Holds the monitors of the ObjectStreamClass property in an array that starts with room for four.
 * It forwards each event to every monitor that has not terminated and calls a monitor's violation
 * handler right after any transition that sets its flag. Each pass also compacts the array, so
 * terminated monitors are dropped as a side effect of event delivery.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.ObjectStreamClass;

final class ObjectStreamClass_InitializeMonitor_Set extends AbstractMonitorSet<ObjectStreamClass_InitializeMonitor> {
	ObjectStreamClass_InitializeMonitor_Set() {
		this.size = 0;
		this.elements = new ObjectStreamClass_InitializeMonitor[4];
	}

	final void event_create(ObjectStreamClass c) {
		int numAlive = 0;
		// Survivors shift down in their original order. For example, with size 3 and the middle
		// monitor terminated, the array becomes m0, m2, null and size becomes 2.
		for (int i = 0; i < size; i++) {
			ObjectStreamClass_InitializeMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_create(c);
				if(monitor.ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation)
					monitor.Prop_1_handler_violation();
			}
		}
		// Clearing the vacated tail releases the dropped monitors for garbage collection.
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_init(ObjectStreamClass c) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			ObjectStreamClass_InitializeMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_init(c);
				if(monitor.ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation)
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
			ObjectStreamClass_InitializeMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_endProg();
				if(monitor.ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation)
					monitor.Prop_1_handler_violation();
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

}
