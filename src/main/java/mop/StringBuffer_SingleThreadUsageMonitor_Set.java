/*
 * Holds the monitors that one event must reach and sends each event to them. Each event method
 * walks the array once, drops terminated monitors by sliding live ones down, sends the event, and
 * runs the match handler on any monitor whose flag is then set.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class StringBuffer_SingleThreadUsageMonitor_Set extends AbstractMonitorSet<StringBuffer_SingleThreadUsageMonitor> {

    StringBuffer_SingleThreadUsageMonitor_Set() {
        this.size = 0;
        // Empty set with room for four monitors.
        this.elements = new StringBuffer_SingleThreadUsageMonitor[4];
    }

    final void event_init(Thread t, StringBuffer s) {
        int last = 0;
        for(int i = 0; i < size; i++) {
            StringBuffer_SingleThreadUsageMonitor monitor = elements[i];
            if(!(monitor.isTerminated())) {
                // Live monitors are copied to the lowest free slot, so their order is kept; e.g.
                // [dead A, B, C] becomes [B, C].
                elements[last] = monitor;
                last = last + 1;
                monitor.Prop_1_event_init(t, s);
                if(monitor.StringBuffer_SingleThreadUsageMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        // Slots past the last live monitor are cleared so dropped monitors stay unreferenced, then
        // size shrinks to the live count.
        for(int i = last; i < size; i++) {
            elements[i] = null;
        }
        size = last;
    }

    final void event_use(StringBuffer s, Thread t) {
        int last = 0;
        for(int i = 0; i < size; i++) {
            StringBuffer_SingleThreadUsageMonitor monitor = elements[i];
            if(!(monitor.isTerminated())) {
                elements[last] = monitor;
                last = last + 1;
                // The return value is not checked; the flag alone decides whether the handler
                // runs.
                monitor.Prop_1_event_use(s, t);
                if(monitor.StringBuffer_SingleThreadUsageMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        for(int i = last; i < size; i++) {
            elements[i] = null;
        }
        size = last;
    }

    final void event_endprogram() {
        int last = 0;
        for(int i = 0; i < size; i++) {
            StringBuffer_SingleThreadUsageMonitor monitor = elements[i];
            if(!(monitor.isTerminated())) {
                elements[last] = monitor;
                last = last + 1;
                monitor.Prop_1_event_endprogram();
                if(monitor.StringBuffer_SingleThreadUsageMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        for(int i = last; i < size; i++) {
            elements[i] = null;
        }
        size = last;
    }

}
