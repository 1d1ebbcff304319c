/*
 * Reports every mark and reset call on a Reader at once, with no state machine. Each event logs
 * two critical lines no matter what came before, and stores its event id in RVM_lastevent. reset
 * only clears that id back to -1.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.Reader;

class Reader_MarkResetRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public final int getState() {
        // There are no states here, so -1 is returned.
        return -1;
    }

    final boolean event_mark(Reader r) {
        // Event ids are 0 for mark and 1 for reset. They are only recorded, and terminateInternal
        // reads them.
        this.RVM_lastevent = 0;

        {
            RVMLogging.out.println
                    (RVMLogging.Level.CRITICAL, "Specification " + "Reader_MarkReset" + " has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Reader_MarkReset.html");
            RVMLogging.out.println
                    (RVMLogging.Level.CRITICAL, "PushbackReader, InputStreamReader, FileReader and PipedReader do not support mark() and reset().");
        }
        return true;
    }

    final boolean event_reset(Reader r) {
        this.RVM_lastevent = 1;

        {
            RVMLogging.out.println
                    (RVMLogging.Level.CRITICAL, "Specification " + "Reader_MarkReset" + " has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Reader_MarkReset.html");
            RVMLogging.out.println
                    (RVMLogging.Level.CRITICAL, "PushbackReader, InputStreamReader, FileReader and PipedReader do not support mark() and reset().");
        }
        return true;
    }

    final void reset() {
        this.RVM_lastevent = -1;

    }

    /**
     * Every case returns without setting RVM_terminated, so this method never ends the monitor.
     */
    protected final void terminateInternal(int idnum) {
        switch (RVM_lastevent) {
            case -1:
                return;
            case 0:
                return;
            case 1:
                return;
        }
        return;
    }
}
