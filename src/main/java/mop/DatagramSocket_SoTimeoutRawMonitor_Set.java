/*
 * Dispatches each settimeout event to the live timeout monitors and, in the same loop, packs the
 * survivors to the front of the array.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class DatagramSocket_SoTimeoutRawMonitor_Set extends AbstractMonitorSet<DatagramSocket_SoTimeoutRawMonitor> {

    DatagramSocket_SoTimeoutRawMonitor_Set() {
        this.size = 0;
        this.elements = new DatagramSocket_SoTimeoutRawMonitor[4];
    }

    final void event_settimeout(int timeout) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            DatagramSocket_SoTimeoutRawMonitor monitor = elements[i];
            // Terminated monitors neither receive the event nor keep their slot.
            if (!monitor.isTerminated()) {
                if (i != numAlive) {
                    elements[numAlive] = monitor;
                }
                numAlive++;

                monitor.event_settimeout(timeout);

            }
        }
        // The slots past the survivors are nulled and size is shrunk. For example, 4 monitors with
        // one terminated leave size 3 and slot 3 set to null.
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        this.size = numAlive;
    }
}
