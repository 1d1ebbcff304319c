/*
 * Delivers safe and unsafe StringBuilder operations to every live monitor in the set, dropping
 * terminated ones in the same pass. It runs the failure handler when a monitor that accepted the
 * event now reports failure.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class StringBuilder_ThreadSafeMonitor_Set extends AbstractMonitorSet<StringBuilder_ThreadSafeMonitor> {

    StringBuilder_ThreadSafeMonitor_Set() {
        this.size = 0;
        this.elements = new StringBuilder_ThreadSafeMonitor[4];
    }

    final void event_safe_oper(StringBuilder sb, Thread t) {
        int last = 0;
        for(int i = 0; i < size; i++) {
            StringBuilder_ThreadSafeMonitor monitor = elements[i];
            if(!(monitor.isTerminated())) {
                elements[last] = monitor;
                last = last + 1;
                boolean handled = monitor.Prop_1_event_safe_oper(sb, t);
                // The handler runs only when the monitor accepted this event; a refused event does
                // not update the flag.
                if(handled && monitor.StringBuilder_ThreadSafeMonitor_Prop_1_Category_fail) {
                    monitor.Prop_1_handler_fail();
                }
            }
        }
        for(int i = last; i < size; i++) {
            elements[i] = null;
        }
        size = last;
    }

    final void event_unsafe_oper(StringBuilder sb, Thread t) {
        int last = 0;
        for(int i = 0; i < size; i++) {
            StringBuilder_ThreadSafeMonitor monitor = elements[i];
            if(!(monitor.isTerminated())) {
                elements[last] = monitor;
                last = last + 1;
                boolean handled = monitor.Prop_1_event_unsafe_oper(sb, t);
                if(handled && monitor.StringBuilder_ThreadSafeMonitor_Prop_1_Category_fail) {
                    monitor.Prop_1_handler_fail();
                }
            }
        }
        // Trailing slots are nulled and size set to the live count; e.g. size 4 with one
        // terminated monitor leaves size 3.
        for(int i = last; i < size; i++) {
            elements[i] = null;
        }
        size = last;
    }

}
