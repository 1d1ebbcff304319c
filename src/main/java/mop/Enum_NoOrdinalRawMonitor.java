package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

//monitor for Enum_NoOrdinalMonitor
class Enum_NoOrdinalRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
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
	//0 = ordinal
	//

	//Basic Constructor
	public Enum_NoOrdinalRawMonitor(){
	}

	/**
	 * Any call is a violation. There is no condition, so it always logs and returns true.
	 */
	final boolean event_ordinal() {
		// Stored so terminateInternal can switch on it.
		RVM_lastevent = 0;
		
		{
			{
				//Handler for FAIL
				{
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Enum_NoOrdinal has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Enum_NoOrdinal.html");
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Most programmers will have no use for ordinal() method.");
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
		// Nothing is pending after event 0, so termination leaves the monitor unchanged.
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
