/*
 * Tracks, per URLConnection, a four-state automaton over explicit and implicit connect events, and
 * flags an explicit connect that follows an earlier connect of either kind. Each event advances
 * the state through a compare-and-set loop on one AtomicInteger that packs the last event id with
 * the state. The event method then stores whether state 2 was reached in the match flag for the
 * caller to act on. An implicit connect after any earlier connect leaves the automaton in state 3,
 * and no event leaves state 3, so no report follows. Termination needs both a dead parameter and
 * at least one recorded event.
 */
package mop;

class URLConnection_ConnectMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
				
	/**
	 * The copy gets its own AtomicInteger seeded with the current pair value, so the two monitors
	 * advance independently.
	 */
	protected Object clone() {
		try {
			URLConnection_ConnectMonitor ret = (URLConnection_ConnectMonitor) super.clone();
			ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * The index is the current state. Example: explicit then explicit goes 0 to 1 to 2 and
	 * matches, while explicit then implicit goes 0 to 1 to 3. Further explicit events keep state
	 * 2, so each one sets the flag again.
	 */
	final static int[] Prop_1_transition_explicit = { 1, 2, 2, 3};
	final static int[] Prop_1_transition_implicit = { 1, 3, 3, 3};

	volatile boolean URLConnection_ConnectMonitor_Prop_1_Category_match;

	/**
	 * The low two bits hold the state (0 to 3) and the upper bits hold the last event id plus one.
	 * For example, last event 0 in state 2 packs to (1<<2)|2 = 6.
	 */
	private java.util.concurrent.atomic.AtomicInteger pairValue;

	
	URLConnection_ConnectMonitor() {
		this.URLConnection_ConnectMonitor_Prop_1_Category_match = false;
		this.pairValue = new java.util.concurrent.atomic.AtomicInteger(calculatePairValue(-1, 0));
		
	}
	
	public final int getState() {
		return getState(pairValue.get());
	}

	@Override
	public final int getLastEvent() {
		return getLastEvent(pairValue.get());
	}

	private final  int getState(int pairValue){
		return pairValue & 3;
	}
	
	private final int getLastEvent(int pairValue){
		return (pairValue >> 2) - 1;
	}
	
	private final int calculatePairValue(int lastEvent, int state){
		return ((lastEvent+1)<<2) | state;
	}
	
	
	/**
	 * A failed compareAndSet means another thread moved the value, so the state is read again and
	 * the table applied afresh.
	 */
	private final int handleEvent(int eventId, int[] transition){
		while(true) {
			int oldpairvalue = pairValue.get();
			int oldstate = getState(oldpairvalue);
			int nextstate = transition[oldstate];
			int nextpairvalue = calculatePairValue(eventId, nextstate);
			if (pairValue.compareAndSet(oldpairvalue, nextpairvalue)) {
				return nextstate;
			}
		}		
	}
	


final boolean Prop_1_event_explicit(java.net.URLConnection c) {
	int nextstate = handleEvent(0, Prop_1_transition_explicit);
	URLConnection_ConnectMonitor_Prop_1_Category_match = (nextstate == 2);
	return true;
}

final boolean Prop_1_event_implicit(java.net.URLConnection c) {
	int nextstate = handleEvent(1, Prop_1_transition_implicit);
	// The implicit table has no entry equal to 2, so this line always sets the flag to false.
	URLConnection_ConnectMonitor_Prop_1_Category_match = (nextstate == 2);
	return true;
}

final void Prop_1_handler_match(){
com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification URLConnection_Connect has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/URLConnection_Connect.html");

com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "URLConnection.connect() has been called multiple twice.");

}
/**
 * Returns to pair value 0 and clears the match flag.
 */
final void reset(){
	this.pairValue.set(calculatePairValue(-1, 0));		
	this.URLConnection_ConnectMonitor_Prop_1_Category_match = false;
}

boolean alive_parameters_0 = true;


/**
 * A dead parameter 0 terminates the monitor only after one of the two events has been recorded. A
 * monitor that has seen no event returns at case -1 and stays live.
 */
@Override
protected final void terminateInternal(int idnum) {
	int lastevent = getLastEvent();
/**
 * The event to disable
 */
	switch(idnum){
		case 0:
		alive_parameters_0 = false;
		break;
	}
/**
 * State check - whether we can already skip all events
 */
	switch(lastevent){
		case -1: //initial state
			return;
		case 0: //Prop_1.event_explicit
		if(!alive_parameters_0){
			RVM_terminated = true;
			return;
		}
	break;
		case 1: //Prop_1.event_implicit
		if(!alive_parameters_0){
			RVM_terminated = true;
			return;
		}
	break;
}
return;
}


public static int getNumberOfEvents() {
	return 2;
}

public static int getNumberOfStates() {
	return 4;
}


}
