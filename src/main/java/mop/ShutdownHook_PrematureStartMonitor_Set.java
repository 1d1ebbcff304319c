/*
 * Holds the monitors for one binding and forwards each of the four events to every live one,
 * compacting terminated monitors out of the array in the same pass. After each event, a monitor
 * whose err flag is set has its err handler called.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class ShutdownHook_PrematureStartMonitor_Set extends AbstractMonitorSet<ShutdownHook_PrematureStartMonitor>  {

	ShutdownHook_PrematureStartMonitor_Set() {
		this.size = 0;
		this.elements = new ShutdownHook_PrematureStartMonitor[4];
	}

	final void event_good_register(Thread t) {
		int last = 0;

		for(int i = 0; i < this.size; i++) {
			ShutdownHook_PrematureStartMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;

			// The register methods return false when the thread's state does not fit the event and
			// then leave the err flag from an earlier event in place; handled keeps that stale
			// flag from being reported again.
			boolean handled = monitor.Prop_1_event_good_register(t);

				if(handled && monitor.ShutdownHook_PrematureStartMonitor_Prop_1_Category_err) {
					monitor.Prop_1_handler_err();
				}

			}
		}

		for(int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last ;
	}

	final void event_bad_register(Thread t) {
		int last = 0;

		for(int i = 0; i < this.size; i++) {
			ShutdownHook_PrematureStartMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;

			boolean handled = monitor.Prop_1_event_bad_register(t);

				if(handled && monitor.ShutdownHook_PrematureStartMonitor_Prop_1_Category_err) {
					monitor.Prop_1_handler_err();
				}

			}
		}

		for(int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last ;
	}

	final void event_unregister(Thread t) {
		int last = 0;

		for(int i = 0; i < this.size; i++) {
			ShutdownHook_PrematureStartMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;

			// Unregister and userstart always return true, so the flag is read without a handled
			// check.
			monitor.Prop_1_event_unregister(t);

				if(monitor.ShutdownHook_PrematureStartMonitor_Prop_1_Category_err) {
					monitor.Prop_1_handler_err();
				}

			}
		}

		// Clears the slots left by dropped monitors before shrinking size, so none stay
		// referenced.
		for(int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last ;
	}

	final void event_userstart(Thread t) {
		int last = 0;

		for(int i = 0; i < this.size; i++) {
			ShutdownHook_PrematureStartMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;

			monitor.Prop_1_event_userstart(t);

				if(monitor.ShutdownHook_PrematureStartMonitor_Prop_1_Category_err) {
					monitor.Prop_1_handler_err();
				}

			}
		}

		for(int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last ;
	}

}
