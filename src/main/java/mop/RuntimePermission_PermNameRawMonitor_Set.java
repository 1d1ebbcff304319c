/*
 * Forwards each RuntimePermission construction event to every live
 * RuntimePermission_PermNameRawMonitor and removes terminated ones in the same pass. Each monitor
 * does its own name check and logging.
 */
package mop;

final class RuntimePermission_PermNameRawMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<RuntimePermission_PermNameRawMonitor> {

    RuntimePermission_PermNameRawMonitor_Set() {
        this.size = 0;
        this.elements = new RuntimePermission_PermNameRawMonitor[4];
    }




    final void event_constructor_runtimeperm(String name, RuntimePermission r) {

        int numAlive = 0;
        // Live monitors are packed forward at numAlive, which never passes i.
        for(int i = 0; i < size; i++) {
            RuntimePermission_PermNameRawMonitor monitor = elements[i];
            if(!monitor.isTerminated()) {
                elements[numAlive++] = monitor;
                monitor.event_constructor_runtimeperm(name, r);
            }
        }
        // Nulls the tail so that removed monitors are not kept reachable.
        for(int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

}
