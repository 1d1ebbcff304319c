/*
 * Fans register, unregister, start and awtcall events out to each monitor in the set that has not
 * terminated, compacting terminated ones out of the array in the same pass. After each live
 * monitor handles the event, its unsafe handler runs if its flag is set, and its skipEvent is
 * folded into the set's flag and cleared so the monitor's next event starts it from false.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

@SuppressWarnings("all")
final class ShutdownHook_UnsafeAWTCallMonitor_Set extends AbstractMonitorSet<ShutdownHook_UnsafeAWTCallMonitor>{

	/**
	 * Since every awtcall sets a monitor's skipEvent, event_awtcall with at least one live monitor
	 * always leaves this true, and nothing here resets it.
	 */
	boolean skipEvent = false;
	ShutdownHook_UnsafeAWTCallMonitor_Set(){
		this.size = 0;
		this.elements = new ShutdownHook_UnsafeAWTCallMonitor[4];
	}
	final void event_register(java.lang.Thread t) {
		int numAlive = 0;

		for(int i = 0; i < size; i++) {
			ShutdownHook_UnsafeAWTCallMonitor monitor = elements[i];

			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_register(t);
// Reads the flag that the event call just above set from the monitor's new state.
if(monitor.ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe) { 
					monitor.Prop_1_handler_unsafe();
				}
				this.skipEvent |= monitor.skipEvent;
				monitor.skipEvent = false;
			}
		}

		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		// An empty set, or one whose monitors are all terminated, ends with size 0.
		size = numAlive;
	}

	final void event_unregister(java.lang.Thread t) {
		int numAlive = 0;

		for(int i = 0; i < size; i++) {
			ShutdownHook_UnsafeAWTCallMonitor monitor = elements[i];

			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_unregister(t);
if(monitor.ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe) { 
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
			ShutdownHook_UnsafeAWTCallMonitor monitor = elements[i];

			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_start(t);
if(monitor.ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe) { 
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

	final void event_awtcall(java.lang.Thread t) {
		int numAlive = 0;

		for(int i = 0; i < size; i++) {
			ShutdownHook_UnsafeAWTCallMonitor monitor = elements[i];

			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_awtcall(t);
if(monitor.ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe) { 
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
