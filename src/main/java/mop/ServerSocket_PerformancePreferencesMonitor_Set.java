/*
 * Keeps an array of performance-preference monitors and forwards each of four events to every
 * monitor still running. It calls the match handler on any monitor whose flag is true after its
 * event. The same pass compacts the array, removing terminated monitors as they are met while the
 * survivors keep their order.
 */
package mop;

@SuppressWarnings("all")
final class ServerSocket_PerformancePreferencesMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<ServerSocket_PerformancePreferencesMonitor> {
    ServerSocket_PerformancePreferencesMonitor_Set() {
        this.size = 0;
        // Initial capacity is four, with no live entries.
        this.elements = new ServerSocket_PerformancePreferencesMonitor[4];
    }
    
    final void event_create_bound(java.net.ServerSocket sock) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            ServerSocket_PerformancePreferencesMonitor monitor = elements[i];
            // Terminated monitors are skipped without an event and are not copied forward, which
            // drops them from the set.
            if (!(monitor.isTerminated())) {
                elements[numAlive++] = monitor;
                monitor.Prop_1_event_create_bound(sock);
                // The flag is read right after the event call, so it reflects this event's
                // transition.
                if(monitor.ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        // From here on, size counts only the monitors that received this event.
        size = numAlive;
    }
    
    final void event_create_unbound(java.net.ServerSocket sock) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            ServerSocket_PerformancePreferencesMonitor monitor = elements[i];
            if (!(monitor.isTerminated())) {
                elements[numAlive++] = monitor;
                monitor.Prop_1_event_create_unbound(sock);
                if(monitor.ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match) {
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
            ServerSocket_PerformancePreferencesMonitor monitor = elements[i];
            if (!(monitor.isTerminated())) {
                elements[numAlive++] = monitor;
                monitor.Prop_1_event_bind(sock);
                if(monitor.ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }
    
    final void event_set(java.net.ServerSocket sock) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            ServerSocket_PerformancePreferencesMonitor monitor = elements[i];
            if (!(monitor.isTerminated())) {
                elements[numAlive++] = monitor;
                monitor.Prop_1_event_set(sock);
                if(monitor.ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        // Nulling the tail frees the dropped monitors and keeps every slot at size and beyond
        // empty. If no monitor was terminated, this loop does nothing.
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }
    
}
