/*
 * Reports a Collections_UnnecessaryNewSetFromMap violation without any state machine. Every call
 * to event_unnecessary logs two critical lines, the first carrying the source line from
 * ViolationRecorder, and returns true.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

@SuppressWarnings("all")
class Collections_UnnecessaryNewSetFromMapRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	public final int getState() {
		// -1 stands for no state, since there are no transitions to track.
		return -1;
	}

	final boolean event_unnecessary() {
		RVM_lastevent = 0;
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, (new StringBuilder("Specification Collections_UnnecessaryNewSetFromMap has been violated on line ")).append(ViolationRecorder.getLineOfCode()).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Collections_UnnecessaryNewSetFromMap.html").toString());
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, (new StringBuilder("There is no need to use Collections.newSetFromMap() on HashMap or TreeMap.")).toString());
		return true;
	}

	/**
	 * Only the last-event marker is cleared, because there is no state or flag to restore.
	 */
	final void reset() {
		RVM_lastevent = -1;
	}

	/**
	 * Neither case sets RVM_terminated, so dead parameters do not end this monitor.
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
