/*
 * Keeps a packed array of Socket_PerformancePreferencesMonitor instances and forwards each of the
 * four socket events to every monitor not yet terminated. It calls Prop_1_handler_match on any
 * monitor whose match flag is set after the step. Forwarding and compaction share one pass: live
 * monitors slide down to index numAlive, the freed tail is nulled and size shrinks, so terminated
 * monitors drop out whenever an event arrives.
 */
package mop;

final class Socket_PerformancePreferencesMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<mop.Socket_PerformancePreferencesMonitor>{

	Socket_PerformancePreferencesMonitor_Set() {
		this.size = 0;
		this.elements = new Socket_PerformancePreferencesMonitor[4];
	}

	final void event_create_connected(java.net.Socket sock) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_PerformancePreferencesMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_create_connected(sock);
					if(monitor.Socket_PerformancePreferencesMonitor_Prop_1_Category_match) {
						monitor.Prop_1_handler_match();
					}
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_create_unconnected(java.net.Socket sock) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_PerformancePreferencesMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_create_unconnected(sock);
					if(monitor.Socket_PerformancePreferencesMonitor_Prop_1_Category_match) {
						monitor.Prop_1_handler_match();
					}
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_connect(java.net.Socket sock) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_PerformancePreferencesMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_connect(sock);
					if(monitor.Socket_PerformancePreferencesMonitor_Prop_1_Category_match) {
						monitor.Prop_1_handler_match();
					}
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	/**
	 * Only set can lead to state 4, from state 1 or 2. Every event from 4 leads to the sink 5, so
	 * each monitor reaches the handler at most once unless it is reset.
	 */
	final void event_set(java.net.Socket sock) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_PerformancePreferencesMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_set(sock);
					if(monitor.Socket_PerformancePreferencesMonitor_Prop_1_Category_match) {
						monitor.Prop_1_handler_match();
					}
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
}
