/*
 * Checks each putnull event for a null key or a null value and logs two WARNING lines when one is
 * found. There is no automaton, so getState is -1. RVM_lastevent, set to 0 by the event and to -1
 * by reset, is the only state. terminateInternal reads it but never terminates the monitor.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.Dictionary;

class Dictionary_NullKeyOrValueRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
    /**
     * Object.clone's shallow copy is enough since no fields are declared here.
     */
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public final int getState() {
        return -1;
    }

    final boolean event_putnull(final Dictionary d, final Object key, final Object value) {
        // Stores event 0 for terminateInternal before the check runs.
        RVM_lastevent = 0;

        // Either null alone is enough: a non-null key with a null value is reported, as is a null
        // key with a non-null value.
        if (key == null || value == null) {
            RVMLogging.out.println(Level.WARNING, "Specification Dictionary_NullKeyOrValue has been violated on line " +
                    ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at " +
                    "http://runtimeverification.com/monitor/annotated-java/Dictionary_NullKeyOrValue.html");
            RVMLogging.out.println(Level.WARNING, "Dictionary allow neither null key nor null value.");
            // The result is true only on a violation, but the set ignores it.
            return true;
        } // end of handler 1
        // A non-null key and a non-null value return false without logging.
        return false;
    }

    final void reset() {
        RVM_lastevent = -1;
    }

    protected final void terminateInternal(int idnum) {
        switch (RVM_lastevent) {
            case -1:
                return;
            //putnull
            case 0:
                return;
        }
        return;
    }
}
