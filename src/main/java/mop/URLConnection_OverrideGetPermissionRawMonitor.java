/*
 * When a class is statically initialized, checks that it, or a superclass below
 * java.net.URLConnection, declares a no-argument getPermission(). If none does, it logs two
 * CRITICAL lines. The monitor keeps no automaton state: getState always returns -1, and the event
 * only records its id before the reflective search.
 */
package mop;

import java.lang.reflect.Method;

class URLConnection_OverrideGetPermissionRawMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
				
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	
	
	
	URLConnection_OverrideGetPermissionRawMonitor() {
		
	}
	

	public final int getState() {
		return -1;
	}

	
/**
 * Walks from the declaring type up to java.net.URLConnection looking for
 * a no-argument getPermission() declaration.
 */

final boolean event_staticinit(org.aspectj.lang.Signature staticsig) {
	RVM_lastevent = 0;
	{
	
		// If the declaring type is URLConnection itself, the loop is skipped and overridden stays
		// null, so that class is reported.
		Class klass = staticsig.getDeclaringType();
		Method overridden = null;

		// The loop stops at URLConnection without checking it, or at null after Object. A type
		// outside the URLConnection hierarchy is therefore searched all the way up to Object.
		while(klass != null && !klass.getName().equals("java.net.URLConnection"))
		{
			
				try {
					// getDeclaredMethods lists only methods declared on this class, not inherited
					// ones, so the walk climbs one superclass at a time. A SecurityException on
					// one class is ignored and the search continues with its superclass.
					for(Method m: klass.getDeclaredMethods()) {
						if(m.getName().equals("getPermission") && m.getParameterTypes().length == 0) {
							overridden = m;
							break;					
						}
					}
					// Stops at the nearest declaring class, since a single declaration satisfies
					// the check.
					if(overridden != null) break;
				}
				catch(SecurityException e) {}			
		
			klass = klass.getSuperclass();
		}
		if(overridden == null) {
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification URLConnection_OverrideGetPermission has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/URLConnection_OverrideGetPermission.html");
			com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "A URLConnection class should override the getPermission() method.");
		}
	}
	return true;
}

final void reset(){
	RVM_lastevent = -1;
}

/**
 * Every case only breaks, so this method never marks the monitor terminated.
 */
@Override
protected final void terminateInternal(int idnum) {
	switch(RVM_lastevent) {
		case 0: 		//event_staticinit
	break;
}
return;
}


}
