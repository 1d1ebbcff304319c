/*
 * Holds the sub-list monitors and passes each createsublist, modifybackinglist or usesublist event
 * on to them. Each event method walks the first size slots once, moving every live monitor down to
 * the next free index, sending it the event and running its match handler when its match flag is
 * true afterwards. Terminated monitors are skipped, get no event and vanish from the array when
 * size is cut to the live count.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.List;

final class List_UnsynchronizedSubListMonitor_Set extends
        AbstractMonitorSet<List_UnsynchronizedSubListMonitor> {
    List_UnsynchronizedSubListMonitor_Set() {
        this.size = 0;
        // Empty set with capacity four.
        this.elements = new List_UnsynchronizedSubListMonitor[4];
    }

    final void event_createsublist(List b, List s) {
        int numAlive = 0;
        for (int j = 0; j < this.size; j++) {
            List_UnsynchronizedSubListMonitor monitor = this.elements[j];
            // Compaction keeps order; with [A, B terminated, C] the live monitors end at slots 0
            // and 1 and numAlive is 2.
            if (!(monitor.isTerminated())) {
                this.elements[numAlive] = monitor;
                numAlive++;
                {
                    monitor.Prop_1_event_createsublist(b, s);
                    // A true flag means this event's transition landed in state 2, so the handler
                    // logs the violation.
                    if (monitor.List_UnsynchronizedSubListMonitor_Prop_1_Category_match) {
                        monitor.Prop_1_handler_match();
                    }
                }
            }
        }
        // Nulls the stale tail so dropped monitors are no longer referenced by the array.
        for (int j = numAlive; j < this.size; j++)
            this.elements[j] = null;

        this.size = numAlive;
    }

    /**
     * Same pass, carrying only the backing list.
     */
    final void event_modifybackinglist(List b) {
        int numAlive = 0;
        for (int j = 0; j < this.size; j++) {
            List_UnsynchronizedSubListMonitor monitor = this.elements[j];
            if (!(monitor.isTerminated())) {
                this.elements[numAlive] = monitor;
                numAlive++;
                {
                    monitor.Prop_1_event_modifybackinglist(b);
                    if (monitor.List_UnsynchronizedSubListMonitor_Prop_1_Category_match) {
                        monitor.Prop_1_handler_match();
                    }
                }
            }
        }
        for (int j = numAlive; j < this.size; j++)
            this.elements[j] = null;

        this.size = numAlive;
    }

    /**
     * Same pass, carrying only the sub-list.
     */
    final void event_usesublist(List s) {
        int numAlive = 0;
        for (int j = 0; j < this.size; j++) {
            List_UnsynchronizedSubListMonitor monitor = this.elements[j];
            if (!(monitor.isTerminated())) {
                this.elements[numAlive] = monitor;
                numAlive++;
                {
                    monitor.Prop_1_event_usesublist(s);
                    if (monitor.List_UnsynchronizedSubListMonitor_Prop_1_Category_match) {
                        monitor.Prop_1_handler_match();
                    }
                }
            }
        }
        for (int j = numAlive; j < this.size; j++)
            this.elements[j] = null;

        this.size = numAlive;
    }
}
