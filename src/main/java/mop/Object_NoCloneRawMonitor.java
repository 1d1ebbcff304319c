/*
 * Logs a critical message when clone is called on an instance whose exact class is
 * java.lang.Object and ignores clone calls on any other class. The monitor keeps no state, and
 * terminateInternal returns in every case, so it never marks itself terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class Object_NoCloneRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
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

	final boolean event_clone(Object o) {
		// The event is recorded as last even when the class check below fails and false is
		// returned.
		RVM_lastevent = 0;
		// anonymous and local classes have no canonical name
		if(!"java.lang.Object".equals(o.getClass().getCanonicalName())) {
			return false;
		}
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Object_NoClone has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Object_NoClone.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Using the clone method on an Object instance will result in throwing an exception.");
		return true;
	}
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
		}
	}

}
