/*
 * Reports CharSequence keys put into a map until its flag is set. event_map_put logs when flag is
 * clear and then sets it. event_map_putall scans the argument map's keys and logs for each key
 * that is a CharSequence but neither a String nor a CharBuffer. Once flag is set, both events
 * return false without logging; otherwise they return true.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.nio.CharBuffer;
import java.util.Map;

class CharSequence_NotInMapRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	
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
 * Set by the first reported violation and never cleared here, not even by reset.
 */
boolean flag = false;
		
final boolean event_map_put(Map map) {
	RVM_lastevent = 0;
	{
if(flag) {
return false;
}
else {
flag = true;
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification CharSequence_NotInMap has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/CharSequence_NotInMap.html");
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "It might not be safe to add a CharSequence instance into a map as a key");
}
	}
	return true;
}
/**
 * flag is tested only on entry, so one call with two offending keys logs twice. A map with no such
 * keys, or an empty map, logs nothing and still returns true.
 */
final boolean event_map_putall(Map map,Map m) {
	RVM_lastevent = 1;
if (flag) {
	return false;
}

	java.util.Iterator i = m.keySet().iterator();
	
	while (i.hasNext()) {
		
		Object s = i.next();
		
		if(s instanceof CharSequence) {
			if (!(s instanceof String)) {
				if (!(s instanceof CharBuffer)) {
					flag = true;
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification CharSequence_NotInMap has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/CharSequence_NotInMap.html");
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "It might not be safe to add a CharSequence instance into a map as a key");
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
