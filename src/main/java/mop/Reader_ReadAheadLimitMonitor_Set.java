/*
 * Holds read-ahead-limit monitors in a growable array, starting with capacity 4. For each event,
 * it walks the live monitors in order, compacts terminated ones out in place, and forwards the
 * event to each live monitor. Right after forwarding, it checks the monitor's match flag and, when
 * the flag is set, calls that monitor's handler to log the violation. The mark and read events
 * always return true, so for them only the flag decides whether the handler runs.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.Reader;

final class Reader_ReadAheadLimitMonitor_Set extends AbstractMonitorSet<Reader_ReadAheadLimitMonitor> {
    Reader_ReadAheadLimitMonitor_Set() {
        this.size = 0;
        this.elements = new Reader_ReadAheadLimitMonitor[4];
    }

    final void event_mark(Reader r, int l) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            Reader_ReadAheadLimitMonitor monitor = elements[i];
            if (!monitor.isTerminated()) {
                elements[numAlive++] = monitor;

                monitor.Prop_1_event_mark(r, l);
                // The flag is read right after the event that set it, so each matching event logs
                // once for each monitor.
                if(monitor.Reader_ReadAheadLimitMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }

            }
        }
        // Nulls the slots past the last live monitor so dropped monitors are not kept reachable,
        // then shrinks size to the live count.
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

    final void event_read1(Reader r, int n) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            Reader_ReadAheadLimitMonitor monitor = elements[i];
            if (!monitor.isTerminated()) {
                elements[numAlive++] = monitor;

                monitor.Prop_1_event_read1(r, n);
                if(monitor.Reader_ReadAheadLimitMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }

            }
        }
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

    final void event_readn(Reader r, int n) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            Reader_ReadAheadLimitMonitor monitor = elements[i];
            if (!monitor.isTerminated()) {
                elements[numAlive++] = monitor;

                monitor.Prop_1_event_readn(r, n);
                if(monitor.Reader_ReadAheadLimitMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }

            }
        }
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

    final void event_badreset(Reader r) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            Reader_ReadAheadLimitMonitor monitor = elements[i];
            if (!monitor.isTerminated()) {
                elements[numAlive++] = monitor;

                boolean handled = monitor.Prop_1_event_badreset(r);
                // Badreset and goodreset may return false without touching the flag, so their
                // handlers run only when they return true.
                if(handled && monitor.Reader_ReadAheadLimitMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }

            }
        }
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

    final void event_goodreset(Reader r) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            Reader_ReadAheadLimitMonitor monitor = elements[i];
            if (!monitor.isTerminated()) {
                elements[numAlive++] = monitor;

                boolean handled = monitor.Prop_1_event_goodreset(r);
                if(handled && monitor.Reader_ReadAheadLimitMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }

            }
        }
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }
}
