/*
 * Holds the newSetFromMap monitors and dispatches create, bad_create and access events to every
 * monitor not yet terminated. It logs through Prop_1_handler_match whenever a monitor's match flag
 * is set after the event. Terminated monitors are dropped by moving survivors to the front and
 * nulling the rest.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Map;

final class Collections_NewSetFromMapMonitor_Set extends AbstractMonitorSet<Collections_NewSetFromMapMonitor>{
	Collections_NewSetFromMapMonitor_Set() {
		this.size = 0;
		this.elements = new Collections_NewSetFromMapMonitor[4];
	}

	final void event_create(Map map) {
		int last = 0;
		for(int i = 0; i < size; i++) {
			Collections_NewSetFromMapMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
	 boolean handled = monitor.Prop_1_event_create(map);
  // The handled check stops a stale flag from firing again when the size filter rejected the
  // event. A rejected call leaves the flag as the previous event set it.
  if(handled && monitor.Collections_NewSetFromMapMonitor_Prop_1_Category_match) {
    monitor.Prop_1_handler_match();
  }
  

			}
		}
		for(int i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;

	}
	final void event_bad_create(Map map) {
		int last = 0;
		for(int i = 0; i < size; i++) {
			Collections_NewSetFromMapMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
	 boolean handled = monitor.Prop_1_event_bad_create(map);
  if(handled && monitor.Collections_NewSetFromMapMonitor_Prop_1_Category_match) {
    monitor.Prop_1_handler_match();
  }
  

			}
		}
		for(int i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;

	}
	final void event_access(Map map) {
		int last = 0;
		for(int i = 0; i < size; i++) {
			Collections_NewSetFromMapMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
	 monitor.Prop_1_event_access(map);
  // Access has no filter and always returns true, so its result is not checked.
  if(monitor.Collections_NewSetFromMapMonitor_Prop_1_Category_match) {
    monitor.Prop_1_handler_match();
  }
  

			}
		}
		for(int i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;

	}

}
