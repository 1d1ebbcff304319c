/*
 * Checks a single array-copy call for a null source or destination and logs a critical report when
 * either is null. The monitor keeps no state table: each event only records event id 0 in
 * RVM_lastevent, which reset sets back to -1.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class System_NullArrayCopyRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	
	protected Object clone() {		
		try {			
			return super.clone();		
		} catch (CloneNotSupportedException e) {						
			// this should not happen			
			throw new InternalError(e.toString());
		}
	}

	@Override
	public final int getState() {
		// returning a fixed value, because RVM_lastevent (the event which has not been terminated)
		// is used for getting the state of this flat monitor.
		return -1;
	}

	/**
	 * Returns true only when a violation was reported; srcPos, destPos and length are passed in
	 * but not checked.
	 */
	final boolean event_null_arraycopy(final Object src, final int srcPos, final Object dest, final int destPos, final int length)
	{
		RVM_lastevent = 0;
		
		if((((src == null)) || ((dest == null)))) {
			
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification System_NullArrayCopy has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/System_NullArrayCopy.html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "src or dest should not be null.");
			
			return true;
		}
		
		return false;
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	/**
	 * Both known values of RVM_lastevent return at once, so this method never marks the monitor
	 * terminated.
	 */
	protected final void terminateInternal(int idnum) {
		switch(RVM_lastevent) {
			case -1:
				return;
			case 0:

					return;
		}
	}
	
	
}
