/*
 * Reports each Byte constructor event it receives. Every call to event_constructor_create logs two
 * critical lines and returns true: the violation, with the line from ViolationRecorder, and a hint
 * to use valueOf. The monitor keeps no state beyond the inherited last-event index, which reset
 * clears to -1.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class Byte_StaticFactoryRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	
/**
 * The class implements Cloneable, so super.clone should not throw; the checked exception is
 * rethrown as InternalError rather than declared.
 */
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

	
final boolean event_constructor_create(Byte b) {
	RVM_lastevent = 0;
	{
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Byte_StaticFactory has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Byte_StaticFactory.html");
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Using the constructor Byte(byte value) might be inefficient. Use valueOf(byte) if it is appropriate.");
	}
	return true;
}
	
final void reset() {
	RVM_lastevent = -1;
	
}

protected final void terminateInternal(int idnum) {
	switch(RVM_lastevent){
		case -1:
		return;
		case 0:
		return;
	}
}


}
