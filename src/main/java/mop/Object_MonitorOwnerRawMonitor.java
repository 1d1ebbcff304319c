/*
 * Reports calls to notify, notifyAll or wait made without owning the object's monitor. There is no
 * state machine: each event method logs two critical messages as soon as it is called. getState
 * returns -1 because no state is kept, and terminateInternal returns for every possible last
 * event, so this monitor never marks itself terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class Object_MonitorOwnerRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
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

	/**
	 * The argument is not examined. Every call logs the violation, records event 0 as the last one
	 * and returns true.
	 */
	final boolean event_bad_notify(Object o) {
		RVM_lastevent = 0;
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Object_MonitorOwner has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Object_MonitorOwner.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "notify() and notifyAll() can be called only by the owner of this object's monitor.");
		return true;
	}

	/**
	 * This works the same way as event_bad_notify but records event 1 and uses the wait message.
	 */
	final boolean event_bad_wait(Object o) {
		RVM_lastevent = 1;
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Object_MonitorOwner has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Object_MonitorOwner.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "wait() can be called only by the owner of this object's monitor.");
		return true;
	}
	/**
	 * Only the last-event marker is cleared, since there is no state to restore.
	 */
	final void reset() {
		RVM_lastevent = -1;
	}

	protected final void terminateInternal(int idnum) {
		switch (RVM_lastevent) {
			case -1: {
				return;
			}
			case 0: {
				return;
			}
			case 1: {
				return;
			}
		}
	}

}
