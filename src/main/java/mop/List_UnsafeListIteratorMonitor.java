package mop;

import java.util.List;
import java.util.ListIterator;

/**
 * Tracks one list/list-iterator pair with weak references so that monitoring does not keep either
 * object alive.
 */
class List_UnsafeListIteratorMonitor extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor
		implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	/**
	 * Each clone gets its own AtomicInteger; sharing one would let events on the clone move the
	 * original's state too. Ref_l and Ref_i stay shared references to the same WeakReference
	 * objects.
	 */
	@Override
	protected Object clone() {
		try {
			List_UnsafeListIteratorMonitor ret = (List_UnsafeListIteratorMonitor) super.clone();
			ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}


	java.lang.ref.WeakReference Ref_l = null;
	java.lang.ref.WeakReference Ref_i = null;
	/**
	 * State 0 is the start state, 1 means a list iterator was created, 3 means the list was
	 * modified after that, 2 means the list iterator was used after a modification (the match),
	 * and 4 is the sink.
	 */
	static final int[] Prop_1_transition_create = {1, 4, 4, 4, 4};
	/**
	 * Example: after create (state 1), a modify moves to 3, and further modifies keep it at 3.
	 */
	static final int[] Prop_1_transition_modify = {4, 3, 4, 3, 4};
	/**
	 * A use in state 1 stays in 1, so iterating before any change is allowed.
	 */
	static final int[] Prop_1_transition_useiter = {4, 1, 4, 2, 4};
	/**
	 * Volatile, so a thread that reads the flag after an event sees the value that event wrote.
	 */
	volatile boolean List_UnsafeListIteratorMonitor_Prop_1_Category_match = false;

	List_UnsafeListIteratorMonitor() {
		// (-1, 0) packs to 0: no event yet, start state.
		pairValue = new java.util.concurrent.atomic.AtomicInteger(
				calculatePairValue(-1, 0));
	}

	@Override
	public final int getState() {
		return getState(pairValue.get());
	}

	@Override
	public final int getLastEvent() {
		return getLastEvent(pairValue.get());
	}

	private final int getState(final int pairValue) {
		// Three bits hold the five states, 0 to 4; the event id sits above them.
		return pairValue & 0x07;
	}

	private final int getLastEvent(final int pairValue) {
		// The stored value is the event id plus one, so "no event yet" (-1) is stored as 0.
		return (pairValue >> 3) - 1;
	}

	private final int calculatePairValue(final int lastEvent, final int state) {
		// For example, event 1 (modify) into state 3 gives (2 << 3) | 3 = 19.
		return ((lastEvent + 1) << 3) | state;
	}

	/**
	 * table is indexed by state, so every transition table must have five entries.
	 */
	private final int handleEvent(final int eventId, final int[] table) {
		int oldpairvalue, oldstate, nextstate, nextpairvalue;

		// Retries until no other thread has changed the value between the read and the write, so
		// two racing events never both step from the same old state.
		do {
			oldpairvalue = pairValue.get();
			oldstate = getState(oldpairvalue);
			nextstate = table[oldstate];
			// State and last event share one int, so a single compareAndSet updates both together.
			nextpairvalue = calculatePairValue(eventId, nextstate);
		} while (!pairValue.compareAndSet(oldpairvalue, nextpairvalue));

		return nextstate;
	}


final boolean Prop_1_event_create(List l, ListIterator i)
{
	// The references are bound only once; later events with other objects do not rebind this
	// monitor.
	if(Ref_l == null)
	{
		Ref_l = new java.lang.ref.WeakReference(l);
	}
	if(Ref_i == null)
	{
		Ref_i = new java.lang.ref.WeakReference(i);
	}

	// Event ids 0, 1 and 2 are create, modify and useiter; terminateInternal's cases use the same
	// numbers.
	int nextstate = handleEvent(0, Prop_1_transition_create);

	// A match is reported only on reaching state 2, which useiter in state 3 produces.
	List_UnsafeListIteratorMonitor_Prop_1_Category_match = nextstate==2;

	return true;
}

final boolean Prop_1_event_modify(List l)
{
	if(Ref_l == null)
	{
		Ref_l = new java.lang.ref.WeakReference(l);
	}

	int nextstate = handleEvent(1, Prop_1_transition_modify);

	List_UnsafeListIteratorMonitor_Prop_1_Category_match = nextstate==2;

	return true;
}

final boolean Prop_1_event_useiter(ListIterator i)
{
	if(Ref_i == null)
	{
		Ref_i = new java.lang.ref.WeakReference(i);
	}

	int nextstate = handleEvent(2, Prop_1_transition_useiter);

	List_UnsafeListIteratorMonitor_Prop_1_Category_match = nextstate==2;

	return true;
}

final void Prop_1_handler_match(){
	
	com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
		"Specification List_UnsafeListIterator has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() +
		". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/List_UnsafeListIterator.html");
	com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
		"The list was modified while a list iterator is being used.");
}

	final void reset() {
		// Ref_l and Ref_i stay bound; only the state, the last event and the match flag return to
		// their start values.
		pairValue.set(calculatePairValue(-1, 0));

		List_UnsafeListIteratorMonitor_Prop_1_Category_match = false;
	}

	private java.util.concurrent.atomic.AtomicInteger pairValue;

	// Parameter combinations that can still lead to a match: 0 is {l, i}, 1 is {i}.
	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;

	@Override
	protected final void terminateInternal(int idnum) {
		// Read from pairValue, so it reflects the latest event even if another thread handled it.
		int lastevent = getLastEvent();
		// Parameter 0 is l, parameter 1 is i. Losing i kills both combinations; losing l only
		// the one that contains it.
		switch (idnum) {
		case 0:
			alive_parameters_0 = false;
			break;
		case 1:
			alive_parameters_0 = false;
			alive_parameters_1 = false;
			break;
		}
		// After create or useiter a match still needs a modify of l and a use of i; after a
		// modify it needs only a use of i.
		switch (lastevent) {
		case -1:
			return;
		case 0:
			if(alive_parameters_0 == false)
			{
				RVM_terminated = true;
				return;
			}
			break;
		case 1:
			if(alive_parameters_1 == false)
			{
				RVM_terminated = true;
				return;
			}
			break;
		case 2:
			if(alive_parameters_0 == false)
			{
				RVM_terminated = true;
				return;
			}
			break;
		}
	}

	/**
	 * Must match the three transition tables; getNumberOfStates must match their five columns.
	 */
	public static int getNumberOfEvents() {
		return 3;
	}

	public static int getNumberOfStates() {
		return 5;
	}


}
