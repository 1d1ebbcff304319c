/*
 * Keeps a packed array of Socket_OutputStreamUnavailableMonitor instances and sends each of the
 * six socket events to every monitor that is not terminated. It calls Prop_1_handler_fail on any
 * monitor whose fail flag is set after the step. Every event method has the same shape: it
 * forwards and compacts in a single pass. Live monitors slide down to index numAlive, the slots
 * past it are nulled and size shrinks, so terminated monitors are dropped whenever an event
 * arrives.
 */
package mop;

final class Socket_OutputStreamUnavailableMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<mop.Socket_OutputStreamUnavailableMonitor>{

	Socket_OutputStreamUnavailableMonitor_Set() {
		// No method here adds monitors, so this only sets an empty set with a starting capacity of
		// four.
		this.size = 0;
		this.elements = new Socket_OutputStreamUnavailableMonitor[4];
	}

	final void event_create_connected(java.net.Socket sock) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_OutputStreamUnavailableMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_create_connected(sock);
					// The event call has just rewritten the fail flag, so the flag reflects this
					// event only. Once a monitor is in state 4, every later event sets the flag
					// again and the handler runs again.
					if(monitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail) {
						monitor.Prop_1_handler_fail();
					}
				}
			}
		}
		// Clears the tail left by compaction so the array keeps no references to dropped monitors.
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_create_unconnected(java.net.Socket sock) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_OutputStreamUnavailableMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_create_unconnected(sock);
					if(monitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail) {
						monitor.Prop_1_handler_fail();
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
			Socket_OutputStreamUnavailableMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_connect(sock);
					if(monitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail) {
						monitor.Prop_1_handler_fail();
					}
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_get(java.net.Socket sock) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_OutputStreamUnavailableMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_get(sock);
					if(monitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail) {
						monitor.Prop_1_handler_fail();
					}
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_close(java.net.Socket sock) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_OutputStreamUnavailableMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_close(sock);
					if(monitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail) {
						monitor.Prop_1_handler_fail();
					}
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}

	final void event_shutdown(java.net.Socket sock) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_OutputStreamUnavailableMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_shutdown(sock);
					if(monitor.Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail) {
						monitor.Prop_1_handler_fail();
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
