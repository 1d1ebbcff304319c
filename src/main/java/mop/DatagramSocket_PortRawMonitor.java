/*
 * Checks the port given on a socket construction event and logs two CRITICAL lines when it falls
 * outside 0 to 65535. The monitor keeps no automaton: getState always reports -1. Its only state
 * is RVM_lastevent, which event_construct_port sets to 0 and reset sets back to -1.
 * terminateInternal reads that value but returns without terminating in both cases.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class DatagramSocket_PortRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
    /**
     * Object.clone gives a shallow copy, which is enough here because the class declares no fields
     * of its own.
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

    final boolean event_construct_port(final int port) {
        // Recording event 0 lets terminateInternal tell a monitor that has seen construct_port
        // apart from a freshly reset one (-1).
        RVM_lastevent = 0;

        // The bounds are inclusive: 0 and 65535 pass, while -1 or 65536 are reported; the method
        // returns true either way.
        if ((port < 0) || (port > 65535)) {
            RVMLogging.out.println(Level.CRITICAL, "Specification DatagramSocket_Port has been violated on line " +
                    ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at " +
                    "http://runtimeverification.com/monitor/annotated-java/DatagramSocket_Port.html");
            RVMLogging.out.println(Level.CRITICAL, "The specified port " + port + " is out of range; [0 ~ 65535]");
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
            //construct_port
            case 0:
                return;
        }
        return;
    }
}
