/*
 * Holds an array of receive-buffer monitors and sends each event to every monitor that has not
 * terminated. It runs the match handler for each monitor whose flag is set after the event. Each
 * event pass also compacts the array in place and drops terminated monitors, so later passes skip
 * them.
 */
package mop;

@SuppressWarnings("all")
final class ServerSocket_LargeReceiveBufferMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<ServerSocket_LargeReceiveBufferMonitor> {
    ServerSocket_LargeReceiveBufferMonitor_Set() {
        this.size = 0;
        // Starts with room for four monitors and none in use.
        this.elements = new ServerSocket_LargeReceiveBufferMonitor[4];
    }
    
    final void event_create_bound(java.net.ServerSocket sock) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            ServerSocket_LargeReceiveBufferMonitor monitor = elements[i];
            if (!(monitor.isTerminated())) {
                // Live monitors move down to index numAlive, which never passes i, so the write
                // cannot overwrite an entry that has not been read yet.
                elements[numAlive++] = monitor;
                monitor.Prop_1_event_create_bound(sock);
                if(monitor.ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        // Clears the slots past the new end so dropped monitors are no longer referenced, then
        // shrinks size. With three monitors and one terminated, slot 2 is nulled and size becomes
        // 2.
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }
    
    final void event_create_unbound(java.net.ServerSocket sock) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            ServerSocket_LargeReceiveBufferMonitor monitor = elements[i];
            if (!(monitor.isTerminated())) {
                elements[numAlive++] = monitor;
                monitor.Prop_1_event_create_unbound(sock);
                if(monitor.ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }
    
    final void event_bind(java.net.ServerSocket sock) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            ServerSocket_LargeReceiveBufferMonitor monitor = elements[i];
            if (!(monitor.isTerminated())) {
                elements[numAlive++] = monitor;
                monitor.Prop_1_event_bind(sock);
                if(monitor.ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }
    
    /**
     * The size parameter hides the field, so the count of monitors is read as this.size here.
     */
    final void event_set(java.net.ServerSocket sock, int size) {
        int numAlive = 0;
        for (int i = 0; i < this.size; i++) {
            ServerSocket_LargeReceiveBufferMonitor monitor = elements[i];
            if (!(monitor.isTerminated())) {
                elements[numAlive++] = monitor;
                boolean handled = monitor.Prop_1_event_set(sock, size);
                // The handled check stops an ignored set of 65536 or less from firing the handler
                // again because of a flag left true by an earlier event.
                if(handled && monitor.ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        for (int i = numAlive; i < this.size; i++) {
            elements[i] = null;
        }
        this.size = numAlive;
    }
    
}
