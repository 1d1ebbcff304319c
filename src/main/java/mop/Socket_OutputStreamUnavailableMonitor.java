/*
 * Tracks one socket through a five-state automaton and flags a failure when an event leads the
 * transition table to state 4. Each event method calls handleEvent with its own event id and
 * transition table. handleEvent moves the state and records the event id together in one
 * AtomicInteger by compare-and-set. The event method then stores whether the new state is 4 in the
 * fail flag, which Socket_OutputStreamUnavailableMonitor_Set reads to decide whether to call
 * Prop_1_handler_fail. terminateInternal uses the recorded last event to decide when the monitor
 * is marked terminated after a call with idnum 0.
 */
package mop;

class Socket_OutputStreamUnavailableMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject{
	protected Object clone() {
		// super.clone copies fields shallowly, so the copy gets its own AtomicInteger; sharing one
		// would make events on either copy move both.
		try {
			Socket_OutputStreamUnavailableMonitor ret = (Socket_OutputStreamUnavailableMonitor) super.clone();
			ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	/**
	 * Each table is indexed by the current state and gives the next one. From 0, create_connected
	 * goes to 2 and create_unconnected to 1. connect takes 1 to 2, close or shutdown take 2 or 3
	 * to 3, and get keeps 2 at 2. Every other entry, including each entry for state 4, gives 4, so
	 * 4 is a sink. Example: create_connected, close, get walks 0, 2, 3, 4 and sets the fail flag.
	 */
	static final int[] Prop_1_transition_create_connected = new int[] {2,4,4,4,4};
	static final int[] Prop_1_transition_create_unconnected = new int[] {1,4,4,4,4};
	static final int[] Prop_1_transition_connect = new int[] {4,2,4,4,4};
	static final int[] Prop_1_transition_get = new int[] {4,4,2,4,4};
	static final int[] Prop_1_transition_close = new int[] {4,4,3,3,4};
	static final int[] Prop_1_transition_shutdown = new int[] {4,4,3,3,4};


	volatile boolean Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail = false;
	private java.util.concurrent.atomic.AtomicInteger pairValue;

	Socket_OutputStreamUnavailableMonitor() {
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
		// The stored value is the event id plus one, so this gives the raw event id that
		// terminateInternal compares with, and -1 for a fresh monitor.
		return (pairValue >> 3) - 1;
	}

	// The low three bits hold the state, the bits above hold the last event id plus one.
	private final int calculatePairValue(int lastEvent, int state){
		return ((lastEvent + 1) << 3) | state;
	}

	private final int handleEvent(int eventId, int[] table) {
		int oldpairvalue, oldstate, nextstate, nextpairvalue;
			// Retries if another thread changed pairValue between the read and the
			// compare-and-set, so each event applies its transition to the state it actually read.
			// Example: event 3 from state 3 stores calculatePairValue(3, 4) = (4 << 3) | 4 = 36.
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
		Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail = nextstate == 4;
		return true;
	}

	final boolean Prop_1_event_create_unconnected(java.net.Socket sock){
		int nextstate = handleEvent(1,Prop_1_transition_create_unconnected);
		Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail = nextstate == 4;
		return true;
	}

	final boolean Prop_1_event_connect(java.net.Socket sock){
		int nextstate = handleEvent(2,Prop_1_transition_connect);
		Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail = nextstate == 4;
		return true;
	}

	final boolean Prop_1_event_get(java.net.Socket sock){
		int nextstate = handleEvent(3,Prop_1_transition_get);
		Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail = nextstate == 4;
		return true;
	}

	final boolean Prop_1_event_close(java.net.Socket sock){
		int nextstate = handleEvent(4,Prop_1_transition_close);
		Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail = nextstate == 4;
		return true;
	}

	final boolean Prop_1_event_shutdown(java.net.Socket sock){
		int nextstate = handleEvent(5,Prop_1_transition_shutdown);
		Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail = nextstate == 4;
		return true;
	}

	final void Prop_1_handler_fail(){
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification Socket_OutputStreamUnavailable has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Socket_OutputStreamUnavailable.html");
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "An output stream is unavailable if the socket is closed, is not connected, or the socket output has been shutdown.");
	}

	/**
	 * Returns to pair value 0, meaning no event and state 0, and clears the fail flag;
	 * alive_parameters_0 is left as it is.
	 */
	final void reset() {
		pairValue.set(calculatePairValue(-1, 0));
		Socket_OutputStreamUnavailableMonitor_Prop_1_Category_fail = false;
	}
	/**
	 * Cleared by terminateInternal when idnum is 0 and never set back to true in this class.
	 */
	boolean alive_parameters_0 = true;

	protected final void terminateInternal(int idnum) {
		int lastEvent = getLastEvent();
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
		}
		// A value of 0 falls into case 0 and terminates once sock is dead. getLastEvent already
		// removes the stored +1, so event 5 matches case 5 and likewise terminates once sock is
		// dead.
		switch(lastEvent) {
			// A monitor that has seen no event is not marked terminated here, even after its
			// parameter flag is cleared.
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
			case 4:
			if (!alive_parameters_0) {
				RVM_terminated = true;
				return;
			}
			break;
			case 5:
			if (!alive_parameters_0) {
				RVM_terminated = true;
				return;
			}
			break;
		}
		return;
	}
	static public int getNumberOfEvents() {
		return 6;
	}

	static public int getNumberOfStates() {
		return 5;
	}
}
