/*
 * Tracks how much room is left to push bytes back into one monitored pushback stream, and drives a
 * three-state machine in which state 2 marks a violation. Each event method first updates the pos
 * and limit counters, or checks a guard on them. It then calls handleEvent with its own event id
 * and transition table, and handleEvent atomically swaps the packed state-and-last-event word held
 * in pairValue. The fail flag is rewritten after every applied event, and the owning set reads it
 * right after the call to decide whether to run the failure handler. terminateInternal reads the
 * last event from that same word to decide when the monitor may be marked terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.io.PushbackInputStream;
import java.util.concurrent.atomic.AtomicInteger;

class PushbackInputStream_UnreadAheadLimitMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	int limit;
	/**
	 * Counts down from limit as bytes are unread and back up toward limit as reads consume them;
	 * reads never push it past limit, and the unread guards stop it going below zero.
	 */
	int pos;
	protected Object clone() {
		try {
			PushbackInputStream_UnreadAheadLimitMonitor ret = (PushbackInputStream_UnreadAheadLimitMonitor) super.clone();
			// super.clone copies fields shallowly, so without a fresh AtomicInteger the copy and
			// the original would share one state word and an event on either would move both.
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	// Declarations for the Event create

	final static int[] Prop_1_transition_create = new int[] { 1, 2, 2};
	// Declarations for the Event read1

	final static int[] Prop_1_transition_read1 = new int[] { 2, 1, 2};
	// Declarations for the Event read2

	final static int[] Prop_1_transition_read2 = new int[] { 2, 1, 2};
	// Declarations for the Event safeunread

	final static int[] Prop_1_transition_safeunread = new int[] { 2, 1, 2};
	// Declarations for the Event unsafeunread

	final static int[] Prop_1_transition_unsafeunread = new int[] { 2, 2, 2};
	/**
	 * Set after each applied event to whether it landed in state 2; every table maps 2 to 2, so
	 * once true it stays true until reset. Worked from the tables: create takes 0 to 1 and a
	 * second create takes 1 to 2; a read or safe unread from the initial state 0 goes to 2; an
	 * unsafe unread goes to 2 from any state.
	 */
	volatile boolean PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail = false;
	/**
	 * Holds the last event id plus one above two state bits; it starts at 0, which reads back as
	 * state 0 with no event seen.
	 */
	private AtomicInteger pairValue;
	PushbackInputStream_UnreadAheadLimitMonitor() {
		pairValue = new AtomicInteger(calculatePairValue(-1, 0));
	}

	@Override
	public final int getState() {
		return getState(pairValue.get());
	}

	@Override
	public final int getLastEvent() {
		return getLastEvent(pairValue.get());
	}

	private final int getState(int pairValue) {
		// The low two bits hold the state, which is enough for states 0 to 2.
		return (pairValue & 3);
	}

	private final int getLastEvent(int pairValue) {
		// The stored value is the event id plus one, so the initial packed value yields -1 here.
		return (pairValue >> 2) - 1;
	}

	private final int calculatePairValue(int lastEvent, int state) {
		// Example: event 5 into state 2 packs to (6 << 2) | 2 = 26, which getState reads back as
		// 26 & 3 = 2 and getLastEvent as (26 >> 2) - 1 = 5.
		return ((lastEvent + 1) << 2) | state;
	}

	private final int handleEvent(int eventId, int[] table) {
		int oldpairvalue;
		int nextstate;
		int nextpairvalue;
		// Compare-and-set retry: if another thread changes pairValue between the read and the
		// swap, the transition is recomputed from the newer state, so no event is lost or applied
		// to a stale state.
		do {
			oldpairvalue = pairValue.get();
			final int oldstate = getState(oldpairvalue);
			nextstate = table[oldstate];
			nextpairvalue = calculatePairValue(eventId, nextstate);
		} while(!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
		return nextstate;
	}


	final boolean Prop_1_event_create(PushbackInputStream p) {
		// Creation without a size uses a limit of 1.
		limit = 1;
		pos = 1;
		int nextstate = handleEvent(0, Prop_1_transition_create);
		PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_create(int size, PushbackInputStream p) {
		// Both counters start at size, so unreads are allowed until pos reaches zero.
		limit = (size);
		pos = (size);
		int nextstate = handleEvent(1, Prop_1_transition_create);
		PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_read1(PushbackInputStream p, int r) {
		// A single-byte read moves pos up by one only while it is below limit.
		if ((pos<limit)) pos++;
		int nextstate = handleEvent(2, Prop_1_transition_read1);
		PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_read2(PushbackInputStream p, int n) {
		// pos rises by the smaller of n and limit - pos. Example: limit 4, pos 1, n 2 gives avail
		// 3, capped to 2, so pos becomes 3. With pos already at limit, nothing changes.
		int avail = (limit - (pos));
		if ((avail>0)) {
			if (n<avail) avail = n;
			pos+=avail;
		}
		int nextstate = handleEvent(3, Prop_1_transition_read2);
		PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_safeunread(PushbackInputStream p) {
		// When pos is zero, the method returns false before handleEvent runs, so neither the state
		// nor the fail flag changes; the matching unsafeunread handles that case.
		if ((pos<=0)) return false;
		pos--;
		int nextstate = handleEvent(4, Prop_1_transition_safeunread);
		PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_unsafeunread(PushbackInputStream p) {
		// Applies only when pos is exactly 0, and then moves every state to 2, so the fail flag is
		// always set.
		if ((pos!=0)) return false;
		int nextstate = handleEvent(5, Prop_1_transition_unsafeunread);
		PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_safeunread(PushbackInputStream p, Object b) {
		// b must be a byte array, or the cast throws ClassCastException. Example: pos 3 with a
		// 4-byte array fails this guard, so only the unsafe variant below fires.
		if ((pos<((byte[])b).length)) return false;
		pos-=(((byte[])b).length);
		int nextstate = handleEvent(6, Prop_1_transition_safeunread);
		PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_unsafeunread(PushbackInputStream p, Object b) {
		if ((pos>=((byte[])b).length)) return false;
		int nextstate = handleEvent(7, Prop_1_transition_unsafeunread);
		PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_safeunread(PushbackInputStream p, int len) {
		// Example: pos 5 and len 2 passes and leaves pos at 3, while pos 1 and len 2 is left to
		// the unsafe variant.
		if ((pos<len)) return false;
		pos-=len;
		int nextstate = handleEvent(8, Prop_1_transition_safeunread);
		PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_unsafeunread(PushbackInputStream p, int len) {
		if ((pos>=len)) return false;
		int nextstate = handleEvent(9, Prop_1_transition_unsafeunread);
		PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail = (nextstate == 2);
		return true;
	}

	/**
	 * Only writes to the critical log and changes no state; the caller decides when it runs.
	 */
	final void Prop_1_handler_fail(){
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification PushbackInputStream_UnreadAheadLimit has been violated on line " + ViolationRecorder.getLineOfCode() +". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/PushbackInputStream_UnreadAheadLimit.html");
		{
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "unread() cannot be performed because the internal pushback buffer is full.");
		}
	}


	/**
	 * limit and pos keep their values; the next create event sets them again.
	 */
	final void reset() {
		pairValue.set(calculatePairValue(-1, 0));
		PushbackInputStream_UnreadAheadLimitMonitor_Prop_1_Category_fail = false;
	}

	/**
	 * Cleared by terminateInternal when it is called with id 0.
	 */
	boolean alive_parameters_0 = true;

	@Override
	protected final void terminateInternal(int idnum) {
		// Read before the switches. A value of -1 means no event has been applied, and the monitor
		// is then never marked terminated. After any of events 0 to 9, it is marked terminated
		// only once parameter 0 is no longer alive.
		final int lastevent = getLastEvent();
		switch(idnum) {
			case 0:
				alive_parameters_0 = false;
				break;
		}
		switch(lastevent) {
			case -1:
				return;
			case 0:
				if(!alive_parameters_0) {
					PushbackInputStream_UnreadAheadLimitMonitor.this.RVM_terminated = true;
					return;
				}
				break;
			case 1:
				if(!alive_parameters_0) {
					PushbackInputStream_UnreadAheadLimitMonitor.this.RVM_terminated = true;
					return;
				}
				break;
			case 2:
				if(!alive_parameters_0) {
					PushbackInputStream_UnreadAheadLimitMonitor.this.RVM_terminated = true;
					return;
				}
				break;
			case 3:
				if(!alive_parameters_0) {
					PushbackInputStream_UnreadAheadLimitMonitor.this.RVM_terminated = true;
					return;
				}
				break;
			case 4:
				if(!alive_parameters_0) {
					PushbackInputStream_UnreadAheadLimitMonitor.this.RVM_terminated = true;
					return;
				}
				break;
			case 5:
				if(!alive_parameters_0) {
					PushbackInputStream_UnreadAheadLimitMonitor.this.RVM_terminated = true;
					return;
				}
				break;
			case 6:
				if(!alive_parameters_0) {
					PushbackInputStream_UnreadAheadLimitMonitor.this.RVM_terminated = true;
					return;
				}
				break;
			case 7:
				if(!alive_parameters_0) {
					PushbackInputStream_UnreadAheadLimitMonitor.this.RVM_terminated = true;
					return;
				}
				break;
			case 8:
				if(!alive_parameters_0) {
					PushbackInputStream_UnreadAheadLimitMonitor.this.RVM_terminated = true;
					return;
				}
				break;
			case 9:
				if(!alive_parameters_0) {
					PushbackInputStream_UnreadAheadLimitMonitor.this.RVM_terminated = true;
					return;
				}
				break;
		}
	}

	/**
	 * Matches the ten event ids, 0 to 9, passed to handleEvent.
	 */
	public static int getNumberOfEvents() {
		return 10;
	}

	public static int getNumberOfStates() {
		return 3;
	}

}
