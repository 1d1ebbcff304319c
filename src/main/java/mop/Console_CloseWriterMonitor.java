/*
 * Tracks one writer through a four-state machine driven by getwriter and close events. The current
 * state and the last event are packed into a single AtomicInteger, so each event is applied by a
 * lock-free compare-and-set loop instead of a lock. Each event method looks up the next state in
 * that event's transition table and sets the match flag when the new state is 2. The monitor set
 * reads that flag and calls the match handler, which logs two warnings. reset restores the initial
 * packed value, and terminateInternal ends the monitor once its writer parameter is dead and an
 * event has been seen.
 */
package mop;

import java.io.Writer;

class Console_CloseWriterMonitor extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor
		implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	protected Object clone() {
		try {
			Console_CloseWriterMonitor ret = (Console_CloseWriterMonitor) super.clone();
			// super.clone copies the field reference, so without a fresh AtomicInteger the clone
			// and the original would share and race on one state word.
			ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/* States: 0=s0,1=s1,2=s2,3=s3; events: 0=getwriter,1=close */
	final static int[] Prop_1_transition_getwriter = { 1, 3, 3, 3 };
	/**
	 * Both tables are indexed by the current state. For example, getwriter from s0 gives s1, then
	 * close from s1 gives s2, the match state. close from s0, or a second getwriter after s1,
	 * leads to s3, which every event maps back to s3.
	 */
	final static int[] Prop_1_transition_close = { 3, 2, 2, 3 };

	/**
	 * Each event rewrites this flag from the new state. Because it is volatile, a thread that
	 * reads it without a lock sees the latest write.
	 */
	volatile boolean Console_CloseWriterMonitor_Prop_1_Category_match;

	private java.util.concurrent.atomic.AtomicInteger pairValue;

	/* Constructor */
	Console_CloseWriterMonitor() {
		// The initial packed value is 0: last event -1 and state 0 give ((-1 + 1) << 2) | 0.
		this.pairValue = new java.util.concurrent.atomic.AtomicInteger(calculatePairValue(-1, 0));
		Console_CloseWriterMonitor_Prop_1_Category_match = false;
	}

	public final int getState() {
		return getState(pairValue.get());
	}

	public final int getLastEvent() {
		return getLastEvent(pairValue.get());
	}

	private final int getState(final int pairValue) {
		return pairValue & /* 00000011 */3;
	}

	private final int getLastEvent(final int pairValue) {
		// For example, a packed value of 10 (binary 1010) gives last event (10 >> 2) - 1 = 1,
		// which is close, and state 10 & 3 = 2.
		return (pairValue >> 2) - 1;
	}

	/*
	 *  Last two bits for state, all others for last event,
	 *  with events shifted by one: 0 is none, 1 is 0, 2 is 1, etc.
	 */
	private final int calculatePairValue(final int lastEvent, final int state) {
		// For example, last event 1 and state 2 pack to ((1 + 1) << 2) | 2 = 10. The state must
		// stay within 0..3, or its bits would spill into the event field.
		return ((lastEvent + /* 00000001 */1) << 2) | state;
	}

	/* Handle Event */

	private final int handleEvent(final int eventId, final int[] table) {
		// If another thread changes pairValue between get and compareAndSet, the swap fails and
		// the loop recomputes from the newer state. No concurrent transition is lost this way.
		while (true) {
			final int oldpairvalue = pairValue.get();
			final int oldstate = getState(oldpairvalue);
			final int nextstate = table[oldstate];
			final int nextpairvalue = calculatePairValue(eventId, nextstate);

			if (pairValue.compareAndSet(oldpairvalue, nextpairvalue))
				return nextstate;
		}
	}

	final boolean Prop_1_event_getwriter(final Writer w) {
		final int nextstate = handleEvent(0, Prop_1_transition_getwriter);

		// The method always returns true. The only outcome a caller can act on is the match flag.
		Console_CloseWriterMonitor_Prop_1_Category_match = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_close(final Writer w) {
		final int nextstate = handleEvent(1, Prop_1_transition_close);

		Console_CloseWriterMonitor_Prop_1_Category_match = (nextstate == 2);
		return true;
	}

	final void Prop_1_handler_match() {
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.WARNING,
				"Specification Console_CloseWriter has been violated on line "
						+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". "
						+ "Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Console_CloseWriter.html");
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.WARNING,
				"Invoking close() on the object returned by Console.writer() does not close the underlying stream.");
	}

	final void reset() {
		// Gives the same packed value 0 as the constructor, so a reset monitor is
		// indistinguishable from a new one.
		this.pairValue.set(calculatePairValue(/* first event */-1, /* initial state */0));
		Console_CloseWriterMonitor_Prop_1_Category_match = false;
	}

	boolean alive_parameters_0 = true;

	/**
	 * idnum 0 marks the single parameter as dead. With no event recorded the monitor is left
	 * running. After getwriter or close, a dead parameter sets RVM_terminated, so the set drops
	 * the monitor on its next pass.
	 */
	protected final void terminateInternal(int idnum) {
		final int lastevent = getLastEvent();
		switch (idnum) {
			case 0:
				alive_parameters_0 = false;
		}
		switch (lastevent) {
			case /* never event */-1:
				return;
			case 0:
				/* event getwriter */
				if (!alive_parameters_0) {
					RVM_terminated = true;
					return;
				}
				break;
			case 1:
				/* event close */
				if (!alive_parameters_0) {
					RVM_terminated = true;
					return;
				}
				break;
		}
		return;
	}

	/**
	 * These counts match the two transition tables and their four entries each.
	 */
	public static int getNumberOfEvents() {
		return 2;
	}

	public static int getNumberOfStates() {
		return 4;
	}

}
