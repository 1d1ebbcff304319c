/*
 * Checks the timeout given on a settimeout event and logs two CRITICAL lines when it is negative.
 * There is no automaton, so getState returns -1. RVM_lastevent is the only state: the event sets
 * it to 0 and reset restores -1. terminateInternal inspects it but never marks the monitor
 * terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class DatagramSocket_SoTimeoutRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
    /**
     * A shallow copy suffices because the class adds no fields.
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

    final boolean event_settimeout(final int timeout) {
        // Marking event 0 as the last event is what terminateInternal switches on.
        RVM_lastevent = 0;

        // Only the lower bound is checked: -1 is reported, while 0 and every positive value pass
        // silently. The result is true regardless of outcome.
        if (timeout < 0) {
            RVMLogging.out.println(Level.CRITICAL, "Specification DatagramSocket_SoTimeout has been violated on line " +
                    ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at " +
                    "http://runtimeverification.com/monitor/annotated-java/DatagramSocket_SoTimeout.html");
            RVMLogging.out.println(Level.CRITICAL, "The timeout value " + timeout + " is out of range; [0 ~ ]");
        } // end of handler 1
        return true;
    }

    final void reset() {
        RVM_lastevent = -1;
    }

    protected final void terminateInternal(int idnum) {
        switch (RVM_lastevent) {
            case -1:
                return;
            //settimeout
            case 0:
                return;
        }
        return;
    }
}
