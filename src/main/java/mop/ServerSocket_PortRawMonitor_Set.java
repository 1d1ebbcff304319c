/*
 * Forwards each construct-port event to every monitor not yet terminated and compacts the array in
 * the same pass, nulling the slots past the live count.
 */
package mop;

@SuppressWarnings("all")
final class ServerSocket_PortRawMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<ServerSocket_PortRawMonitor> {
    ServerSocket_PortRawMonitor_Set() {
        this.size = 0;
        this.elements = new ServerSocket_PortRawMonitor[4];
    }
    
    final void event_construct_port(int port) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            ServerSocket_PortRawMonitor monitor = elements[i];
            if (!(monitor.isTerminated())) {
                elements[numAlive++] = monitor;
                monitor.event_construct_port(port);
            }
        }
        // With four monitors of which two have terminated, slots 2 and 3 are cleared and size
        // becomes 2.
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }
    
}
