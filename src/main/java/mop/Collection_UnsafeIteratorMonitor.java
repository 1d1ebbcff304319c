/*
 * Flags use of an iterator after its collection was modified. Create, modify and useiter events
 * (ids 0, 1, 2) step a five-state table, and landing in state 2 sets the match flag, which the set
 * reports through Prop_1_handler_match. State and last event id share one AtomicInteger, with
 * three bits for the state, and are updated by a compare-and-set retry loop. Weak references keep
 * the first collection and iterator seen without holding them alive, and terminateInternal decides
 * from the last event and the dead parameters whether the monitor can stop.
 */
package mop;

import java.util.Collection;
import java.util.Iterator;

class Collection_UnsafeIteratorMonitor extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor
		implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	@Override
	protected Object clone() {
		try {
			Collection_UnsafeIteratorMonitor ret = (Collection_UnsafeIteratorMonitor) super.clone();
			// Gives the copy its own counter; a shared AtomicInteger would make the two monitors
			// move together.
			ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}


	java.lang.ref.WeakReference Ref_c = null;
	java.lang.ref.WeakReference Ref_i = null;
	/**
	 * Rows are indexed by current state. For example, create from 0 gives 1, modify then gives 3,
	 * and useiter from 3 gives 2, the match state. Useiter from 1 stays in 1, and state 4 is
	 * absorbing and is also reached by any event from state 2.
	 */
	static final int[] Prop_1_transition_create = {1, 4, 4, 4, 4};
	static final int[] Prop_1_transition_modify = {4, 3, 4, 3, 4};
	static final int[] Prop_1_transition_useiter = {4, 1, 4, 2, 4};
	volatile boolean Collection_UnsafeIteratorMonitor_Prop_1_Category_match = false;

	Collection_UnsafeIteratorMonitor() {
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
		// States 0 to 4 fit in three bits; after create then modify the value is ((1+1)<<3)|3 =
		// 19, which decodes as state 3 and last event 1.
		return pairValue & 0x07;
	}

	private final int getLastEvent(final int pairValue) {
		return (pairValue >> 3) - 1;
	}

	private final int calculatePairValue(final int lastEvent, final int state) {
		return ((lastEvent + 1) << 3) | state;
	}

	private final int handleEvent(final int eventId, final int[] table) {
		int oldpairvalue, oldstate, nextstate, nextpairvalue;

		do {
			// Retries from a fresh read if another thread changed the value between get and
			// compareAndSet.
			oldpairvalue = pairValue.get();
			oldstate = getState(oldpairvalue);
			nextstate = table[oldstate];
			nextpairvalue = calculatePairValue(eventId, nextstate);
		} while (!pairValue.compareAndSet(oldpairvalue, nextpairvalue));

		return nextstate;
	}


final boolean Prop_1_event_create(Collection c, Iterator i)
{
	// Only the first reference is stored; later events leave it unchanged.
	if(Ref_c == null)
	{
		Ref_c = new java.lang.ref.WeakReference(c);
	}
	if(Ref_i == null)
	{
		Ref_i = new java.lang.ref.WeakReference(i);
	}

	int nextstate = handleEvent(0, Prop_1_transition_create);

	
	Collection_UnsafeIteratorMonitor_Prop_1_Category_match = nextstate==2;

	return true;
}

final boolean Prop_1_event_modify(Collection c)
{
	if(Ref_c == null)
	{
		Ref_c = new java.lang.ref.WeakReference(c);
	}

	int nextstate = handleEvent(1, Prop_1_transition_modify);

	
	Collection_UnsafeIteratorMonitor_Prop_1_Category_match = nextstate==2;

	return true;
}

final boolean Prop_1_event_useiter(Iterator i)
{
	if(Ref_i == null)
	{
		Ref_i = new java.lang.ref.WeakReference(i);
	}

	int nextstate = handleEvent(2, Prop_1_transition_useiter);

	
	Collection_UnsafeIteratorMonitor_Prop_1_Category_match = nextstate==2;

	return true;
}

final void Prop_1_handler_match(){
	
	com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
		"Specification Collection_UnsafeIterator has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() +
		". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Collection_UnsafeIterator.html");
	com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
		"The collection was modified while an iterator is being used.");
}

	final void reset() {
		pairValue.set(calculatePairValue(-1, 0));

		Collection_UnsafeIteratorMonitor_Prop_1_Category_match = false;
	}

	private java.util.concurrent.atomic.AtomicInteger pairValue;

	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;

	@Override
	protected final void terminateInternal(int idnum) {
		int lastevent = getLastEvent();
		// idnum 0 marks parameter 0 dead, idnum 1 marks both dead, and other values change
		// nothing.
		switch (idnum) {
		case 0:
			alive_parameters_0 = false;
			break;
		case 1:
			alive_parameters_0 = false;
			alive_parameters_1 = false;
			break;
		}
		// Terminates when the last event was create or useiter and parameter 0 is dead, or was
		// modify and parameter 1 is dead; with no event yet it returns without terminating.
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

	public static int getNumberOfEvents() {
		return 3;
	}

	public static int getNumberOfStates() {
		return 5;
	}


}
