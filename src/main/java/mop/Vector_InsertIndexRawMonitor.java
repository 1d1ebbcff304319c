/*
 * Checks each insertElementAt call: the index is accepted when 0 ≤ index ≤ v.size(). Any other
 * index produces a critical violation report and an invalid-index message. The method returns true
 * in every case.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.Vector;

class Vector_InsertIndexRawMonitor extends AbstractSynchronizedMonitor  implements Cloneable, RVMObject {
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    //event insert
    final boolean event_insert(Vector v, int index) {
		// Records event 0 as the last event. reset sets it back to -1.
		RVM_lastevent = 0;

		// A negative index skips the size() call entirely and goes straight to logging.
		if (index >= 0) {
			// marks that v.size() runs inside the monitor's own control flow
			MultiSpec_1MonitorAspect.ajc$cflowCounter$0.inc();
			int size;
			try {
				size = v.size();
			} finally {
				MultiSpec_1MonitorAspect.ajc$cflowCounter$0.dec();
			}
			// An index equal to size is allowed, since it is the append position. For example,
			// with size 3, index 3 passes, while index 4 and index -1 are logged.
			if (index <= size) {
				return true;
			}
		}

		    RVMLogging.out.println(RVMLogging.Level.CRITICAL
		        , "Specification " + "Vector_InsertIndex" + " has been violated" + " on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Vector_InsertIndex.html");
		    RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The index passed to insertElementAt() is invalid.");

        return true;
    }		

    public final int getState() {
        return -1;
    }

    final void reset() {

    //reset all propositional states
        RVM_lastevent = -1;

    }

    /**
     * Both last-event values just return, so this method never sets the terminated flag.
     */
    protected final void terminateInternal(int idnum) {
        switch(RVM_lastevent) {
            case -1:

                return;
            case 0:
                return;
        }
    }   
}
