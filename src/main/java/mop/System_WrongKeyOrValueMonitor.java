/*
 * Tracks a map through a four-state automaton and raises a warning when a null key or value, or a
 * non-String key, is used on it after creation. Each monitor packs its last event id and current
 * state into one AtomicInteger, and handleEvent advances both with a compare-and-set loop so
 * concurrent events are not lost. Every event method sets the match flag from the new state and
 * returns whether the event applied. terminateInternal marks the monitor terminated once parameter
 * 0 is gone and some event has been seen.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

class System_WrongKeyOrValueMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	
	protected Object clone() {		
		try {			
			// super.clone() copies only the reference, so a fresh AtomicInteger keeps the clone's
			// state from moving with the original.
			System_WrongKeyOrValueMonitor ret = (System_WrongKeyOrValueMonitor)super.clone();			
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;		
		} catch (CloneNotSupportedException e) {						
			// this should not happen			
			throw new InternalError(e.toString());
		}
	}
	
	/**
	 * Indexed by current state: createMap moves state 0 to 1 and every other state to 3.
	 */
	static final int[] Prop_1_transition_createMap = {1, 3, 3, 3}; 
	/**
	 * Bad put or query events move state 1 or 2 to the match state 2, and states 0 and 3 to 3. The
	 * nullQuery and notStringQuery tables hold the same values.
	 */
	static final int[] Prop_1_transition_nullPut = {3, 2, 2, 3}; 
	static final int[] Prop_1_transition_nullQuery = {3, 2, 2, 3}; 
	static final int[] Prop_1_transition_notStringQuery = {3, 2, 2, 3}; 

	volatile boolean System_WrongKeyOrValueMonitor_Prop_1_Category_match = false;

	private AtomicInteger pairValue;

	System_WrongKeyOrValueMonitor() {
		// The initial pair value is ((-1 + 1) << 2) | 0 = 0, meaning no event yet and state 0.
		this.pairValue = new AtomicInteger(calculatePairValue(-1, 0));
	}

	@Override
	public final int getState() {
		return getState(this.pairValue.get());
	}

	@Override
	public final int getLastEvent() {
		return getLastEvent(this.pairValue.get());
	}

	// a pair value is composed as follows:
	// pairvalue = (lastevent + 1) * 4 + state
	// if lastevent == -1, it is the initial pair value.

	private final int getState(final int pairValue) {
		// The low two bits hold the state, which is enough for getNumberOfStates() = 4.
		return pairValue & 0x03;
	}

	private final int getLastEvent(final int pairValue) {
		// Arithmetic shift of the encoded (lastevent + 1). For example, lastevent 2 with state 2
		// encodes as 14, and (14 >> 2) - 1 = 2.
		return (pairValue >> 2) - 1;
	}

	private final int calculatePairValue(final int lastevent, final int state) {
		return (((lastevent + 1) << 2) | state);
	}

	/**
	 * Reads the packed value, looks up the next state and retries if another thread changed the
	 * value in between; returns the state that was actually stored. Example: after createMap the
	 * value is 5 (event 0, state 1), and nullPut as event 1 gives state 2 and value (2 << 2) | 2 =
	 * 10.
	 */
	private final int handleEvent(final int eventId, final int []transition) {
		int oldpairvalue, oldstate, nextstate, nextpairvalue;
		do {
			oldpairvalue = this.pairValue.get();
			oldstate = getState(oldpairvalue);
			nextstate = transition[oldstate];
			nextpairvalue = calculatePairValue(eventId, nextstate);
		} while (!this.pairValue.compareAndSet(oldpairvalue, nextpairvalue));
		return nextstate;
	}

	final boolean Prop_1_event_createMap(final Map map)
	{
		int nextstate = handleEvent(0, Prop_1_transition_createMap);
		System_WrongKeyOrValueMonitor_Prop_1_Category_match = nextstate == 2;

		return true;
	}

	final boolean Prop_1_event_nullPut(final Map map, final Object key, final Object value)
	{
		if((((key == null)) || ((value == null)))) {
			int nextstate = handleEvent(1, Prop_1_transition_nullPut);
			System_WrongKeyOrValueMonitor_Prop_1_Category_match = nextstate == 2;

			return true;
		}
		
		return false;
	}

	final boolean Prop_1_event_nullPut(final Map map, final Map m)
	{
		// This overload checks the contents of the map being copied in; m must not be null, or the
		// call throws. Its entries are walked, since maps that refuse nulls throw on
		// containsKey(null).
		if(((Map<?, ?>) m).entrySet().stream().anyMatch(e -> e.getKey() == null || e.getValue() == null)) {
			// Records event id 2, unlike the three-argument overload's id 1, though both use the
			// nullPut table.
			int nextstate = handleEvent(2, Prop_1_transition_nullPut);
			System_WrongKeyOrValueMonitor_Prop_1_Category_match = nextstate == 2;

			return true;
		}
		
		return false;
	}

	final boolean Prop_1_event_nullQuery(final Map map, final Object key)
	{
		if(((key) == null)) {
			int nextstate = handleEvent(3, Prop_1_transition_nullQuery);
			System_WrongKeyOrValueMonitor_Prop_1_Category_match = nextstate == 2;

			return true;
		}
		
		return false;
	}

	final boolean Prop_1_event_notStringQuery(final Map map, final Object key)
	{
		// A null key also takes this branch, since null is not an instance of String.
		if(!((key instanceof String))) {
			int nextstate = handleEvent(4, Prop_1_transition_notStringQuery);
			System_WrongKeyOrValueMonitor_Prop_1_Category_match = nextstate == 2;

			return true;
		}
		
		return false;
	}

	final void Prop_1_handler_match() {

		RVMLogging.out.println(RVMLogging.Level.WARNING, "Specification System_WrongKeyOrValue has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/System_WrongKeyOrValue.html");
		RVMLogging.out.println(RVMLogging.Level.WARNING, "null key or value is not permitted in the map from System.getenv(). Also key or value which is not of type String is not allowed.");
	}

	final void reset() {
		this.pairValue.set(calculatePairValue(-1, 0));
		System_WrongKeyOrValueMonitor_Prop_1_Category_match = false;
	}

	public static int getNumberOfEvents() { return 5; }
	public static int getNumberOfStates() { return 4; }

	/**
	 * Cleared when parameter 0 is reported gone through terminateInternal(0).
	 */
	boolean alive_parameters_0 = true;
	
	protected final void terminateInternal(int idnum) {
		int lastevent = getLastEvent();
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
				break;
		}
		// With no event seen (lastevent -1) the monitor stays alive even after its parameter is
		// gone; after any of the five events it is marked terminated.
		switch(lastevent) {
			case -1:
				return;
			case 0:
				if(!(alive_parameters_0)) {
					RVM_terminated = true;
					return;
				}
				break;
			case 1:
				if(!(alive_parameters_0)) {
					RVM_terminated = true;
					return;
				}
				break;
			case 2:
				if(!(alive_parameters_0)) {
					RVM_terminated = true;
					return;
				}
				break;
			case 3:
				if(!(alive_parameters_0)) {
					RVM_terminated = true;
					return;
				}
				break;
			case 4:
				if(!(alive_parameters_0)) {
					RVM_terminated = true;
					return;
				}
				break;
		}
	}
}
