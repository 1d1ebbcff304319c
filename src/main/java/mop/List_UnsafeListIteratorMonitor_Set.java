/*
 * Keeps a growable array of UnsafeListIterator monitors and passes each list or iterator event to
 * them. Each event method makes one pass over the first size slots that both delivers the event
 * and compacts the array, so terminated monitors are dropped in the same walk. After a monitor
 * takes the event, its match flag is checked and its match handler runs when the flag is set.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.List;
import java.util.ListIterator;

final class List_UnsafeListIteratorMonitor_Set extends
        AbstractMonitorSet<List_UnsafeListIteratorMonitor> {
    List_UnsafeListIteratorMonitor_Set() {
        this.size = 0;
        // Starts empty with room for four monitors.
        this.elements = new List_UnsafeListIteratorMonitor[4];
    }

    final void event_create(List l, ListIterator i) {
        int numAlive = 0;
        for (int j = 0; j < this.size; j++) {
            List_UnsafeListIteratorMonitor monitor = this.elements[j];
            // Terminated monitors are neither copied down nor given the event; for example [A, B
            // terminated, C] becomes [A, C] with numAlive 2, order kept.
            if (!(monitor.isTerminated())) {
                this.elements[numAlive] = monitor;
                numAlive++;
                {
                    monitor.Prop_1_event_create(l, i);
                    // The flag is read only after this monitor has processed the event.
                    if (monitor.List_UnsafeListIteratorMonitor_Prop_1_Category_match) {
                        monitor.Prop_1_handler_match();
                    }
                }
            }
        }
        // Clears the slots left behind by compaction so the array no longer refers to dropped
        // monitors.
        for (int j = numAlive; j < this.size; j++)
            this.elements[j] = null;

        this.size = numAlive;
    }

    /**
     * Same compact-and-deliver pass as event_create, carrying only the list.
     */
    final void event_modify(List l) {
        int numAlive = 0;
        for (int j = 0; j < this.size; j++) {
            List_UnsafeListIteratorMonitor monitor = this.elements[j];
            if (!(monitor.isTerminated())) {
                this.elements[numAlive] = monitor;
                numAlive++;
                {
                    monitor.Prop_1_event_modify(l);
                    if (monitor.List_UnsafeListIteratorMonitor_Prop_1_Category_match) {
                        monitor.Prop_1_handler_match();
                    }
                }
            }
        }
        for (int j = numAlive; j < this.size; j++)
            this.elements[j] = null;

        this.size = numAlive;
    }

    final void event_useiter(ListIterator i) {
        int numAlive = 0;
        for (int j = 0; j < this.size; j++) {
            List_UnsafeListIteratorMonitor monitor = this.elements[j];
            if (!(monitor.isTerminated())) {
                this.elements[numAlive] = monitor;
                numAlive++;
                {
                    monitor.Prop_1_event_useiter(i);
                    if (monitor.List_UnsafeListIteratorMonitor_Prop_1_Category_match) {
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
