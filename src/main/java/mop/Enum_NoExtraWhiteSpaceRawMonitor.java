package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

//monitor for Enum_NoExtraWhiteSpaceMonitor
class Enum_NoExtraWhiteSpaceRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	//Dummy function
	public final int getState() {
		return -1;
	}
	//RVM_lastevent
	//-1 = initial value
	//0 = valueOf
	//

	//Basic Constructor
	public Enum_NoExtraWhiteSpaceRawMonitor(){
	}

	/**
	 * Flags names with characters that String.trim strips from either end. For example, " RED" has
	 * length 4 and trims to 3, so it logs. "RED" returns false silently. c is not inspected, and a
	 * null name throws NullPointerException.
	 */
	final boolean event_valueOf(Class c, String name) {
		RVM_lastevent = 0;
		
		// Comparing lengths is enough because trim removes only from the ends, so "A B" is not
		// flagged.
		if(name.length() == name.trim().length()) {
			return false;
		}
		{
			{
				//Handler for FAIL
				{
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Enum_NoExtraWhiteSpace has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Enum_NoExtraWhiteSpace.html");
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Please use the exact name. No extraneous whitespace characters are permitted");
				}
			}
			
		}
		
		return true;
	}

	//Resets the monitor to its initial state.
	final void reset() {
		RVM_lastevent = -1;
	}

	final protected void terminateInternal(int idnum){
		// Event 0 leaves nothing pending, so termination is a no-op.
		switch(RVM_lastevent) {
			
			case -1:
			//do nothing for the unknown event
			return;
			
			case 0:
			//do nothing for the general unknown event
			return;
			
			default:
			return;
		}
	}


}
