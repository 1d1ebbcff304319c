/*
 * Passes each putnull event, with the dictionary, key and value, to every non-terminated monitor
 * and compacts the array around those that have terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Dictionary;

final class Dictionary_NullKeyOrValueRawMonitor_Set extends AbstractMonitorSet<Dictionary_NullKeyOrValueRawMonitor> {

    Dictionary_NullKeyOrValueRawMonitor_Set() {
        this.size = 0;
        this.elements = new Dictionary_NullKeyOrValueRawMonitor[4];
    }

    final void event_putnull(Dictionary d, Object key, Object value) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            Dictionary_NullKeyOrValueRawMonitor monitor = elements[i];
            // Terminated monitors receive nothing and are overwritten by later live ones.
            if (!monitor.isTerminated()) {
                if (i != numAlive) {
                    elements[numAlive] = monitor;
                }
                numAlive++;

                monitor.event_putnull(d, key, value);

            }
        }
        // Nulling the tail drops the terminated monitors. For example, 3 monitors with the first
        // terminated end with the other two at slots 0 and 1 and size 2.
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        this.size = numAlive;
    }
}
