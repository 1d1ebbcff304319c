/*
 * Tracks Collections.newSetFromMap usage per map with a four-state automaton. It reports a match
 * when the map was non-empty at creation, or when the map is accessed after a creation on an empty
 * map. State and last event are packed into one AtomicInteger that handleEvent advances by
 * compare-and-set, so event methods can run concurrently without a lock. Each event method filters
 * its input, steps the automaton and sets the match flag, which the monitor set reads to decide
 * whether to call Prop_1_handler_match.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class Collections_NewSetFromMapMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {

	protected Object clone() {
		try {
			Collections_NewSetFromMapMonitor ret = (Collections_NewSetFromMapMonitor) super.clone();
			// Gives the clone its own counter, because a shallow copy would make both monitors
			// advance one shared state.
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Tables are indexed by the current state. create moves 0 to 1, bad_create moves 0 to 2,
	 * access moves 1 to 2, and every other entry leads to the sink state 3.
	 */
	static final int[] Prop_1_transition_create = new int[]{1, 3, 3, 3};
	static final int[] Prop_1_transition_bad_create = new int[]{2, 3, 3, 3};
    static final int[] Prop_1_transition_access = new int[]{3, 2, 3, 3};
	volatile boolean Collections_NewSetFromMapMonitor_Prop_1_Category_match = false;

	private AtomicInteger pairValue;

	Collections_NewSetFromMapMonitor () {
		this.pairValue = new AtomicInteger(calculatePairValue(-1, 0));
	}

	public final int getState() {
		return getState(pairValue.get());
	}
	public final int getLastEvent() {
		return getLastEvent(pairValue.get());
	}

	private final int getState(int pairValue) {
		return pairValue & 0x3;
	}

	private final int getLastEvent(int pairValue) {
		return (pairValue >> 2) - 1;
	}

	/**
	 * The low two bits hold the state and the remaining bits hold lastEvent plus one. Access (2)
	 * into state 2 gives (3 << 2) | 2 = 14, and the initial (-1, 0) gives 0.
	 */
	private final int calculatePairValue(int lastEvent, int state) {
		return (lastEvent + 1) << 2 | state;
	}

	/**
	 * Recomputes from a fresh read whenever another thread changed the value between get and
	 * compareAndSet.
	 */
	private final int handleEvent(int eventId, int[] table) {
		int oldpairvalue;
		do {
			oldpairvalue = pairValue.get();
			int oldstate = getState(oldpairvalue);
			int nextstate = table[oldstate];
			int nextpairvalue = calculatePairValue(eventId, nextstate);
			if(pairValue.compareAndSet(oldpairvalue, nextpairvalue)) {
				return nextstate;
			}
		} while (true);
	}


	final boolean Prop_1_event_create(Map map) {

		// A rejected event returns false before touching the automaton, leaving the match flag as
		// the previous event set it.
		if (map.size() != 0) {
            return false;
        }

		int nextstate = handleEvent(0, Prop_1_transition_create);
		Collections_NewSetFromMapMonitor_Prop_1_Category_match = (nextstate == 2);
		return true;
	}

    final boolean Prop_1_event_bad_create(Map map) {

		if (map.size() <= 0) {
            return false;
        }

		int nextstate = handleEvent(1, Prop_1_transition_bad_create);
		Collections_NewSetFromMapMonitor_Prop_1_Category_match = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_access(Map map) {

		int nextstate = handleEvent(2, Prop_1_transition_access);
		Collections_NewSetFromMapMonitor_Prop_1_Category_match = (nextstate == 2);
		return true;
	}

	final void Prop_1_handler_match () {
    	RVMLogging.out.println (RVMLogging.Level.CRITICAL, "Specification Collections_NewSetFromMap has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Collections_NewSetFromMap.html");
		RVMLogging.out.println (RVMLogging.Level.CRITICAL, "The map used in Collections.newSetFromMap() must be empty before calling this method, and should not be accessed directly after this method returns.");
   	}

	final void reset () {
		pairValue.set(calculatePairValue(-1, 0));
		Collections_NewSetFromMapMonitor_Prop_1_Category_match = false;
	}

	boolean alive_parameters_0 = true;
	@Override
	protected final void terminateInternal(int idnum) {
		int lastevent = getLastEvent();
		switch(idnum){
		case 0/*map*/:
			alive_parameters_0 = false;
			break;
				}
		switch(lastevent){
			case -1:
				return;
			case 0: /*create*/
				// After create, a match needs a later access on the same map, so once the map is
				// gone the monitor is marked terminated.
				if(alive_parameters_0){

				}
				else {
					RVM_terminated = true;
			return;}
				break;
			case 1: /*bad_create*/
				return;
			case 2: /*access*/
				return;
		}
	}

	public static int getNumberOfEvents() {
		return 3;
	}

	public static int getNumberOfStates() {
		return 4;
	}

}
