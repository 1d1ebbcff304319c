/*
 * Holds the traffic class monitors and passes each settc event, with its socket and value, to
 * every one still live, compacting out terminated monitors as it goes.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.net.DatagramSocket;

final class DatagramSocket_TrafficClassRawMonitor_Set extends AbstractMonitorSet<DatagramSocket_TrafficClassRawMonitor> {

    DatagramSocket_TrafficClassRawMonitor_Set() {
        this.size = 0;
        this.elements = new DatagramSocket_TrafficClassRawMonitor[4];
    }

    final void event_settc(DatagramSocket socket, int tc) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            DatagramSocket_TrafficClassRawMonitor monitor = elements[i];
            // A terminated monitor is skipped, and its slot is taken by the next live one.
            if (!monitor.isTerminated()) {
                if (i != numAlive) {
                    elements[numAlive] = monitor;
                }
                numAlive++;

                monitor.event_settc(socket, tc);

            }
        }
        // The leftover tail is cleared so size and the non-null prefix agree. For example, 2
        // monitors with the first terminated leave the second at slot 0 and slot 1 null.
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        this.size = numAlive;
    }
}
