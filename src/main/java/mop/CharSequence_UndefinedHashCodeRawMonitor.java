/*
 * Reports every equals or hashCode event it receives. Both event methods log the same two critical
 * lines, with the line from ViolationRecorder, and return true; they differ only in the last-event
 * index they record, 0 or 1. Nothing is counted or suppressed, so repeated calls log repeatedly.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class CharSequence_UndefinedHashCodeRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	
protected Object clone() {
	try {
		return super.clone();
	} catch (CloneNotSupportedException e) {
		throw new InternalError(e.toString());
	}
}
/**
 * Always -1: the monitor keeps no state number, only the inherited last-event index.
 */
public final int getState() {
	return -1;
}
		
final boolean event_equals() {
	RVM_lastevent = 0;
	{
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification CharSequence_UndefinedHashCode has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/CharSequence_UndefinedHashCode.html");
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "equals and hashCode methods might not be supported in CharSequence");
	}
	return true;
}
		
final boolean event_hashCode() {
	RVM_lastevent = 1;
	{
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification CharSequence_UndefinedHashCode has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/CharSequence_UndefinedHashCode.html");
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "equals and hashCode methods might not be supported in CharSequence");
	}
	return true;
}
	
final void reset() {
	RVM_lastevent = -1;
	
}

/**
 * Each known last-event value returns at once, so termination does no work: -1 after reset, or 0
 * and 1 from the events.
 */
protected final void terminateInternal(int idnum) {
	switch(RVM_lastevent){
		case -1:
		return;
		case 0:
		return;
		case 1:
		return;
	}
}


}
