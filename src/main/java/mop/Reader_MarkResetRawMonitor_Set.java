/*
 * Holds raw mark/reset monitors in a growable array, starting with capacity 4. Each event method
 * forwards the event to every monitor that is not terminated, in order, and compacts terminated
 * ones out of the array during the same pass.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.Reader;

final class Reader_MarkResetRawMonitor_Set extends AbstractMonitorSet<Reader_MarkResetRawMonitor> {
    Reader_MarkResetRawMonitor_Set() {
        this.size = 0;
        this.elements = new Reader_MarkResetRawMonitor[4];
    }

    final void event_mark(Reader r) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            Reader_MarkResetRawMonitor monitor = elements[i];
            if (!monitor.isTerminated()) {
                elements[numAlive++] = monitor;

                monitor.event_mark(r);
            }
        }
        // Clears the slots left behind by compaction. For example, with size 3 and the middle
        // monitor terminated, the third moves to index 1, index 2 is nulled, and size becomes 2.
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

    final void event_reset(Reader r) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            Reader_MarkResetRawMonitor monitor = elements[i];
            if (!monitor.isTerminated()) {
                elements[numAlive++] = monitor;

                monitor.event_reset(r);
            }
        }
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }
}
