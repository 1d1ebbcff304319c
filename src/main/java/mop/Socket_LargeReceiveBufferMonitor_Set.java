/*
 * Keeps a packed array of Socket_LargeReceiveBufferMonitor instances and passes each socket event
 * to every one not yet terminated, running the match handler of any monitor whose match flag is
 * set after the step. Each event method forwards and filters in the same pass: it slides live
 * monitors down over dropped ones and then nulls the tail, so terminated monitors leave the array
 * whenever an event arrives.
 */
package mop;

final class Socket_LargeReceiveBufferMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<mop.Socket_LargeReceiveBufferMonitor>{

	Socket_LargeReceiveBufferMonitor_Set() {
		this.size = 0;
		this.elements = new Socket_LargeReceiveBufferMonitor[4];
	}

	final void event_create_connected(java.net.Socket sock) {
		int numAlive = 0;
		// Example: with size 3 and the monitor at index 1 terminated, index 0 stays, index 2 moves
		// to 1, slot 2 is nulled below and size becomes 2.
		for(int i = 0; i < size; i++){
			Socket_LargeReceiveBufferMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_create_connected(sock);
					if(monitor.Socket_LargeReceiveBufferMonitor_Prop_1_Category_match) {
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
			Socket_LargeReceiveBufferMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_create_unconnected(sock);
					if(monitor.Socket_LargeReceiveBufferMonitor_Prop_1_Category_match) {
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
			Socket_LargeReceiveBufferMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				{
					monitor.Prop_1_event_connect(sock);
					if(monitor.Socket_LargeReceiveBufferMonitor_Prop_1_Category_match) {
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
	 * The int parameter shadows the size field, so the monitor count is read and written through
	 * this.size here.
	 */
	final void event_set(java.net.Socket sock, int size) {
		int numAlive = 0;
		for(int i = 0; i < this.size; i++){
			Socket_LargeReceiveBufferMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				{
					boolean handled = monitor.Prop_1_event_set(sock, size);
					// The handler runs only when the monitor reports that it handled the event and
					// its match flag is also set.
					if(handled && monitor.Socket_LargeReceiveBufferMonitor_Prop_1_Category_match) {
						monitor.Prop_1_handler_match();
					}
				}
			}
		}
		for(int i = numAlive; i < this.size; i++) {
			elements[i] = null;
		}
		this.size = numAlive;
	}
}
