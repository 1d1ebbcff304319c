package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.Collection;

//monitor for EnumSet_NonNullMonitor
class EnumSet_NonNullRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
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
	//0 = insertnull
	//1 = insertnull

	//Basic Constructor
	public EnumSet_NonNullRawMonitor(){
	}

	/**
	 * Only a null argument is a violation. Non-null returns false silently, and null logs and
	 * returns true.
	 */
	final boolean event_insertnull(Object e) {
		RVM_lastevent = 0;
		
		if(e != null) {
			return false;
		}
		{
			{
				//Handler for FAIL
				{
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification EnumSet_NonNull has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/EnumSet_NonNull.html");
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "EnumSet does not permit null.");
				}
			}
			
		}
		
		return true;
	}
	
	/**
	 * Logs once per null element, so a collection with two nulls produces two pairs of messages.
	 * An empty collection logs nothing, and the result is always true. A null c throws
	 * NullPointerException from the loop.
	 */
	final boolean event_insertnull(Collection c) {
		RVM_lastevent = 1;
		
		for(Object o : c) {
			if(o == null){
				{
					{
						//Handler for FAIL
						{
							RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification EnumSet_NonNull has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/EnumSet_NonNull.html");
							RVMLogging.out.println(RVMLogging.Level.CRITICAL, "EnumSet does not permit null.");
						}
					}
					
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
		// Neither event leaves pending work, so termination has no effect.
		switch(RVM_lastevent) {
			
			case -1:
			//do nothing for the unknown event
			return;
			
			case 0:
			//do nothing for the general unknown event
			return;
			
			case 1:
			//do nothing for the general unknown event
			return;
			
			default:
			return;
		}
	}


}
