/*
 * Delivers register, unregister, start and the two Swing call events to every monitor in the set
 * not yet terminated, and removes terminated ones from the array during the same loop. For each
 * live monitor it runs the event method, then the unsafe handler when that monitor's flag is set,
 * then moves the monitor's skipEvent into the set's own flag and clears it. The five methods are
 * identical apart from the event method called.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class ShutdownHook_UnsafeSwingCallMonitor_Set extends AbstractMonitorSet<ShutdownHook_UnsafeSwingCallMonitor> {
	/**
	 * Either Swing call sets each live monitor's skipEvent, so once event_swingcall1 or
	 * event_swingcall2 reaches any live monitor this is true, and it is never reset here.
	 */
	boolean skipEvent = false;
	ShutdownHook_UnsafeSwingCallMonitor_Set() {
		this.size = 0;
		this.elements = new mop.ShutdownHook_UnsafeSwingCallMonitor[4];
	}

	final void event_register(java.lang.Thread t) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			ShutdownHook_UnsafeSwingCallMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				// Writing at numAlive never passes i, so a live monitor is never overwritten
				// before it is read; e.g. [T, A, B] with T terminated becomes [A, B] at indices 0
				// and 1.
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_register(t);
				if (monitor.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) {
					monitor.Prop_1_handler_unsafe();
				}
				skipEvent |= monitor.skipEvent;
				monitor.skipEvent = false;
			}
		}
		// Clearing the tail drops the array's references to removed monitors; size then shrinks to
		// the survivor count, 0 for an empty set.
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_unregister(java.lang.Thread t) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			ShutdownHook_UnsafeSwingCallMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_unregister(t);
				if (monitor.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) {
					monitor.Prop_1_handler_unsafe();
				}
				skipEvent |= monitor.skipEvent;
				monitor.skipEvent = false;
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_start(java.lang.Thread t) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			ShutdownHook_UnsafeSwingCallMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_start(t);
				if (monitor.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) {
					monitor.Prop_1_handler_unsafe();
				}
				skipEvent |= monitor.skipEvent;
				monitor.skipEvent = false;
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_swingcall1(java.lang.Thread t) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			ShutdownHook_UnsafeSwingCallMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_swingcall1(t);
				if (monitor.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) {
					monitor.Prop_1_handler_unsafe();
				}
				skipEvent |= monitor.skipEvent;
				monitor.skipEvent = false;
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_swingcall2(java.lang.Thread t) {
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			ShutdownHook_UnsafeSwingCallMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_swingcall2(t);
				if (monitor.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) {
					monitor.Prop_1_handler_unsafe();
				}
				skipEvent |= monitor.skipEvent;
				monitor.skipEvent = false;
			}
		}
		for (int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
}
