/*
 * When a class's static initializer runs, checks that the class or a superclass below
 * java.net.Authenticator declares a no-argument getPasswordAuthentication method, and logs a
 * critical violation if none does. No state is kept beyond the last event id, and the monitor
 * never terminates itself.
 */
package mop;

import java.lang.reflect.Method;

import org.aspectj.lang.Signature;

class Authenticator_OverrideGetPasswordAuthenticationRawMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	@Override
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	
	//event staticinit





	public final int getState() {
		return -1;
	}
	

	/**
	 * Walks up the superclass chain from the declaring type and stops at java.net.Authenticator
	 * without scanning it, so only overrides count; reaching a null superclass also ends the walk.
	 * Always returns true.
	 */
	final boolean event_staticinit(Signature staticsig) {
		this.RVM_lastevent = 0;
		
		    Class<?> klass = staticsig.getDeclaringType();
		    Method overridden = null;
		    // walk up to java.net.Authenticator looking for an override
		    while (klass != null && !klass.getName().equals("java.net.Authenticator")) {
		      try {
		        for (Method m : klass.getDeclaredMethods()) {
		          if (m.getName().equals("getPasswordAuthentication") && m.getParameterTypes().length == 0) {
		            overridden = m;
		            break;
		          }
		        }
		        if (overridden != null) {
		          break;
		        }
		      } catch (SecurityException e) {
		      }
		      // A class whose methods cannot be listed (SecurityException) is skipped, and the
		      // walk continues with its superclass.
		      klass = klass.getSuperclass();
		    }
		    if (overridden == null) {
		    	{com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification " + "Authenticator_OverrideGetPasswordAuthentication" + " has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Authenticator_OverrideGetPasswordAuthentication.html");com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "An Authenticator class should override the getPasswordAuthentication() method.");}
		    }




	    return true;
	}
	

	final void reset() {
    this.RVM_lastevent = -1;
    }
	
	//alive_parameters_0 = []


	
	
	protected final void terminateInternal(int idnum) {

		// Both known last-event values return without setting RVM_terminated.
		switch(this.RVM_lastevent){
		case -1:
			return;
		case 0: 
			return;
		}
		return;
	}
}
