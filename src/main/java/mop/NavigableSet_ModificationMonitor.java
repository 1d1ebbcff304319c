package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.ref.CachedWeakReference;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;
import com.runtimeverification.rvmonitor.java.rt.tablebase.IDisableHolder;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.NavigableSet;

/**
 * One monitor per binding of s1, s2 and i: s1 is a NavigableSet, s2 a set that shares its storage
 * (descendingSet, headSet, subSet, tailSet), and i an iterator over either of them. The rule that
 * reports is
 * create (modify1 | modify2)* (getiter1 | getiter2) useiter* (modify1 | modify2)+ useiter.
 * State 5 is the sink; reaching state 4 is the only report.
 */
class NavigableSet_ModificationMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject, IDisableHolder
		 {

	/**
	 * A shallow clone shares the Ref_ weak references and both RVMRef fields with this monitor.
	 */
	@Override
	protected Object clone() {
		try {
			// Object.clone gives a shallow copy, so the clone shares the Ref_ weak references and
			// both RVMRef fields with this monitor.
			return super.clone();
		} catch (final CloneNotSupportedException e) {
			// This cannot happen because the class implements Cloneable.
			throw new InternalError(e.toString());
		}
	}

	//store the static event information:
	/**
	 * These ids are stored in RVM_lastevent and must equal the case labels in terminateInternal.
	 */
	final static int Prop_1_event_create = 0;
	/**
	 * getiter1 binds s1 and i, and getiter2 binds s2 and i. Their transition tables are identical.
	 */
	final static int Prop_1_event_getiter1 = 1;
	final static int Prop_1_event_getiter2 = 2;
	final static int Prop_1_event_modify1 = 3;
	final static int Prop_1_event_modify2 = 4;
	final static int Prop_1_event_useiter = 5;

	//Shared (partitioned) references:
	WeakReference Ref_s1 = null;  //s1 is needed for future events
	WeakReference Ref_s2 = null;  //s2 is needed for future events
	WeakReference Ref_i = null;  //i is needed for future events

	/**
	 * State 0 is the start state, 1 means the derived set exists (no iterator yet), 2 means an
	 * iterator is in use, 3 means a set was modified while that iterator is in use, 4 is the match
	 * and 5 is the sink.
	 */
	static int NavigableSet_ModificationMonitor_Prop_1_State_start = 0;
	static int NavigableSet_ModificationMonitor_Prop_1_State_match = 4;

	int Prop_1_state;

	//transition tables, indexed by the current state
	/**
	 * Each table has one entry per state, 0 to 5. A reporting run is create 0→1, getiter1 1→2,
	 * modify2 2→3, useiter 3→4.
	 */
	static final int[] Prop_1_transition_create = { 1, 5, 5, 5, 5, 5 };
	/**
	 * A second getiter from state 2 goes to the sink, so one run tracks only one iterator. A
	 * getiter before create also sinks.
	 */
	static final int[] Prop_1_transition_getiter1 = { 5, 2, 5, 5, 5, 5 };
	static final int[] Prop_1_transition_getiter2 = { 5, 2, 5, 5, 5, 5 };
	/**
	 * A modify before any iterator exists is harmless and keeps state 1.
	 */
	static final int[] Prop_1_transition_modify1 = { 5, 1, 3, 3, 5, 5 };
	/**
	 * A modify from 2 or 3 goes to 3, so several modifications under the iterator still need one
	 * more use of i to report.
	 */
	static final int[] Prop_1_transition_modify2 = { 5, 1, 3, 3, 5, 5 };
	/**
	 * useiter from 2 keeps state 2, because the iterator may be used freely before any
	 * modification. From 3 it reaches state 4 and reports.
	 */
	static final int[] Prop_1_transition_useiter = { 5, 5, 2, 4, 5, 5 };

	/**
	 * This is recomputed after every event, so it is true only for the single event that enters
	 * state 4.
	 */
	boolean NavigableSet_ModificationMonitor_Prop_1_Category_match = false;

	/**
	 * The constructor sets this once, and getTau only reads it.
	 */
	private final long tau;

	/**
	 * The monitor starts in state 0 with no Ref_ bound. The RVMRef pair (the objects of the
	 * creating event) is fixed for life, while the Ref_ fields are filled by events.
	 */
	NavigableSet_ModificationMonitor(final long tau, final CachedWeakReference RVMRef_s1, final CachedWeakReference RVMRef_s2) {
		this.tau = tau;
		Prop_1_state = NavigableSet_ModificationMonitor_Prop_1_State_start;
		this.RVMRef_s1 = RVMRef_s1;
		this.RVMRef_s2 = RVMRef_s2;
	}

	@Override
	public final int getState() {
		return Prop_1_state;
	}

	/**
	 * This is -1 until the runtime calls setDisable.
	 */
	private long disable = -1;

	final CachedWeakReference RVMRef_s1;
	final CachedWeakReference RVMRef_s2;

	@Override
	public final long getTau(){
		return tau;
	}

	@Override
	public final long getDisable(){
		return disable;
	}
	@Override
	public final void setDisable(final long value){
		disable = value;
	}

	@SuppressWarnings("unchecked")
	final boolean Prop_1_event_create(final NavigableSet s1, final NavigableSet s2) {
		// Only the first object seen for a parameter is kept. A later event never rebinds an
		// existing Ref_.
		if (Ref_s1 == null)
		{
			// This is a weak reference, so the monitor alone does not keep s1 reachable.
			Ref_s1 = new WeakReference(s1);
		}
		if (Ref_s2 == null)
		{
			Ref_s2 = new WeakReference(s2);
		}

		// This is recorded before the transition so that terminateInternal knows which parameters
		// a match still needs after this event.
		RVM_lastevent = Prop_1_event_create;

		// Every table entry lies in 0 to 5, so the state is always a valid index. The sink 5 maps
		// to 5 in every table.
		Prop_1_state = Prop_1_transition_create[Prop_1_state];
		NavigableSet_ModificationMonitor_Prop_1_Category_match = (Prop_1_state == NavigableSet_ModificationMonitor_Prop_1_State_match);

		return true;
	}

	@SuppressWarnings("unchecked")
	final boolean Prop_1_event_getiter1(final NavigableSet s1, final Iterator i) {
		if (Ref_s1 == null)
		{
			Ref_s1 = new WeakReference(s1);
		}
		if (Ref_i == null)
		{
			Ref_i = new WeakReference(i);
		}

		RVM_lastevent = Prop_1_event_getiter1;

		Prop_1_state = Prop_1_transition_getiter1[Prop_1_state];
		NavigableSet_ModificationMonitor_Prop_1_Category_match = (Prop_1_state == NavigableSet_ModificationMonitor_Prop_1_State_match);

		return true;
	}

	@SuppressWarnings("unchecked")
	final boolean Prop_1_event_getiter2(final NavigableSet s2, final Iterator i) {
		if (Ref_s2 == null)
		{
			Ref_s2 = new WeakReference(s2);
		}
		if (Ref_i == null)
		{
			Ref_i = new WeakReference(i);
		}

		RVM_lastevent = Prop_1_event_getiter2;

		Prop_1_state = Prop_1_transition_getiter2[Prop_1_state];
		NavigableSet_ModificationMonitor_Prop_1_Category_match = (Prop_1_state == NavigableSet_ModificationMonitor_Prop_1_State_match);

		return true;
	}

	@SuppressWarnings("unchecked")
	final boolean Prop_1_event_modify1(final NavigableSet s1) {
		if (Ref_s1 == null)
		{
			Ref_s1 = new WeakReference(s1);
		}

		RVM_lastevent = Prop_1_event_modify1;

		Prop_1_state = Prop_1_transition_modify1[Prop_1_state];
		NavigableSet_ModificationMonitor_Prop_1_Category_match = (Prop_1_state == NavigableSet_ModificationMonitor_Prop_1_State_match);

		return true;
	}

	@SuppressWarnings("unchecked")
	final boolean Prop_1_event_modify2(final NavigableSet s2) {
		if (Ref_s2 == null)
		{
			Ref_s2 = new WeakReference(s2);
		}

		RVM_lastevent = Prop_1_event_modify2;

		Prop_1_state = Prop_1_transition_modify2[Prop_1_state];
		NavigableSet_ModificationMonitor_Prop_1_Category_match = (Prop_1_state == NavigableSet_ModificationMonitor_Prop_1_State_match);

		return true;
	}

	@SuppressWarnings("unchecked")
	final boolean Prop_1_event_useiter(final Iterator i) {
		if (Ref_i == null)
		{
			Ref_i = new WeakReference(i);
		}

		RVM_lastevent = Prop_1_event_useiter;

		// From 4 every event goes to 5, so a run reports once and later uses of i stay in the
		// sink.
		Prop_1_state = Prop_1_transition_useiter[Prop_1_state];
		NavigableSet_ModificationMonitor_Prop_1_Category_match = (Prop_1_state == NavigableSet_ModificationMonitor_Prop_1_State_match);

		return true;
	}

	/**
	 * The set calls this right after an event leaves the match flag true. It does not change the
	 * state, so the next event moves on to the sink.
	 */
	final void Prop_1_handler_match(){
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification NavigableSet_Modification has been violated on line "
				+ ViolationRecorder.getLineOfCode()
				+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/NavigableSet_Modification.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The NavigableSet was modified while an iteration over it, or over a set that shares its storage, is in progress.");
	}

	/**
	 * Only the state, the match flag and the last event are restored. The Ref_ bindings and alive
	 * flags stay as they are.
	 */
	final void reset() {
		// Case -1 in terminateInternal returns without terminating, so a reset monitor is not
		// terminated before its next event.
		RVM_lastevent = -1;
		Prop_1_state = NavigableSet_ModificationMonitor_Prop_1_State_start;
		NavigableSet_ModificationMonitor_Prop_1_Category_match = false;
	}

	//alive_parameters:
	//parameter combinations that are still relevant: 0 is {s1, i}, 1 is {s2, i}, 2 is {i}
	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;
	boolean alive_parameters_2 = true;

	/**
	 * Parameter 0 is s1, 1 is s2 and 2 is i. Each idnum clears the combinations that contain that
	 * parameter; liveness only decreases.
	 */
	@Override
	protected final void terminateInternal(final int idnum) {
		// An idnum other than 0, 1 or 2 clears no flag but still runs the check below.
		switch(idnum){
			// s1 appears only in {s1, i}, so {s2, i} and {i} stay alive.
			case 0:
				alive_parameters_0 = false;
				break;
			case 1:
				alive_parameters_1 = false;
				break;
			case 2:
				alive_parameters_0 = false;
				alive_parameters_1 = false;
				alive_parameters_2 = false;
				break;
		}
		switch(RVM_lastevent){
			// Before any event has been seen, the monitor never terminates here.
			case -1:
				return;
			case Prop_1_event_create:
				// A match still needs a modify of s1 or s2 and a use of i: it is impossible once
				// both {s1, i} and {s2, i} are dead.
				if(!alive_parameters_0 &&
				!alive_parameters_1){
					RVM_terminated = true;
					return;
				}

				break;
			// After getiter, a match still needs a modify of s1 or s2 and a use of i, the same as
			// after create.
			case Prop_1_event_getiter1:
				if(!alive_parameters_0 &&
				!alive_parameters_1){
					RVM_terminated = true;
					return;
				}

				break;
			case Prop_1_event_getiter2:
				if(!alive_parameters_0 &&
				!alive_parameters_1){
					RVM_terminated = true;
					return;
				}

				break;
			case Prop_1_event_modify1:
				// After a modify under an iterator only a use of i is needed; a modify before any
				// iterator needs {s1, i} or {s2, i}, both of which contain i.
				if(!alive_parameters_2){
					RVM_terminated = true;
					return;
				}

				break;
			case Prop_1_event_modify2:
				if(!alive_parameters_2){
					RVM_terminated = true;
					return;
				}

				break;
			// After useiter the run is in 2 or the sink. From 2 it still needs a modify and a use
			// of i.
			case Prop_1_event_useiter:
				if(!alive_parameters_0 &&
				!alive_parameters_1){
					RVM_terminated = true;
					return;
				}

				break;
		}
		return;
	}

	/**
	 * This must equal the number of event ids, 0 through 5.
	 */
	public static int getNumberOfEvents() {
		return 6;
	}

	/**
	 * This must equal the length of every transition table.
	 */
	public static int getNumberOfStates() {
		return 6;
	}
}
