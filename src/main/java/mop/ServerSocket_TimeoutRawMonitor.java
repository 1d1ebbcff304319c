/*
 * Checks each timeout value passed to a ServerSocket and logs a CRITICAL violation for a negative
 * one. It keeps no state machine, only the last-event marker.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class ServerSocket_TimeoutRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	

	//event set at 0
	
	public final int getState(){
		// Returns -1 because the monitor has no states to report.
		return -1;
	}
	
		ServerSocket_TimeoutRawMonitor(){
			super();
		}
		
	
	 final boolean event_set(int timeout)
	{
		
		// Records that a set event occurred; reset puts back -1.
		RVM_lastevent = 0;
		
		{
			// Zero (no timeout) and positive timeouts pass; negative values are reported. The
			// method returns true in both cases.
			if (timeout >= 0) {
				return true;
			}

        {
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ServerSocket_Timeout has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ServerSocket_Timeout.html");
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, "An invalid timeout value " + timeout + " was set to a ServerSocket object.");
        }
	
		}
		// Reached only after a negative timeout has been logged.
		return true;
	}

	final void reset() {
			RVM_lastevent = -1;
	}

	protected final void terminateInternal(int idnum) {
		// Neither case sets RVM_terminated, so this method never ends the monitor.
		switch(RVM_lastevent) {
			case -1:
				return;
			//event set
			case 0:
				return;
		}
		return;
	}
}
