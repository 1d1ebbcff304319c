package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.Map;
import java.util.Set;

//monitor for EnumMap_NonNullMonitor
class EnumMap_NonNullRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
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
	//

	//Basic Constructor
	public EnumMap_NonNullRawMonitor(){
	}

	/**
	 * Only a null argument is a violation. Non-null returns false without logging, and null logs
	 * and returns true.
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
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification EnumMap_NonNull has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/EnumMap_NonNull.html");
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "EnumMap does not permit null.");
				}
			}
			
		}
		
		return true;
	}
	
	/**
	 * Checks keys only, so null values are not flagged. A map holds at most one null key, so this
	 * logs at most once. An empty map logs nothing, and the result is always true. A null m throws
	 * NullPointerException from entrySet.
	 */
	final boolean event_insertnull(Map m) {
		RVM_lastevent = 1;
		
		// Unchecked cast of the raw entry set. Only getKey is used, so the entry types do not
		// matter here.
		for(Map.Entry o : (Set<Map.Entry>) m.entrySet()) {
			if(o.getKey() == null){
				{
					{
						//Handler for FAIL
						{
							RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification EnumMap_NonNull has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/EnumMap_NonNull.html");
							RVMLogging.out.println(RVMLogging.Level.CRITICAL, "EnumMap does not permit null.");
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
		// Events 0 and 1 share the same log text and differ only in the argument type checked.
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
