/*
 * Holds the monitors for one binding and forwards each event to every live one. In one pass over
 * the array, each event method moves live monitors to the front, dispatches the event to them and
 * calls the match handler when a monitor's flag is set afterwards; terminated monitors are
 * dropped.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class ShutdownHook_LateRegisterMonitor_Set extends AbstractMonitorSet<ShutdownHook_LateRegisterMonitor>  {

	ShutdownHook_LateRegisterMonitor_Set() {
		this.size = 0;
		this.elements = new ShutdownHook_LateRegisterMonitor[4];
	}

	final void event_register(Thread t) {
		int last = 0;

		// last never exceeds i, so moving a monitor down to slot last never overwrites one still
		// to be visited.
		for(int i = 0; i < this.size; i++) {
			ShutdownHook_LateRegisterMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;

			monitor.Prop_1_event_register(t);

				if(monitor.ShutdownHook_LateRegisterMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}

			}
		}

		// Nulls the slots left by dropped monitors before shrinking size, so none stay referenced.
		for(int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last ;
	}

	final void event_unregister(Thread t) {
		int last = 0;

		for(int i = 0; i < this.size; i++) {
			ShutdownHook_LateRegisterMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;

			monitor.Prop_1_event_unregister(t);

				if(monitor.ShutdownHook_LateRegisterMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}

			}
		}

		for(int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last ;
	}

	final void event_start(Thread t) {
		int last = 0;

		for(int i = 0; i < this.size; i++) {
			ShutdownHook_LateRegisterMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;

			boolean handled = monitor.Prop_1_event_start(t);

				// The handled check matters because a start for a thread not in threadSet leaves
				// the flag from the previous event, which may still be true.
				if(handled && monitor.ShutdownHook_LateRegisterMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}

			}
		}

		for(int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last ;
	}

}
