/*
 * Dispatches each use event to the live obsolete-Dictionary monitors and runs a monitor's handler
 * when its flag shows a match. It compacts out terminated monitors in the same pass.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Dictionary;

final class Dictionary_ObsoleteMonitor_Set extends AbstractMonitorSet<Dictionary_ObsoleteMonitor> {

   Dictionary_ObsoleteMonitor_Set() {
      this.size = 0;
      // The array starts with 4 slots and no monitors.
      this.elements = new Dictionary_ObsoleteMonitor[4];
   }

   final void event_use(final Dictionary d) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            Dictionary_ObsoleteMonitor monitor = elements[i];
            if (!monitor.isTerminated()) {
                if (i != numAlive) {
                    elements[numAlive] = monitor;
                }
                numAlive++;

                monitor.Prop_1_event_use(d);
                // For a fresh monitor, the first use sets this flag and the message is logged.
                // Later uses leave it false.
                if(monitor.Dictionary_ObsoleteMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        // The freed slots past the survivors are nulled, and size is cut to the live count.
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        this.size = numAlive;
    }

}
