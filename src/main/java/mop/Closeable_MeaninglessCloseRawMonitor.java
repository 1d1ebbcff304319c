/*
 * Reports every close event it receives. event_close logs two critical lines and returns true: the
 * violation, with the line from ViolationRecorder, and a note that close() has no effect. No flag
 * limits it, so each call logs again.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class Closeable_MeaninglessCloseRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	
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
		
final boolean event_close() {
	RVM_lastevent = 0;
	{
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Closeable_MeaninglessClose has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Closeable_MeaninglessClose.html");
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "close() has no effect.");
	}
	return true;
}
	
final void reset() {
	RVM_lastevent = -1;
	
}

/**
 * The last-event index is -1 after reset or 0 after a close event; both return with no work.
 */
protected final void terminateInternal(int idnum) {
	switch(RVM_lastevent){
		case -1:
		return;
		case 0:
		return;
	}
}


}
