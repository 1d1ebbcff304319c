/*
 * Forwards each construct_port event to every live port monitor in the set and compacts the array
 * in the same pass, so monitors found terminated are dropped.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class DatagramSocket_PortRawMonitor_Set extends AbstractMonitorSet<DatagramSocket_PortRawMonitor> {

    DatagramSocket_PortRawMonitor_Set() {
        this.size = 0;
        this.elements = new DatagramSocket_PortRawMonitor[4];
    }

    final void event_construct_port(int port) {
        int numAlive = 0;
        // Each live monitor is shifted down to the next free slot, which keeps the original order
        // among the survivors.
        for (int i = 0; i < size; i++) {
            DatagramSocket_PortRawMonitor monitor = elements[i];
            if (!monitor.isTerminated()) {
                if (i != numAlive) {
                    elements[numAlive] = monitor;
                }
                numAlive++;

                monitor.event_construct_port(port);

            }
        }
        // For example, with size 3 and the middle monitor terminated, the two live ones end at
        // slots 0 and 1 and slot 2 is nulled, so the dropped monitor is no longer referenced.
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        this.size = numAlive;
    }
}
