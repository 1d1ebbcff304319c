/*
 * Delivers each of four thread events, register, unregister, start and exit, to every monitor in
 * the set that has not terminated, and drops terminated monitors from the array in the same pass.
 * For each live monitor the matching Prop_1 event method runs first, then its unsafe handler if
 * its unsafe flag is set, and last its skipEvent is merged into the set's flag and cleared. The
 * four methods share one shape and differ only in which event method they call.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

@SuppressWarnings("all")
final class ShutdownHook_SystemExitMonitor_Set extends AbstractMonitorSet<ShutdownHook_SystemExitMonitor>{

	/**
	 * Accumulates with OR across every dispatch; no method here ever sets it back to false.
	 */
	boolean skipEvent = false;
	ShutdownHook_SystemExitMonitor_Set(){
		this.size = 0;
		this.elements = new ShutdownHook_SystemExitMonitor[4];
	}
	final void event_register(java.lang.Thread t) {
		int numAlive = 0;

		for(int i = 0; i < size; i++) {
			ShutdownHook_SystemExitMonitor monitor = elements[i];

			if(!monitor.isTerminated()) {
				// Survivors shift down in their old order, so with [A, B terminated, C] the pass
				// leaves [A, C] and numAlive 2.
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_register(t);
if(monitor.ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe) { 
					monitor.Prop_1_handler_unsafe();
				}
				this.skipEvent |= monitor.skipEvent;
				monitor.skipEvent = false;
			}
		}

		// Nulls the slots beyond the survivors so the array no longer holds the dropped monitors.
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_unregister(java.lang.Thread t) {
		int numAlive = 0;

		for(int i = 0; i < size; i++) {
			ShutdownHook_SystemExitMonitor monitor = elements[i];

			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_unregister(t);
if(monitor.ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe) { 
					monitor.Prop_1_handler_unsafe();
				}
				this.skipEvent |= monitor.skipEvent;
				monitor.skipEvent = false;
			}
		}

		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_start(java.lang.Thread t) {
		int numAlive = 0;

		for(int i = 0; i < size; i++) {
			ShutdownHook_SystemExitMonitor monitor = elements[i];

			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_start(t);
if(monitor.ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe) { 
					monitor.Prop_1_handler_unsafe();
				}
				this.skipEvent |= monitor.skipEvent;
				monitor.skipEvent = false;
			}
		}

		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_exit(java.lang.Thread t) {
		int numAlive = 0;

		for(int i = 0; i < size; i++) {
			ShutdownHook_SystemExitMonitor monitor = elements[i];

			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_exit(t);
if(monitor.ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe) { 
					monitor.Prop_1_handler_unsafe();
				}
				this.skipEvent |= monitor.skipEvent;
				monitor.skipEvent = false;
			}
		}

		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}


}
