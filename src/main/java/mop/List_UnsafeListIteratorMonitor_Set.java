package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.List;
import java.util.ListIterator;

/**
 * Set of list-iterator monitors that forwards each event to every live member and compacts out
 * terminated ones on the same pass.
 */
final class List_UnsafeListIteratorMonitor_Set extends
        AbstractMonitorSet<List_UnsafeListIteratorMonitor> {
    List_UnsafeListIteratorMonitor_Set() {
        this.size = 0;
        this.elements = new List_UnsafeListIteratorMonitor[4];
    }

    /**
     * Live monitors are shifted down to the front in their original order, so after the loop the
     * first numAlive slots hold exactly the non-terminated ones.
     */
    final void event_create(List l, ListIterator i) {
        int numAlive = 0;
        for (int i5 = 0; i5 < this.size; i5++) {
            List_UnsafeListIteratorMonitor monitor = this.elements[i5];
            if (!(monitor.isTerminated())) {
                this.elements[numAlive] = monitor;
                numAlive++;
                {
                    monitor.Prop_1_event_create(l, i);
                    // The match flag is read right after this monitor's own transition, so the
                    // handler fires once per event that lands in the match state.
                    if (monitor.List_UnsafeListIteratorMonitor_Prop_1_Category_match) {
                        monitor.Prop_1_handler_match();
                    }
                }
            }
        }
        // Clearing the vacated tail drops references to terminated monitors so they can be
        // collected; size is cut only after this.
        for (int i5 = numAlive; i5 < this.size; i5++)
            this.elements[i5] = null;

        this.size = numAlive;
    }

    /**
     * Same compact-and-dispatch pass as event_create, with only the list passed on.
     */
    final void event_modify(List l) {
        int numAlive = 0;
        for (int i11 = 0; i11 < this.size; i11++) {
            List_UnsafeListIteratorMonitor monitor = this.elements[i11];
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
        for (int i11 = numAlive; i11 < this.size; i11++)
            this.elements[i11] = null;

        this.size = numAlive;
    }

    /**
     * Same compact-and-dispatch pass, with only the iterator passed on.
     */
    final void event_useiter(ListIterator i) {
        int numAlive = 0;
        for (int i17 = 0; i17 < this.size; i17++) {
            List_UnsafeListIteratorMonitor monitor = this.elements[i17];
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
        for (int i17 = numAlive; i17 < this.size; i17++)
            this.elements[i17] = null;

        this.size = numAlive;
    }
}
