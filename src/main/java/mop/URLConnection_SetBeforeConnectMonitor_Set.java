/*
 * Holds a growable array of set-before-connect monitors and forwards each event to the live ones.
 * Each event pass also compacts the array, dropping monitors that report themselves terminated.
 * After a live monitor takes the event, its fail flag is checked and the fail handler runs if the
 * flag is set.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.net.URLConnection;

final class URLConnection_SetBeforeConnectMonitor_Set extends AbstractMonitorSet <URLConnection_SetBeforeConnectMonitor> {
	URLConnection_SetBeforeConnectMonitor_Set(){
		size = 0;
		elements = new URLConnection_SetBeforeConnectMonitor[4];
	}
	final void event_set(URLConnection c) {
		// last is the write index for in-place compaction. For example, with [a, b, c] where b is
		// terminated, a and c are moved down to give [a, c, c]; the tail is then cleared and size
		// becomes 2.
		int last = 0;
		for(int i = 0; i < size; i++) {
			URLConnection_SetBeforeConnectMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
		monitor.Prop_1_event_set(c);
		// The flag is read right after the event, because the monitor rewrites it on each event.
		if(monitor.URLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail) {
			monitor.Prop_1_handler_fail();
		}
			}
		}
		// Null out the vacated slots so the array no longer references dropped monitors.
		for(int i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;
	}
	/**
	 * Uses the same compaction pass as event_set, but forwards the connect event.
	 */
	final void event_connect(URLConnection c) {
		int last = 0;
		for(int i = 0; i < size; i++) {
			URLConnection_SetBeforeConnectMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last++;
		monitor.Prop_1_event_connect(c);
		if(monitor.URLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail) {
			monitor.Prop_1_handler_fail();
		}
			}
		}
		for(int i = last; i < size; i++) {
			elements[i] = null;
		}
		size = last;
	}
}
