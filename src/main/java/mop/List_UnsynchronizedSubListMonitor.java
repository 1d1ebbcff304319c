/*
 * Tracks one finite-state property over two lists per monitor instance. Each event method stores
 * weak references to its list arguments the first time it sees them, advances the state through
 * handleEvent with that event's transition table, and sets the match flag when the new state is 2.
 * The state and the last event id share one AtomicInteger updated by compare-and-set, so
 * concurrent events each apply one whole transition. terminateInternal combines the last event
 * with which parameters are no longer alive to decide whether to mark the monitor terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class List_UnsynchronizedSubListMonitor extends AbstractAtomicMonitor
		implements Cloneable, RVMObject {
	/**
	 * super.clone copies fields shallowly, so the clone gets its own AtomicInteger instead of
	 * sharing the counter.
	 */
	protected Object clone() {
		try {
			List_UnsynchronizedSubListMonitor ret = (List_UnsynchronizedSubListMonitor) super.clone();
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Each reference is set once, by the first event that carries that list, and being weak it
	 * does not keep the list alive.
	 */
	WeakReference Ref_b = null;

	WeakReference Ref_s = null;

	/**
	 * Each table maps the current state 0 to 4 to the next state; all entries are at most 4, so
	 * any state stays a valid index.
	 */
	static final int[] Prop_1_transition_createsublist = { 1, 4, 4, 4, 4 };

	static final int[] Prop_1_transition_modifybackinglist = { 4, 3, 4, 3, 4 };

	static final int[] Prop_1_transition_usesublist = { 4, 1, 4, 2, 4 };

	volatile boolean List_UnsynchronizedSubListMonitor_Prop_1_Category_match = false;

	private AtomicInteger pairValue;

	List_UnsynchronizedSubListMonitor() {
		// Packing last event -1 with state 0 gives 0.
		this.pairValue = new AtomicInteger(calculatePairValue(-1, 0));
	}

	public final int getState() {
		return getState(this.pairValue.get());
	}

	public final int getLastEvent() {
		return getLastEvent(this.pairValue.get());
	}

	private final int getState(int pairValue) {
		// Three low bits are enough for the five states.
		return (pairValue & 7);
	}

	private final int getLastEvent(int pairValue) {
		// Decodes the stored event as lastEvent + 1, so -1 is stored as 0; for example event 2 in
		// state 3 packs to 27, and (27 >> 3) - 1 gives 2.
		return (pairValue >> 3) - 1;
	}

	// Packs the last event id (above the low three bits) and the state (low three bits) into one int.
	private final int calculatePairValue(int lastEvent, int state) {
		return (lastEvent + 1 << 3 | state);
	}

	private final int handleEvent(int eventId, int[] table) {
		int oldpairvalue, oldstate, nextstate, nextpairvalue;
		// Retries when another thread changed the value between the read and the compareAndSet, so
		// no transition is lost; the returned state is the one this call produced.
		do {
			oldpairvalue = this.pairValue.get();
			oldstate = getState(oldpairvalue);
			nextstate = table[oldstate];
			nextpairvalue = calculatePairValue(eventId, nextstate);
		} while (!this.pairValue.compareAndSet(oldpairvalue, nextpairvalue));

		return nextstate;
	}

	final boolean Prop_1_event_createsublist(List b, List s) {
		if (this.Ref_b == null) {
			this.Ref_b = new WeakReference(b);
		}
		if (this.Ref_s == null) {
			this.Ref_s = new WeakReference(s);
		}
		// Trace from state 0: createsublist gives 1, modifybackinglist then gives 3, usesublist
		// then gives 2, which sets the match flag.
		int nextstate = handleEvent(0, Prop_1_transition_createsublist);
		this.List_UnsynchronizedSubListMonitor_Prop_1_Category_match = nextstate == 2;
		return true;
	}

	final boolean Prop_1_event_modifybackinglist(List b) {
		if (this.Ref_b == null) {
			this.Ref_b = new WeakReference(b);
		}
		int nextstate = handleEvent(1, Prop_1_transition_modifybackinglist);
		this.List_UnsynchronizedSubListMonitor_Prop_1_Category_match = nextstate == 2;
		return true;
	}

	final boolean Prop_1_event_usesublist(List s) {
		if (this.Ref_s == null) {
			this.Ref_s = new WeakReference(s);
		}
		int nextstate = handleEvent(2, Prop_1_transition_usesublist);
		this.List_UnsynchronizedSubListMonitor_Prop_1_Category_match = nextstate == 2;
		return true;
	}

	final void Prop_1_handler_match() {
		RVMLogging.out
				.println(
						RVMLogging.Level.CRITICAL,
						new StringBuilder()
								.append("Specification List_UnsynchronizedSubList")
								.append(" has been violated on line ")
								.append(ViolationRecorder.getLineOfCode())
								.append(
										". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/List_UnsynchronizedSubList.html")
								.toString());

		RVMLogging.out
				.println(RVMLogging.Level.CRITICAL,
						"The backing list was modified while a sub-list is being used.");
	}

	/**
	 * Restores the initial packed value 0 and clears the flag; the weak references are kept.
	 */
	final void reset() {
		this.pairValue.set(calculatePairValue(-1, 0));
		this.List_UnsynchronizedSubListMonitor_Prop_1_Category_match = false;
	}

	boolean alive_parameters_0 = true;

	boolean alive_parameters_1 = true;

	protected final void terminateInternal(int idnum) {
		int lastevent = getLastEvent();
		// Id 0 marks only parameter 0 dead, while id 1 marks both.
		switch (idnum) {
		case 0:
			this.alive_parameters_0 = false;
			break;
		case 1:
			this.alive_parameters_0 = false;
			this.alive_parameters_1 = false;
		}

		// A monitor that never saw an event is never terminated here; after event 0 or 2 it ends
		// once parameter 0 is dead, after event 1 once parameter 1 is dead.
		switch (lastevent) {
		case -1:
			return;
		case 0:
			if (!(this.alive_parameters_0)) {
				this.RVM_terminated = true;
				return;
			}
			break;
		case 1:
			if (!(this.alive_parameters_1)) {
				this.RVM_terminated = true;
				return;
			}
			break;
		case 2:
			if (!(this.alive_parameters_0)) {
				this.RVM_terminated = true;
				return;
			}
			break;
		}
	}

	/**
	 * Matches the three event ids used with handleEvent.
	 */
	public static int getNumberOfEvents() {
		return 3;
	}

	/**
	 * Matches the five entries in each transition table.
	 */
	public static int getNumberOfStates() {
		return 5;
	}
}
