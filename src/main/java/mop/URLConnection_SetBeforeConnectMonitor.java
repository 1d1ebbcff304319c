/*
 * Tracks, per URLConnection, a three-state automaton over option-setting and connect events, and
 * flags any set that arrives after a connect. Each event runs a compare-and-set loop on one
 * AtomicInteger that packs the last event id with the state. The event method then records in the
 * fail flag whether state 2 was reached, and a caller reads the flag and calls
 * Prop_1_handler_fail. The transition tables are filled in the static initializer. Termination
 * requires both a dead parameter and at least one recorded event.
 */
package mop;

class URLConnection_SetBeforeConnectMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
				
	/**
	 * The copy gets its own AtomicInteger seeded with the current pair value, so the two monitors
	 * advance independently.
	 */
	protected Object clone() {
		try {
			URLConnection_SetBeforeConnectMonitor ret = (URLConnection_SetBeforeConnectMonitor) super.clone();
			ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Filled in the static block below; the index is the current state and the value the next
	 * state. Sets before any connect keep state 0, the first connect moves to 1, and a set in
	 * state 1 moves to 2, which both tables keep.
	 */
	final static int[] Prop_1_transition_set;
	final static int[] Prop_1_transition_connect;

	/**
	 * Set true when a transition lands in state 2. This is a fail category rather than a match.
	 */
	volatile boolean URLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail;

	/**
	 * The low two bits hold the state (0 to 2) and the upper bits hold the last event id plus one.
	 * For example, a set that lands in state 2 packs to (1<<2)|2 = 6, and getLastEvent(6) is
	 * (6>>2)-1 = 0.
	 */
	private java.util.concurrent.atomic.AtomicInteger pairValue;

	
	URLConnection_SetBeforeConnectMonitor() {
		this.URLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail = false;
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
	 * A failed compareAndSet means another thread changed the value, so the loop reads it again
	 * and reapplies the table.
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
	


final boolean Prop_1_event_set(java.net.URLConnection c) {
	int nextstate = handleEvent(0, Prop_1_transition_set);
	// State 2 absorbs both events, so every event after the first violation also sets the flag. A
	// caller that checks the flag after each event therefore reports each later set or connect.
	URLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail = (nextstate == 2);
	return true;
}

final boolean Prop_1_event_connect(java.net.URLConnection c) {
	int nextstate = handleEvent(1, Prop_1_transition_connect);
	URLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail = (nextstate == 2);
	return true;
}

final void Prop_1_handler_fail(){
com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification URLConnection_SetBeforeConnect has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/URLConnection_SetBeforeConnect.html");

com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Options were specified after the connection was made.");

}
/**
 * Returns to pair value 0 and clears the fail flag.
 */
final void reset(){
	this.pairValue.set(calculatePairValue(-1, 0));		
	this.URLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail = false;
}

boolean alive_parameters_0 = true;

static {
// These assignments run when the class is initialized, before any instance exists, so handleEvent
// never indexes a null table. Each table has three entries, one per state.
Prop_1_transition_set = new int[]{0, 2, 2};
Prop_1_transition_connect = new int[]{1, 1, 2};
}

/**
 * A dead parameter 0 sets RVM_terminated only after a set or connect has been recorded. With no
 * event seen, the method returns at case -1.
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
		case 0: //Prop_1.event_set
		if(!alive_parameters_0){
			RVM_terminated = true;
			return;
		}
	break;
		case 1: //Prop_1.event_connect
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
	return 3;
}


}
