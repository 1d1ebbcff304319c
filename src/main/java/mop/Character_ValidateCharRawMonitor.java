/*
 * Checks the arguments of two Character calls and logs a violation when they are invalid.
 * event_charCount tests the code point, and event_toCodePoint tests the high and low chars as a
 * surrogate pair. Both return true whether or not anything was logged, and record 0 or 1 as the
 * last event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class Character_ValidateCharRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	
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
		
final boolean event_charCount(int codePoint) {
	RVM_lastevent = 0;
	{
// Valid code points run from 0 to 0x10FFFF, so 65 passes while -1 or 0x110000 log.
if (!Character.isValidCodePoint(codePoint)) {
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Character_ValidateChar has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Character_ValidateChar.html");
RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The code point used in charCount(int codePoint) is not valid.");
}
	}
	return true;
}
		
final boolean event_toCodePoint(char high,char low) {
	RVM_lastevent = 1;
	{
// A pair needs high in the high-surrogate range and low in the low-surrogate range; plain letters
// such as 'a' and 'b' log.
if(!Character.isSurrogatePair(high,low)) {
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Character_ValidateChar has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Character_ValidateChar.html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The surrogate pair used in toCodePoint(char high, char low) is not valid.");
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
