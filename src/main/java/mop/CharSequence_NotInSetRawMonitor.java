/*
 * Reports CharSequence elements added to a set until its flag is set. event_set_add has no
 * argument to check and logs whenever flag is clear. event_set_addall walks the collection and
 * logs for each element that is a CharSequence other than a String or CharBuffer. After flag is
 * set, both return false and log nothing; otherwise they return true.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.nio.CharBuffer;
import java.util.Collection;

class CharSequence_NotInSetRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	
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
 * Shared by both events; reset leaves it set, so a reported monitor stays silent.
 */
boolean flag = false;
		
final boolean event_set_add() {
	RVM_lastevent = 0;
	{
if(flag) {
return false;
}
else {
flag = true;
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification CharSequence_NotInSet has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/CharSequence_NotInSet.html");
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "It might not be safe to add a CharSequence instance into a set");
}
	}
	return true;
}
final boolean event_set_addall(Collection c) {
	RVM_lastevent = 1;
if (flag) {
	return false;
}

	// Adding a StringBuilder and a String logs once, for the StringBuilder only. Null elements
	// fail every instanceof test and are skipped.
	java.util.Iterator i = c.iterator();
	
	while (i.hasNext()) {
		
		Object s = i.next();
		
		if(s instanceof CharSequence) {
			if (!(s instanceof String)) {
				if (!(s instanceof CharBuffer)) {
					flag = true;
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification CharSequence_NotInSet has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/CharSequence_NotInSet.html");
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "It might not be safe to add a CharSequence instance into a set");
				}
			}
		}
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
		case 1:
		return;
	}
}


}
