/*
 * Tracks one socket through a six-state automaton and signals a match when performance preferences
 * are set after the socket is connected or was created connected. Each event method passes its
 * event id and table to handleEvent, which moves the state and records the event in one
 * AtomicInteger as a single atomic step. The event method then stores whether the new state is 4
 * in the match flag that Socket_PerformancePreferencesMonitor_Set reads. After terminateInternal
 * has been called with idnum 0, any call made once the monitor has seen an event marks it
 * terminated.
 */
package mop;

class Socket_PerformancePreferencesMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject{
	/**
	 * Gives the copy its own AtomicInteger so its state moves separately from the original's.
	 */
	protected Object clone() {
		try {
			Socket_PerformancePreferencesMonitor ret = (Socket_PerformancePreferencesMonitor) super.clone();
			ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	/**
	 * Rows are indexed by the current state. create_connected takes 0 to 2 and create_unconnected
	 * takes 0 to 3. connect takes 1 or 3 to 1. set takes 1 or 2 to 4 and keeps 3 at 3. All other
	 * entries give 5, a sink. Example: create_unconnected, set, connect, set walks 0, 3, 3, 1, 4
	 * and matches only on the last step; any event after that moves to 5 and clears the flag.
	 */
	static final int[] Prop_1_transition_create_connected = new int[] {2,5,5,5,5,5};
	static final int[] Prop_1_transition_create_unconnected = new int[] {3,5,5,5,5,5};
	static final int[] Prop_1_transition_connect = new int[] {5,1,5,1,5,5};
	static final int[] Prop_1_transition_set = new int[] {5,4,4,3,5,5};


	volatile boolean Socket_PerformancePreferencesMonitor_Prop_1_Category_match = false;
	private java.util.concurrent.atomic.AtomicInteger pairValue;

	Socket_PerformancePreferencesMonitor() {
		pairValue = new java.util.concurrent.atomic.AtomicInteger(calculatePairValue(-1, 0));
	}

	public final int getState(){
		return getState(pairValue.get());
	}

	public final int getLastEvent(){
		return getLastEvent(pairValue.get());
	}

	private final int getState(int pairValue){
		return pairValue & 7;
	}

	private final int getLastEvent(int pairValue){
		// The stored value is the last event id plus one; this gives the id.
		return (pairValue >> 3) - 1;
	}

	// The low three bits hold the state, the bits above hold the last event id plus one.
	private final int calculatePairValue(int lastEvent, int state){
		return ((lastEvent + 1) << 3) | state;
	}

	private final int handleEvent(int eventId, int[] table) {
		int oldpairvalue, oldstate, nextstate, nextpairvalue;
			// A concurrent change to pairValue makes the loop reread and recompute, so no
			// transition is lost or applied to a stale state.
			do {
				oldpairvalue = pairValue.get();
				oldstate = getState(oldpairvalue);
				nextstate = table[oldstate];
				nextpairvalue = calculatePairValue(eventId, nextstate);
			} while (!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
		return nextstate;
	}

	final boolean Prop_1_event_create_connected(java.net.Socket sock){
		int nextstate = handleEvent(0,Prop_1_transition_create_connected);
		Socket_PerformancePreferencesMonitor_Prop_1_Category_match = nextstate == 4;
		return true;
	}

	final boolean Prop_1_event_create_unconnected(java.net.Socket sock){
		int nextstate = handleEvent(1,Prop_1_transition_create_unconnected);
		Socket_PerformancePreferencesMonitor_Prop_1_Category_match = nextstate == 4;
		return true;
	}

	final boolean Prop_1_event_connect(java.net.Socket sock){
		int nextstate = handleEvent(2,Prop_1_transition_connect);
		Socket_PerformancePreferencesMonitor_Prop_1_Category_match = nextstate == 4;
		return true;
	}

	final boolean Prop_1_event_set(java.net.Socket sock){
		int nextstate = handleEvent(3,Prop_1_transition_set);
		Socket_PerformancePreferencesMonitor_Prop_1_Category_match = nextstate == 4;
		return true;
	}

	final void Prop_1_handler_match(){
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification Socket_PerformancePreferences has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Socket_PerformancePreferences.html");
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Invoking Socket.setPerformancePreferences() after the socket has been bound will have no effect.");
	}

	/**
	 * Restores pair value 0 and clears the match flag; alive_parameters_0 is not restored.
	 */
	final void reset() {
		pairValue.set(calculatePairValue(-1, 0));
		Socket_PerformancePreferencesMonitor_Prop_1_Category_match = false;
	}
	boolean alive_parameters_0 = true;

	/**
	 * idnum 0 marks sock as dead. getLastEvent removes the stored +1, so a stored 4 gives event 3,
	 * which matches case 3.
	 */
	protected final void terminateInternal(int idnum) {
		int lastEvent = getLastEvent();
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
		}
		switch(lastEvent) {
			case -1:
			return;
			case 0:
			if (!alive_parameters_0) {
				RVM_terminated = true;
				return;
			}
			break;
			case 1:
			if (!alive_parameters_0) {
				RVM_terminated = true;
				return;
			}
			break;
			case 2:
			if (!alive_parameters_0) {
				RVM_terminated = true;
				return;
			}
			break;
			case 3:
			if (!alive_parameters_0) {
				RVM_terminated = true;
				return;
			}
			break;
		}
		return;
	}
	static public int getNumberOfEvents() {
		return 4;
	}

	static public int getNumberOfStates() {
		return 6;
	}
}
