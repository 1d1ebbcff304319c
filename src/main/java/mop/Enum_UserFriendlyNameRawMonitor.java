package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

//monitor for Enum_UserFriendlyNameMonitor
class Enum_UserFriendlyNameRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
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
	//0 = name
	//

	//Basic Constructor
	public Enum_UserFriendlyNameRawMonitor(){
	}

	/**
	 * Any call is a violation. It always logs both messages and returns true.
	 */
	final boolean event_name() {
		// Stored so terminateInternal can switch on it.
		RVM_lastevent = 0;
		
		{
			{
				//Handler for FAIL
				{
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Enum_UserFriendlyName has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Enum_UserFriendlyName.html");
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Most programmers should use toString(). It gives a more user-friendly name.");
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
		// Termination does nothing regardless of the recorded event.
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
