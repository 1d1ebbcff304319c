/*
 * Holds the monitors for one map binding and routes each of the five map events to those still
 * live. For each live monitor it calls the matching event method and then runs the warning handler
 * when the monitor's match flag is set. Terminated monitors are dropped and the array is compacted
 * in the same pass.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Map;

final class System_WrongKeyOrValueMonitor_Set extends AbstractMonitorSet<System_WrongKeyOrValueMonitor> {
	
	System_WrongKeyOrValueMonitor_Set() {
		this.size = 0;
		this.elements = new System_WrongKeyOrValueMonitor[4];
	}
	
	final void event_createMap(final Map map) {
		// Each loop keeps live monitors in order at the front; slots from last_alive to the old
		// size are nulled so that dropped monitors are no longer held.
		int last_alive = 0;
		for (int i = 0; i < this.size; i++) {
			System_WrongKeyOrValueMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last_alive] = monitor;
				last_alive++;
				monitor.Prop_1_event_createMap(map);
				// No handled check is needed here, because the createMap event method always
				// returns true.
				if(monitor.System_WrongKeyOrValueMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int i = last_alive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last_alive;
	}
	final void event_nullPut(final Map map, final Object key, final Object value) {
		int last_alive = 0;
		for (int i = 0; i < this.size; i++) {
			System_WrongKeyOrValueMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last_alive] = monitor;
				last_alive++;
				boolean handled = monitor.Prop_1_event_nullPut(map, key, value);
				// The handler runs only when the event applied; a put with a non-null key and
				// value returns false and leaves the earlier match flag untouched, so it must not
				// report again.
				if(handled && monitor.System_WrongKeyOrValueMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int i = last_alive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last_alive;
	}
	final void event_nullPut(final Map map, final Map m) {
		int last_alive = 0;
		for (int i = 0; i < this.size; i++) {
			System_WrongKeyOrValueMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last_alive] = monitor;
				last_alive++;
				// A null m makes this call throw, which ends the loop before the remaining
				// monitors see the event.
				boolean handled = monitor.Prop_1_event_nullPut(map, m);
				if(handled && monitor.System_WrongKeyOrValueMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int i = last_alive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last_alive;
	}
	final void event_nullQuery(final Map map, final Object key) {
		int last_alive = 0;
		for (int i = 0; i < this.size; i++) {
			System_WrongKeyOrValueMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last_alive] = monitor;
				last_alive++;
				boolean handled = monitor.Prop_1_event_nullQuery(map, key);
				if(handled && monitor.System_WrongKeyOrValueMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int i = last_alive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last_alive;
	}
	final void event_notStringQuery(final Map map, final Object key) {
		int last_alive = 0;
		for (int i = 0; i < this.size; i++) {
			System_WrongKeyOrValueMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				this.elements[last_alive] = monitor;
				last_alive++;
				boolean handled = monitor.Prop_1_event_notStringQuery(map, key);
				if(handled && monitor.System_WrongKeyOrValueMonitor_Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int i = last_alive; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last_alive;
	}
}
