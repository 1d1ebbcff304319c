/*
 * Keeps the monitors for one socket and forwards each event to every monitor not reporting
 * isTerminated(), calling a monitor's handler when the event set its match flag. The same pass
 * compacts the array in place, keeping live monitors in order.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class Socket_ReuseAddressMonitor_Set extends AbstractMonitorSet<Socket_ReuseAddressMonitor>{

	/**
	 * Starts empty with room for four monitors.
	 */
	Socket_ReuseAddressMonitor_Set() {
		this.size = 0;
		this.elements = new Socket_ReuseAddressMonitor[4];
	}

	/**
	 * A survivor is copied to elements[last] before the event is sent; last never passes i, so
	 * only slots already read are overwritten. Example: size 3 with element 1 terminated leaves
	 * element 0 in place, moves element 2 to slot 1, nulls slot 2 and sets size to 2.
	 */
	final void event_create_connected(java.net.Socket sock) {
		int last = 0;
		for(int i = 0; i < this.size; i++) {
			Socket_ReuseAddressMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last = last + 1;
				monitor.Prop_1_event_create_connected(sock);
				if(monitor.Socket_ReuseAddressMonitor_Prop_1_Category_match){
					monitor.Prop_1_handler_match();
				}

			}
		}
		// Clears the vacated tail so dropped monitors are no longer held by the array.
		for(int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}

	/**
	 * Same compaction and dispatch, sending create_unconnected.
	 */
	final void event_create_unconnected(java.net.Socket sock) {
		int last = 0;
		for(int i = 0; i < this.size; i++) {
			Socket_ReuseAddressMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last = last + 1;
				monitor.Prop_1_event_create_unconnected(sock);
				if(monitor.Socket_ReuseAddressMonitor_Prop_1_Category_match){
					monitor.Prop_1_handler_match();
				}

			}
		}
		for(int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}

	/**
	 * Same compaction and dispatch, sending bind.
	 */
	final void event_bind(java.net.Socket sock) {
		int last = 0;
		for(int i = 0; i < this.size; i++) {
			Socket_ReuseAddressMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last = last + 1;
				monitor.Prop_1_event_bind(sock);
				if(monitor.Socket_ReuseAddressMonitor_Prop_1_Category_match){
					monitor.Prop_1_handler_match();
				}

			}
		}
		for(int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}

	/**
	 * Same compaction and dispatch, sending set.
	 */
	final void event_set(java.net.Socket sock) {
		int last = 0;
		for(int i = 0; i < this.size; i++) {
			Socket_ReuseAddressMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last = last + 1;
				monitor.Prop_1_event_set(sock);
				if(monitor.Socket_ReuseAddressMonitor_Prop_1_Category_match){
					monitor.Prop_1_handler_match();
				}

			}
		}
		for(int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}
}
