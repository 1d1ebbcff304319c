/*
 * Sends the three StringTokenizer events to the set's live monitors. In one pass each method keeps
 * non-terminated monitors in order at the front of the array, feeds them the event and calls the
 * violation handler where the flag is set. The tail is then nulled and size shrunk.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.StringTokenizer;

final class StringTokenizer_HasMoreElementsMonitor_Set extends AbstractMonitorSet<StringTokenizer_HasMoreElementsMonitor> {

    StringTokenizer_HasMoreElementsMonitor_Set() {
        this.size = 0;
        this.elements = new StringTokenizer_HasMoreElementsMonitor[4];
    }

    final void event_hasnexttrue(StringTokenizer st, boolean b) {
        int last = 0;
        for(int i = 0; i < size; i++) {
            StringTokenizer_HasMoreElementsMonitor monitor = elements[i];
            if(!(monitor.isTerminated())) {
                elements[last] = monitor;
                last = last + 1;
                // A monitor that rejects the given result returns false, and the handled check
                // then skips the handler, since the flag was not updated.
                boolean handled = monitor.Prop_1_event_hasnexttrue(st, b);
                if(handled && monitor.StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation) {
                    monitor.Prop_1_handler_violation();
                }
            }
        }
        for(int i = last; i < size; i++) {
            elements[i] = null;
        }
        size = last;
    }

    final void event_hasnextfalse(StringTokenizer st, boolean b) {
        int last = 0;
        for(int i = 0; i < size; i++) {
            StringTokenizer_HasMoreElementsMonitor monitor = elements[i];
            if(!(monitor.isTerminated())) {
                elements[last] = monitor;
                last = last + 1;
                boolean handled = monitor.Prop_1_event_hasnextfalse(st, b);
                if(handled && monitor.StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation) {
                    monitor.Prop_1_handler_violation();
                }
            }
        }
        for(int i = last; i < size; i++) {
            elements[i] = null;
        }
        size = last;
    }

    final void event_next(StringTokenizer st) {
        int last = 0;
        for(int i = 0; i < size; i++) {
            StringTokenizer_HasMoreElementsMonitor monitor = elements[i];
            if(!(monitor.isTerminated())) {
                elements[last] = monitor;
                last = last + 1;
                // Prop_1_event_next always returns true, so its result is not checked.
                monitor.Prop_1_event_next(st);
                if(monitor.StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation) {
                    monitor.Prop_1_handler_violation();
                }
            }
        }
        // e.g. size 3 with the middle monitor terminated keeps two, nulls slot 2 and sets size to
        // 2.
        for(int i = last; i < size; i++) {
            elements[i] = null;
        }
        size = last;
    }

}
