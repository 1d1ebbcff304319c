/*
 * Checks each list copy for a destination shorter than its source and, in that case, logs a
 * critical violation that names the recorded line of code. No automaton is kept: getState always
 * returns -1, and RVM_lastevent only records that a copy event occurred.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.List;

class Collections_CopySizeRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	public final int getState() {
		return -1 ;
	}

	final boolean event_bad_copy(List dest, List src) {
		RVM_lastevent = 0;

		// Equal lengths pass, so copying 3 elements into a 3-element list returns false, while
		// copying 3 into 2 logs the violation and returns true.
		if (dest.size() >= src.size()) {
			return false;
		}


		RVMLogging.out.println (RVMLogging.Level.CRITICAL, "Specification Collections_CopySize has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Collections_CopySize.html");
		RVMLogging.out.println (RVMLogging.Level.CRITICAL, "The destination list must be at least as long as the source list.");
		return true;
	}



	final void reset() {
		RVM_lastevent = -1;
	}

	@Override
	protected final void terminateInternal(int idnum) {
		switch (RVM_lastevent) {
		case -1:
			return;
		case 0: /*bad_copy*/
			return;
		}
	}

}
