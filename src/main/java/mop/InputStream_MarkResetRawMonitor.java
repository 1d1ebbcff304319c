/*
 * Reports a violation on each mark-or-reset event it receives, with no state machine. The event
 * method logs two critical messages and records 0 as the last event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

@SuppressWarnings("all")
class InputStream_MarkResetRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	

	protected Object clone() {
		try {
            // No fields of its own to copy, so the shallow clone from Object.clone is used as is.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
		}
	}

	

	InputStream_MarkResetRawMonitor() {
	}

	public final int getState() {
		// -1 because this monitor keeps no state.
		return -1;
	}

	

	final boolean event_mark_or_reset() {
		// Stores 0 so terminateInternal and the runtime see that an event has happened.
		this.RVM_lastevent = 0;
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification InputStream_MarkReset has been violated on line "+ViolationRecorder.getLineOfCode()+". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/InputStream_MarkReset.html");
		
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"FileInputStream, PushbackInputStream, ObjectInputStream, PipedInputStream and SequenceInputStream do not support mark() and reset().");
		
		return true;
	}

	// reset

	
	final void reset() {
		// -1 means no event seen.
		this.RVM_lastevent = -1;
	}

	// termination methods
	
	protected final void terminateInternal(int idnum) {
		// Every case returns without setting RVM_terminated, so this method never retires the
		// monitor.
		switch(this.RVM_lastevent) {
			case -1:
			return;
			case 0:
			return;
		}
		return;
	}
	

}
