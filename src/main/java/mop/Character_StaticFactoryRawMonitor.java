/*
 * Reports each Character constructor event. event_constructor_create logs two critical lines, the
 * violation with the line from ViolationRecorder and a hint to prefer valueOf, then returns true;
 * the argument is not read.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class Character_StaticFactoryRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	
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

	
final boolean event_constructor_create(Character c) {
	RVM_lastevent = 0;
	{
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Character_StaticFactory has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Character_StaticFactory.html");
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Using the constructor Character(char value) might be inefficient. Use valueOf(char c) if it is appropriate.");
	}
	return true;
}
	
/**
 * Sets the inherited last-event index to -1, the value terminateInternal treats as no event seen.
 */
final void reset() {
	RVM_lastevent = -1;
	
}

/**
 * Both reachable values, -1 and 0, return immediately, so termination leaves no work.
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
