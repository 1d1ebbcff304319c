/*
 * Reports each String constructor event on its own, with no state machine: each call logs a
 * violation at once. It builds on the synchronized base monitor and keeps only the last event
 * number.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class String_UseStringBuilderRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) { throw new InternalError(e.toString()); }
    }

    public final int getState() {
        // No transition table exists, so no state is tracked.
        return -1;
    }

    final boolean event_constructor_create(String s) {
        RVM_lastevent = 0;
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification String_UseStringBuilder has been violated on line "+ViolationRecorder.getLineOfCode()+". Documentation for this property can be found at http://docs.example/monitor/annotated-java/String_UseStringBuilder.html");
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Using the constructor String(StringBuilder builder) is inefficient. Use toString() method on the StringBuilder.");
        return true;
    }

    final void reset() {
        RVM_lastevent = -1;
    }

    protected final void terminateInternal(int idnum) {
        // Neither case sets RVM_terminated, so this method never ends the monitor.
        switch(RVM_lastevent) {
            case -1:
            return;
            case 0:
            return;
        }
    }
}
