/*
 * Watches a source collection during addAll. Enter, modify and leave events (ids 0, 1, 2) step a
 * four-state table, and state 3 sets the fail flag for Prop_1_handler_fail to report. State and
 * last event id are packed into one AtomicInteger and advanced by a compare-and-set retry loop.
 * Ref_t weakly records the first target collection seen, and terminateInternal marks the monitor
 * terminated once parameter 0 is dead and some event has occurred.
 */
package mop;

import java.util.Collection;

class Collection_UnsynchronizedAddAllMonitor extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor
		implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	@Override
	protected Object clone() {
		try {
			Collection_UnsynchronizedAddAllMonitor ret = (Collection_UnsynchronizedAddAllMonitor) super.clone();
			// The copy gets a separate counter, since Object.clone would share the AtomicInteger
			// reference.
			ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}


	java.lang.ref.WeakReference Ref_t = null;
	/**
	 * Indexed by state. For example, enter from 0 gives 2, modify in 2 gives 3 (fail), and leave
	 * from 2 gives 1; from 1, modify stays in 1 and enter returns to 2. From 0, modify or leave go
	 * straight to 3, and 3 is absorbing.
	 */
	static final int[] Prop_1_transition_enter = {2, 2, 3, 3};
	static final int[] Prop_1_transition_modify = {3, 1, 3, 3};
	static final int[] Prop_1_transition_leave = {3, 3, 1, 3};
	volatile boolean Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail = false;

	Collection_UnsynchronizedAddAllMonitor() {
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
		// Two bits hold the state; enter then modify packs to ((1+1)<<2)|3 = 11, which decodes as
		// state 3 and last event 1.
		return pairValue & 0x03;
	}

	private final int getLastEvent(final int pairValue) {
		return (pairValue >> 2) - 1;
	}

	private final int calculatePairValue(final int lastEvent, final int state) {
		return ((lastEvent + 1) << 2) | state;
	}

	private final int handleEvent(final int eventId, final int[] table) {
		int oldpairvalue, oldstate, nextstate, nextpairvalue;

		// Retries from a fresh read whenever another thread updated the value first.
		do {
			oldpairvalue = pairValue.get();
			oldstate = getState(oldpairvalue);
			nextstate = table[oldstate];
			nextpairvalue = calculatePairValue(eventId, nextstate);
		} while (!pairValue.compareAndSet(oldpairvalue, nextpairvalue));

		return nextstate;
	}


final boolean Prop_1_event_enter(Collection t, Collection s)
{
	if(Ref_t == null)
	{
		Ref_t = new java.lang.ref.WeakReference(t);
	}

	int nextstate = handleEvent(0, Prop_1_transition_enter);

	
	// Recomputed by every event, so it is true only when the latest transition ended in state 3;
	// because 3 is absorbing, it stays true until reset.
	Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail = nextstate==3;

	return true;
}

final boolean Prop_1_event_modify(Collection s)
{

	// The Collection argument is not recorded; only the transition is taken.
	int nextstate = handleEvent(1, Prop_1_transition_modify);

	
	Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail = nextstate==3;

	return true;
}

final boolean Prop_1_event_leave(Collection t, Collection s)
{
	if(Ref_t == null)
	{
		Ref_t = new java.lang.ref.WeakReference(t);
	}

	int nextstate = handleEvent(2, Prop_1_transition_leave);

	
	Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail = nextstate==3;

	return true;
}

final void Prop_1_handler_fail(){
	
	com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
		"Specification Collection_UnsynchronizedAddAll has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() +
		". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Collection_UnsynchronizedAddAll.html");
	com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
		"The source collection of addAll() has been modified.");
}

	final void reset() {
		pairValue.set(calculatePairValue(-1, 0));

		Collection_UnsynchronizedAddAllMonitor_Prop_1_Category_fail = false;
	}

	private java.util.concurrent.atomic.AtomicInteger pairValue;

	boolean alive_parameters_0 = true;

	@Override
	protected final void terminateInternal(int idnum) {
		int lastevent = getLastEvent();
		// Only idnum 1 marks parameter 0 dead. The last-event switch below then terminates for
		// events 0, 1 and 2 alike once that flag is false.
		switch (idnum) {
		case 1:
			alive_parameters_0 = false;
			break;
		}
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
			if(alive_parameters_0 == false)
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
		return 4;
	}


}
