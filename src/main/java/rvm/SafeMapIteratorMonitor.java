package rvm;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.ref.CachedWeakReference;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.lang.ref.WeakReference;

/**
 * One monitor per binding of map, coll and iter: coll is a collection view of map (keySet, values,
 * entrySet) and iter an iterator over coll. The objects are named by the caller as Strings. The
 * rule that reports is
 * createColl updateMap* createIter useIter* updateMap+ useIter.
 * State 5 is the sink; reaching state 4 is the only report.
 */
class SafeMapIteratorMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject, ISafeMapIteratorMonitor {

	@Override
	protected Object clone() {
		try {
			// A shallow copy: the clone shares the Ref_ weak references and both RVMRef fields.
			return super.clone();
		} catch (final CloneNotSupportedException e) {
			// This cannot happen because the class implements Cloneable.
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Event ids, stored in RVM_lastevent; they must equal the case labels in terminateInternal.
	 */
	final static int Prop_1_event_createColl = 0;
	final static int Prop_1_event_createIter = 1;
	final static int Prop_1_event_useIter = 2;
	final static int Prop_1_event_updateMap = 3;

	//Shared (partitioned) references:
	WeakReference Ref_map = null;  //map is needed for future events
	WeakReference Ref_coll = null;  //coll is needed for future events
	WeakReference Ref_iter = null;  //iter is needed for future events

	/**
	 * State 0 is the start state, 1 means a collection view exists (no iterator yet), 2 means an
	 * iterator over it is in use, 3 means the map was updated while that iterator is in use, 4 is
	 * the match and 5 is the sink.
	 */
	static final int Prop_1_State_start = 0;
	static final int Prop_1_State_match = 4;

	/**
	 * The state always lies in 0 to 5, like every table entry. The sink 5 maps to 5 in every
	 * table.
	 */
	int Prop_1_state;

	/**
	 * Each table has one entry per state, 0 to 5. A reporting run is createColl 0→1, createIter
	 * 1→2, updateMap 2→3, useIter 3→4.
	 */
	static final int[] Prop_1_transition_createColl = { 1, 5, 5, 5, 5, 5 };
	/**
	 * A second createIter from state 2 goes to the sink, so one run tracks a single iterator.
	 * createIter before createColl sinks too.
	 */
	static final int[] Prop_1_transition_createIter = { 5, 2, 5, 5, 5, 5 };
	/**
	 * useIter from 2 keeps state 2: the iterator may be used freely before any update.
	 */
	static final int[] Prop_1_transition_useIter = { 5, 5, 2, 4, 5, 5 };
	/**
	 * An update before the iterator exists is harmless and keeps state 1.
	 */
	static final int[] Prop_1_transition_updateMap = { 5, 1, 3, 3, 5, 5 };

	/**
	 * Recomputed after every event, so it is true only for the single event that enters state 4.
	 */
	boolean Prop_1_Category_match = false;

	/**
	 * The constructor sets this once, and getTau only reads it.
	 */
	private final long tau;

	/**
	 * The RVMRef pair (the objects of the creating event createColl) is fixed for life, while the
	 * Ref_ fields are filled by events.
	 */
	SafeMapIteratorMonitor(final long tau, final CachedWeakReference RVMRef_map, final CachedWeakReference RVMRef_coll) {
		this.tau = tau;
		Prop_1_state = Prop_1_State_start;
		this.RVMRef_map = RVMRef_map;
		this.RVMRef_coll = RVMRef_coll;
	}

	@Override
	public final int getState() {
		return Prop_1_state;
	}

	/**
	 * This is -1 until the runtime calls setDisable.
	 */
	private long disable = -1;

	final CachedWeakReference RVMRef_map;
	final CachedWeakReference RVMRef_coll;

	@Override
	public final long getTau() {
		return tau;
	}

	@Override
	public final long getDisable() {
		return disable;
	}

	@Override
	public final void setDisable(final long value) {
		disable = value;
	}

	/**
	 * This is a weak reference, so the monitor alone does not keep the String reachable.
	 */
	final boolean Prop_1_event_createColl(final String map, final String coll) {
		// Only the first object seen for a parameter is kept; a later event never rebinds it.
		if (Ref_map == null) {
			Ref_map = new WeakReference(map);
		}
		if (Ref_coll == null) {
			Ref_coll = new WeakReference(coll);
		}

		// This is recorded first so that terminateInternal can tell which parameters a match still
		// needs.
		RVM_lastevent = Prop_1_event_createColl;

		Prop_1_state = Prop_1_transition_createColl[Prop_1_state];
		Prop_1_Category_match = (Prop_1_state == Prop_1_State_match);

		return true;
	}

	final boolean Prop_1_event_createIter(final String coll, final String iter) {
		if (Ref_coll == null) {
			Ref_coll = new WeakReference(coll);
		}
		if (Ref_iter == null) {
			Ref_iter = new WeakReference(iter);
		}

		RVM_lastevent = Prop_1_event_createIter;

		Prop_1_state = Prop_1_transition_createIter[Prop_1_state];
		Prop_1_Category_match = (Prop_1_state == Prop_1_State_match);

		return true;
	}

	final boolean Prop_1_event_useIter(final String iter) {
		if (Ref_iter == null) {
			Ref_iter = new WeakReference(iter);
		}

		RVM_lastevent = Prop_1_event_useIter;

		// From 4 every event goes to 5, so after a report the next use of the same iterator does
		// not report again.
		Prop_1_state = Prop_1_transition_useIter[Prop_1_state];
		Prop_1_Category_match = (Prop_1_state == Prop_1_State_match);

		return true;
	}

	final boolean Prop_1_event_updateMap(final String map) {
		if (Ref_map == null) {
			Ref_map = new WeakReference(map);
		}

		RVM_lastevent = Prop_1_event_updateMap;

		// An update from 2 or 3 goes to 3, so repeated updates still need one useIter to report.
		Prop_1_state = Prop_1_transition_updateMap[Prop_1_state];
		Prop_1_Category_match = (Prop_1_state == Prop_1_State_match);

		return true;
	}

	/**
	 * The set calls this right after an event leaves the match flag true. It does not change the
	 * state, so the next event moves on to the sink.
	 */
	final void Prop_1_handler_match() {
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification SafeMapIterator has been violated on line "
				+ ViolationRecorder.getLineOfCode()
				+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/SafeMapIterator.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The map was updated while an iterator over one of its collections is in use.");
	}

	/**
	 * Only the state, the match flag and the last event are restored. The Ref_ bindings and alive
	 * flags stay as they are.
	 */
	final void reset() {
		// With -1, terminateInternal returns without terminating until the next event.
		RVM_lastevent = -1;
		Prop_1_state = Prop_1_State_start;
		Prop_1_Category_match = false;
	}

	//alive_parameters:
	//parameter combinations that are still relevant: 0 is {map, coll, iter}, 1 is {map, iter},
	//2 is {iter}
	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;
	boolean alive_parameters_2 = true;

	/**
	 * Parameter 0 is map, 1 is coll and 2 is iter. Each idnum clears the combinations that contain
	 * that parameter; liveness only decreases.
	 */
	@Override
	protected final void terminateInternal(final int idnum) {
		// An unknown idnum clears nothing but still runs the check below.
		switch (idnum) {
			// map is in combinations 0 and 1, so only {iter} stays alive.
			case 0:
				alive_parameters_0 = false;
				alive_parameters_1 = false;
				break;
			// coll appears only in {map, coll, iter}. After createIter, a match no longer needs
			// coll.
			case 1:
				alive_parameters_0 = false;
				break;
			case 2:
				alive_parameters_0 = false;
				alive_parameters_1 = false;
				alive_parameters_2 = false;
				break;
		}
		switch (RVM_lastevent) {
			// Before any event has been seen, the monitor never terminates here.
			case -1:
				return;
			case Prop_1_event_createColl:
				// A match still needs createIter(coll, iter), updateMap(map) and useIter(iter).
				if (!alive_parameters_0) {
					RVM_terminated = true;
					return;
				}
				break;
			case Prop_1_event_createIter:
				// A match still needs updateMap(map) and useIter(iter).
				if (!alive_parameters_1) {
					RVM_terminated = true;
					return;
				}
				break;
			// After useIter the run is in 2 or the sink. From 2 it still needs updateMap(map) and
			// useIter(iter).
			case Prop_1_event_useIter:
				if (!alive_parameters_1) {
					RVM_terminated = true;
					return;
				}
				break;
			case Prop_1_event_updateMap:
				// After an update under an iterator only useIter(iter) is needed; an update before
				// the iterator needs {map, coll, iter}, which contains iter.
				if (!alive_parameters_2) {
					RVM_terminated = true;
					return;
				}
				break;
		}
		return;
	}

	/**
	 * This must equal the number of event ids, 0 through 3.
	 */
	public static int getNumberOfEvents() {
		return 4;
	}

	/**
	 * This must equal the length of every transition table.
	 */
	public static int getNumberOfStates() {
		return 6;
	}
}
