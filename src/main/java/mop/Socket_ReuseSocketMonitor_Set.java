/*
 * Keeps the monitors for one socket and passes each close, bind or connect event to every monitor
 * not reporting isTerminated(), calling the handler where the match flag was set. In the same
 * pass, live monitors are shifted down over terminated ones, the tail is nulled and size shrinks
 * to the live count.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class Socket_ReuseSocketMonitor_Set extends AbstractMonitorSet<Socket_ReuseSocketMonitor>{

	Socket_ReuseSocketMonitor_Set() {
		this.size = 0;
		this.elements = new Socket_ReuseSocketMonitor[4];
	}

	/**
	 * Writing to elements[last] is sound because last never exceeds i, so only slots already read
	 * are overwritten.
	 */
	final void event_close(java.net.Socket sock) {
		int last = 0;
		for(int i = 0; i < this.size; i++) {
			Socket_ReuseSocketMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last = last + 1;
				monitor.Prop_1_event_close(sock);
				if(monitor.Socket_ReuseSocketMonitor_Prop_1_Category_match){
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
	 * Same pass as event_close, sending bind.
	 */
	final void event_bind(java.net.Socket sock) {
		int last = 0;
		for(int i = 0; i < this.size; i++) {
			Socket_ReuseSocketMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last = last + 1;
				monitor.Prop_1_event_bind(sock);
				if(monitor.Socket_ReuseSocketMonitor_Prop_1_Category_match){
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
	 * Same pass as event_close, sending connect.
	 */
	final void event_connect(java.net.Socket sock) {
		int last = 0;
		for(int i = 0; i < this.size; i++) {
			Socket_ReuseSocketMonitor monitor = this.elements[i];
			if (!monitor.isTerminated()) {
				elements[last] = monitor;
				last = last + 1;
				monitor.Prop_1_event_connect(sock);
				if(monitor.Socket_ReuseSocketMonitor_Prop_1_Category_match){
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
