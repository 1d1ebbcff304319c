/*
 * Reports a critical violation every time a Boolean constructor-creation event reaches it. It
 * keeps no automaton state, so getState returns -1.
 */
package mop;

class Boolean_StaticFactoryRawMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	@Override
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	
	//event constructor_create





	public final int getState() {
		return -1;
	}
	

	/**
	 * Records event 0, then logs two CRITICAL lines unconditionally: the violation with the
	 * current line from ViolationRecorder, and the suggestion to use valueOf. Always returns true.
	 */
	final boolean event_constructor_create(Boolean b) {
		this.RVM_lastevent = 0;
		
		
		
	  	{com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification " + "Boolean_StaticFactory" + " has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Boolean_StaticFactory.html");com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Using the constructor Boolean(boolean value) might be inefficient. Use valueOf(boolean) if it is appropriate.");}




	    return true;
	}
	

	/**
	 * Clears the last event back to -1, the value terminateInternal treats as no event seen.
	 */
	final void reset() {
    this.RVM_lastevent = -1;
    }
	
	//alive_parameters_0 = []


	
	
	protected final void terminateInternal(int idnum) {

		// Neither case sets RVM_terminated, so this monitor never terminates itself here.
		switch(this.RVM_lastevent){
		case -1:
			return;
		case 0: 
			return;
		}
		return;
	}
}
