/*
 * Fans each of four events out to every stored monitor, removing terminated monitors in the same
 * pass. Each method walks the inherited elements array up to size, advances live monitors, and
 * runs a monitor's match handler when its match flag is set after the event.
 */
package rvm;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class SafeMapIteratorMonitor_Set extends AbstractMonitorSet<SafeMapIteratorMonitor> {
	SafeMapIteratorMonitor_Set() {
		this.size = 0;
		// Starts empty with room for four monitors.
		this.elements = new SafeMapIteratorMonitor[4];
	}
	final void event_createColl(String map,String coll) {
		// numAlive is the write index: live monitors shift left over terminated ones and keep
		// their order, so [A, B terminated, C] becomes [A, C].
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			SafeMapIteratorMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.Prop_1_event_createColl(map,coll);
				// Checked right after this monitor's event call, so the handler runs only when
				// that step leaves it in a match.
				if (monitor.Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		// Clears the slots past the survivors so removed monitors are no longer referenced.
		for (int i = numAlive; i < size; ++i) {
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_createIter(String coll,String iter) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			SafeMapIteratorMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.Prop_1_event_createIter(coll,iter);
				if (monitor.Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int i = numAlive; i < size; ++i) {
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_useIter(String i) {
		int numAlive = 0;
		// The index is j because the parameter is named i.
		for(int j = 0; j < size; j++){
			SafeMapIteratorMonitor monitor = elements[j];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.Prop_1_event_useIter(i);
				if (monitor.Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int j = numAlive; j < size; ++j) {
			elements[j] = null;
		}
		size = numAlive;
	}
	final void event_updateMap(String map) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			SafeMapIteratorMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				monitor.Prop_1_event_updateMap(map);
				if (monitor.Prop_1_Category_match) {
					monitor.Prop_1_handler_match();
				}
			}
		}
		for (int i = numAlive; i < size; ++i) {
			elements[i] = null;
		}
		size = numAlive;
	}
}
