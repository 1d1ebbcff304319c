package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

/**
 * Reports defineClass calls whose binary name falls in the java package.
 */
class ClassLoader_UnsafeClassDefinitionRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	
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
	
final boolean event_defineClass(String name) {
	RVM_lastevent = 0;
			// The prefix includes the dot: "java.lang.X" reports and "javax.X" does not. A null
			// name, allowed when the name is not known, is no unsafe name.
			if(name == null || !name.startsWith("java."))
	{
		// Null names and names outside java. return false with no log.
		return false;
	}
{
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ClassLoader_UnsafeClassDefinition has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ClassLoader_UnsafeClassDefinition.html");
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "An invalid binary name is used");
	}
	return true;
}
	
final void reset() {
	RVM_lastevent = -1;
	
}

/**
 * Codes: -1 after reset, 0 defineClass. Both return without work.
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
