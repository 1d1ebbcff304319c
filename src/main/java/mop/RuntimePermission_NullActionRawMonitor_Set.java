/*
 * Forwards each RuntimePermission construction event to every live
 * RuntimePermission_NullActionRawMonitor and drops terminated monitors in the same pass. No
 * handler check is done here, because each monitor logs its own violation.
 */
package mop;

final class RuntimePermission_NullActionRawMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<RuntimePermission_NullActionRawMonitor> {

    RuntimePermission_NullActionRawMonitor_Set() {
        this.size = 0;
        this.elements = new RuntimePermission_NullActionRawMonitor[4];
    }




    final void event_constructor_runtimeperm(String name, String actions, RuntimePermission r) {

        int numAlive = 0;
        // Live monitors are shifted to the front at numAlive, which never exceeds i.
        for(int i = 0; i < size; i++) {
            RuntimePermission_NullActionRawMonitor monitor = elements[i];
            if(!monitor.isTerminated()) {
                elements[numAlive++] = monitor;
                monitor.event_constructor_runtimeperm(name, actions, r);
            }
        }
        // Clears the leftover slots so that dropped monitors are no longer referenced.
        for(int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

}
