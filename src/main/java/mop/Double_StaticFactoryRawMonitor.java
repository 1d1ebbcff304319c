package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

//monitor for Double_StaticFactoryMonitor
class Double_StaticFactoryRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	/**
	 * Shallow copy from Object.clone. The class implements Cloneable, so
	 * CloneNotSupportedException cannot occur and is rethrown as InternalError only to satisfy the
	 * compiler.
	 */
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	//Dummy function
	public final int getState() {
		// Raw monitors keep no state machine, so every instance reports -1.
		return -1;
	}
	//RVM_lastevent
	//-1 = initial value
	//0 = constructor_create
	//

	//Basic Constructor
	public Double_StaticFactoryRawMonitor(){
	}

	/**
	 * Every call is a violation. The argument is never inspected, both messages are always logged,
	 * and the result is always true.
	 */
	final boolean event_constructor_create(Double d) {
		// Recorded before the handler runs so terminateInternal sees event 0.
		RVM_lastevent = 0;
		
		{
			{
				//Handler for FAIL
				{
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Double_StaticFactory has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Double_StaticFactory.html");
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Using the constructor Double(double value) might be inefficient. Use valueOf(double) if it is appropriate.");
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
		// No recorded event has work pending, so termination never changes this monitor.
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
