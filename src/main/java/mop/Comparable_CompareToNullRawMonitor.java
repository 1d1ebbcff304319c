/*
 * Logs a Comparable_CompareToNull violation each time event_nullcompare is called, at critical
 * level with the source line from ViolationRecorder, without keeping any state. The argument is
 * not read.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

@SuppressWarnings("all")
class Comparable_CompareToNullRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	public final int getState() {
		// Returns -1 because this monitor has no automaton states.
		return -1;
	}

	final boolean event_nullcompare(Object o) {
		RVM_lastevent = 0;
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, (new StringBuilder("Specification Comparable_CompareToNull has been violated on line ")).append(ViolationRecorder.getLineOfCode()).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Comparable_CompareToNull.html").toString());
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, (new StringBuilder("null cannot be compared to any object")).toString());
		return true;
	}

	/**
	 * Reset only returns the last-event marker to -1, its value before any event.
	 */
	final void reset() {
		RVM_lastevent = -1;
	}

	/**
	 * Neither case sets RVM_terminated, so the monitor is not ended by dead parameters.
	 */
	protected final void terminateInternal(int idnum) {
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0:
			break;
		}
	}

}
