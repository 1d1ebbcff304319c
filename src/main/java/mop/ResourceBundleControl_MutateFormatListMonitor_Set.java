/*
 * Holds a group of ResourceBundleControl_MutateFormatListMonitor instances and forwards each
 * create or mutate event to every live one. A monitor's match handler runs whenever the event
 * leaves that monitor in its match state. Terminated monitors are removed from the array during
 * the same pass.
 */
package mop;

import java.util.List;

final class ResourceBundleControl_MutateFormatListMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<ResourceBundleControl_MutateFormatListMonitor> {

    ResourceBundleControl_MutateFormatListMonitor_Set() {
        this.size = 0;
        // Initial capacity of four; only the first size slots are in use.
        this.elements = new ResourceBundleControl_MutateFormatListMonitor[4];
    }




    final void event_create(List l) {

        int numAlive = 0;
        // Live monitors are packed toward the front at numAlive, which never passes i, so each
        // slot is read before it can be overwritten.
        for(int i = 0; i < size; i++) {
            ResourceBundleControl_MutateFormatListMonitor monitor = elements[i];
            if(!monitor.isTerminated()) {
                elements[numAlive++] = monitor;
                monitor.Prop_1_event_create(l);
                if(monitor.ResourceBundleControl_MutateFormatListMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        // Nulls the leftover tail so that removed monitors are not kept reachable through the
        // array.
        for(int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

    /**
     * Same pass as event_create, applying the mutate transition.
     */
    final void event_mutate(List l) {

        int numAlive = 0;
        for(int i = 0; i < size; i++) {
            ResourceBundleControl_MutateFormatListMonitor monitor = elements[i];
            if(!monitor.isTerminated()) {
                elements[numAlive++] = monitor;
                monitor.Prop_1_event_mutate(l);
                if(monitor.ResourceBundleControl_MutateFormatListMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        for(int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

}
