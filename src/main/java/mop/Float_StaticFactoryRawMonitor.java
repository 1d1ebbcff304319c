/*
 * Reports the Float_StaticFactory property without any state: each constructor event logs a
 * critical message at once. getState returns -1 because there is no machine, and reset only clears
 * the last-event marker. terminateInternal returns in every case, so it never marks this monitor
 * terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class Float_StaticFactoryRawMonitor extends AbstractSynchronizedMonitor
		implements Cloneable, RVMObject {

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

	final boolean event_constructor_create(Float f) {

		RVM_lastevent = 0;
		// The line number is taken from ViolationRecorder when the event fires, so each report
		// carries the line recorded for that event.
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Float_StaticFactory has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Float_StaticFactory.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Using the constructor Float(float value) might be inefficient. Use valueOf(float) if it is appropriate.");

		return true;
	}


    final void reset() {
        RVM_lastevent = -1;
    }

	protected final void terminateInternal(int idnum) {
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0:
			return;
		}
		return;
	}
}
