/*
 * Holds a group of Reader_UnmarkedResetMonitor instances and forwards each mark or reset event to
 * every live one. It calls a monitor's fail handler whenever the event leaves that monitor in its
 * failure state. Terminated monitors are dropped from the array during the same pass.
 */
package mop;

import java.io.Reader;

final class Reader_UnmarkedResetMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Reader_UnmarkedResetMonitor> {

    Reader_UnmarkedResetMonitor_Set() {
        this.size = 0;
        // Starts with room for four monitors; size counts the filled prefix of elements.
        this.elements = new Reader_UnmarkedResetMonitor[4];
    }




    final void event_mark(Reader r) {

        int numAlive = 0;
        // Compacts in place: live monitors are written at numAlive, which never exceeds i, so no
        // unvisited entry is overwritten before it is read.
        for(int i = 0; i < size; i++) {
            Reader_UnmarkedResetMonitor monitor = elements[i];
            if(!monitor.isTerminated()) {
                elements[numAlive++] = monitor;
                monitor.Prop_1_event_mark(r);
                if(monitor.Reader_UnmarkedResetMonitor_Prop_1_Category_fail) {
                    monitor.Prop_1_handler_fail();
                }
            }
        }
        // Clears the now-unused tail so that dropped monitors are no longer referenced by the
        // array.
        for(int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

    /**
     * Same single pass as event_mark, applying the reset transition instead.
     */
    final void event_reset(Reader r) {

        int numAlive = 0;
        for(int i = 0; i < size; i++) {
            Reader_UnmarkedResetMonitor monitor = elements[i];
            if(!monitor.isTerminated()) {
                elements[numAlive++] = monitor;
                monitor.Prop_1_event_reset(r);
                if(monitor.Reader_UnmarkedResetMonitor_Prop_1_Category_fail) {
                    monitor.Prop_1_handler_fail();
                }
            }
        }
        for(int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        size = numAlive;
    }

}
