/*
 * Checks that keys going into a TreeMap implement Comparable, and logs two CRITICAL lines for each
 * key that does not. It keeps no automaton: getState always returns -1, and each event only
 * records its id in RVM_lastevent before running the check. Creation and putAll go through
 * validateAll, which checks every key of the given map, while put checks a single key. No record
 * of past violations is kept, so an offending key is reported every time it is seen.
 */
package mop;

class TreeMap_ComparableRawMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
				
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	
	
	
	TreeMap_ComparableRawMonitor() {
		
	}
	

	/**
	 * A null key is not an instance of Comparable, so it is reported as well.
	 */
	private void validate(java.lang.Object key, java.lang.String msg) {

	if(!(key instanceof Comparable)) {
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, msg);
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "A non-comparable object is being inserted into a TreeMap object.");
	}

	}

	/**
	 * Iterates the entry set through raw types and casts each entry to read its key; values are
	 * not checked. An empty map produces no output.
	 */
	private void validateAll(java.util.Map t, java.lang.String msg) {

	for(Object entry : t.entrySet()) {
		validate(((java.util.Map.Entry)entry).getKey(), msg);
		}

	}

	public final int getState() {
		return -1;
	}

	
/**
 * Before every known TreeMap is created, it should not contain non-comparable objects.
 */

final boolean event_create(java.util.Map t) {
	// Event ids 0, 1 and 2 for create, put and putall are the values terminateInternal switches
	// on.
	RVM_lastevent = 0;
	{
	
	validateAll(t, "Specification TreeMap_Comparable has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/TreeMap_Comparable.html");
	}
	return true;
}

/**
 * Before any newly put object is inserted into the TreeMap, it should be comparable.
 */
final boolean event_put(java.lang.Object key) {
	RVM_lastevent = 1;
	{
	
	validate(key, "Specification TreeMap_Comparable has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/TreeMap_Comparable.html");
	}
	return true;
}

/**
 * Before any newly putAll map is inserted into the TreeMap, it should contain only comparable objects.
 */
final boolean event_putall(java.util.Map t) {
	RVM_lastevent = 2;
	{
	
	validateAll(t, "Specification TreeMap_Comparable has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/TreeMap_Comparable.html");
	}
	return true;
}

/**
 * Sets RVM_lastevent back to -1; this monitor has no other state to clear.
 */
final void reset(){
	RVM_lastevent = -1;
}

/**
 * Every case only breaks, so this method never marks the monitor terminated.
 */
@Override
protected final void terminateInternal(int idnum) {
	switch(RVM_lastevent) {
		case 0: 		//event_create
	break;
		case 1: 		//event_put
	break;
		case 2: 		//event_putall
	break;
}
return;
}


}
