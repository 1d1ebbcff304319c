/*
 * Detects a second call to close on the same Closeable. Each close event steps a four-state table,
 * and reaching state 2 sets the match flag, after which the owning set calls the handler to log
 * the violation. The current state and the id of the last event are packed into one AtomicInteger
 * and updated by a compare-and-set loop, so concurrent events do not lose a transition. reset
 * restores the initial packed value, and terminateInternal uses the last event and the dead
 * parameters to decide when the monitor can be marked terminated.
 */
package mop;

import java.io.Closeable;

class Closeable_MultipleCloseMonitor extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor
		implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	@Override
	protected Object clone() {
		try {
			Closeable_MultipleCloseMonitor ret = (Closeable_MultipleCloseMonitor) super.clone();
			// Object.clone copies the field reference, so the copy gets its own AtomicInteger;
			// otherwise events on either monitor would move both.
			ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}


	/**
	 * Indexed by current state: 0 goes to 1 on the first close, 1 goes to 2 on the second, 2 stays
	 * in 2 on any later close, and 3 stays in 3.
	 */
	static final int[] Prop_1_transition_close = {1, 2, 2, 3};
	volatile boolean Closeable_MultipleCloseMonitor_Prop_1_Category_match = false;

	Closeable_MultipleCloseMonitor() {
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
		// The low two bits hold the state (0 to 3) and the rest hold the last event id plus one,
		// so the initial value 0 decodes as state 0 and last event -1; after one close the value
		// is (1<<2)|1 = 5.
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

		// Recomputes from a fresh read whenever another thread changed the value between get and
		// compareAndSet, so the returned state is derived from the state actually replaced.
		do {
			oldpairvalue = pairValue.get();
			oldstate = getState(oldpairvalue);
			nextstate = table[oldstate];
			nextpairvalue = calculatePairValue(eventId, nextstate);
		} while (!pairValue.compareAndSet(oldpairvalue, nextpairvalue));

		return nextstate;
	}


final boolean Prop_1_event_close(Closeable c)
{

	int nextstate = handleEvent(0, Prop_1_transition_close);

	
	// Overwritten on every close, so it reports only whether this event landed in state 2.
	Closeable_MultipleCloseMonitor_Prop_1_Category_match = nextstate==2;

	return true;
}

final void Prop_1_handler_match(){
	
	com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
		"Specification Closeable_MultipleClose has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() +
		". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Closeable_MultipleClose.html");
	com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
		"close() was invoked multiple times.");
}

	final void reset() {
		pairValue.set(calculatePairValue(-1, 0));

		Closeable_MultipleCloseMonitor_Prop_1_Category_match = false;
	}

	private java.util.concurrent.atomic.AtomicInteger pairValue;

	boolean alive_parameters_0 = true;

	@Override
	protected final void terminateInternal(int idnum) {
		int lastevent = getLastEvent();
		switch (idnum) {
		case 0:
			alive_parameters_0 = false;
			break;
		}
		switch (lastevent) {
		case -1:
			// No event has been seen yet, so a dead parameter does not terminate the monitor.
			return;
		case 0:
			if(alive_parameters_0 == false)
			{
				RVM_terminated = true;
				return;
			}
			break;
		}
	}

	public static int getNumberOfEvents() {
		return 1;
	}

	public static int getNumberOfStates() {
		return 4;
	}


}
