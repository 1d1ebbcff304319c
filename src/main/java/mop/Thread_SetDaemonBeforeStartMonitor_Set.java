/*
 * Routes start and setDaemon events for one thread binding to every live monitor, runs the failure
 * handler for any monitor whose fail flag is set after the event, and drops terminated monitors
 * while compacting the array.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class Thread_SetDaemonBeforeStartMonitor_Set extends AbstractMonitorSet<Thread_SetDaemonBeforeStartMonitor> {
	
	Thread_SetDaemonBeforeStartMonitor_Set() {
		this.size = 0;
		this.elements = new Thread_SetDaemonBeforeStartMonitor[4];
	}
	
	final void event_start(final Thread t) {
		int last_alive = 0;
		for (int i = 0; i < this.size; i++) {
			Thread_SetDaemonBeforeStartMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last_alive] = monitor;
				last_alive++;
				monitor.Prop_1_event_start(t);
				// Both event methods always return true, so only the flag decides whether the
				// handler runs.
				if(monitor.Thread_SetDaemonBeforeStartMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		for (int i = last_alive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last_alive;
	}
	final void event_setDaemon(final Thread t) {
		int last_alive = 0;
		for (int i = 0; i < this.size; i++) {
			Thread_SetDaemonBeforeStartMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last_alive] = monitor;
				last_alive++;
				monitor.Prop_1_event_setDaemon(t);
				if(monitor.Thread_SetDaemonBeforeStartMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail();
				}
			}
		}
		// Nulls the freed tail so that dropped monitors are not held; size then counts only
		// survivors.
		for (int i = last_alive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last_alive;
	}
}
