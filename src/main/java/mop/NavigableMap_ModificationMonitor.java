/*
 * Tracks one binding of two navigable maps, a collection view and an iterator through a
 * table-driven state machine, and reports the event sequence that the match handler describes as
 * modification during iteration. Each Prop_1_event_* method records, as weak references, the first
 * objects it sees for its parameters. It then stores the event as the last one, steps Prop_1_state
 * through that event's transition table and recomputes the match flag. Callers read the flag after
 * each event and call Prop_1_handler_match when it is set. terminateInternal clears
 * alive_parameters flags and, depending on the last event, sets the inherited RVM_terminated flag.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.ref.CachedWeakReference;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.NavigableMap;

class NavigableMap_ModificationMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject, INavigableMap_ModificationMonitor
		 {
	
	/**
	 * The class implements Cloneable, so super.clone is not expected to throw; the checked
	 * exception is turned into an InternalError rather than declared.
	 */
	@Override
	protected Object clone() {
		try {
			return super.clone();
		} catch (final CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	//store the static event information:
	final static int Prop_1_event_create = 0;
	/**
	 * Event ids are both the values stored in RVM_lastevent and the case labels in
	 * terminateInternal, so they must stay distinct compile-time constants.
	 */
	final static int Prop_1_event_getset1 = 1;
	final static int Prop_1_event_getset2 = 2;
	final static int Prop_1_event_getiter = 3;
	final static int Prop_1_event_modify1 = 4;
	final static int Prop_1_event_modify2 = 5;
	final static int Prop_1_event_modify3 = 6;
	final static int Prop_1_event_useiter = 7;

	//Shared (partitioned) references:
	WeakReference Ref_c = null;  //c is needed for future events
	/**
	 * Each Ref_* field is filled only by the first event that carries that parameter and is never
	 * replaced. Weak references keep the monitor from holding the monitored objects alive.
	 */
	WeakReference Ref_m1 = null;  //m1 is needed for future events
	WeakReference Ref_m2 = null;  //m2 is needed for future events
	WeakReference Ref_i = null;  //i is needed for future events

	/**
	 * State 0 is the start state. State 1 is the state whose entry sets the match flag.
	 */
	static int NavigableMap_ModificationMonitor_Prop_1_State_notModifYet = 0;
	static int NavigableMap_ModificationMonitor_Prop_1_State_unsafe_modification = 1;

	/**
	 * Prop_1_state indexes every transition table, so it must stay within 0 to 6, the count
	 * getNumberOfStates reports.
	 */
	int Prop_1_state;

	//transition tables, indexed by the current state
	static final int[] Prop_1_transition_create = { 5, 6, 6, 6, 6, 6, 6 };
	/**
	 * Traced path to a match: create moves 0 to 5, getset1 moves 5 to 2, getiter moves 2 to 4,
	 * modify1 moves 4 to 3, and useiter moves 3 to 1, which sets the match flag. Every table maps
	 * both 1 and 6 to 6. State 6 never leads back to 1, so once there the monitor can no longer
	 * match.
	 */
	static final int[] Prop_1_transition_getset1 = { 6, 6, 6, 6, 6, 2, 6 };
	static final int[] Prop_1_transition_getset2 = { 6, 6, 6, 6, 6, 2, 6 };
	static final int[] Prop_1_transition_getiter = { 6, 6, 4, 6, 6, 6, 6 };
	/**
	 * modify1 and modify2 keep state 5 at 5, while modify3 sends 5 to 6. From 3 or 4, all three
	 * modifications lead to 3, where only useiter reaches the match state.
	 */
	static final int[] Prop_1_transition_modify1 = { 6, 6, 2, 3, 3, 5, 6 };
	static final int[] Prop_1_transition_modify2 = { 6, 6, 2, 3, 3, 5, 6 };
	static final int[] Prop_1_transition_modify3 = { 6, 6, 2, 3, 3, 6, 6 };
	static final int[] Prop_1_transition_useiter = { 6, 6, 6, 1, 4, 6, 6 };

	/**
	 * Recomputed after every event, so it is true only immediately after the event that entered
	 * state 1.
	 */
	boolean NavigableMap_ModificationMonitor_Prop_1_Category_match = false;

	private final long tau;

	/**
	 * Starts in state 0. RVMRef_m1 and RVMRef_m2 are final and set here, unlike Ref_m1 and Ref_m2,
	 * which are filled lazily by events.
	 */
	NavigableMap_ModificationMonitor(final long tau, final CachedWeakReference RVMRef_m1, final CachedWeakReference RVMRef_m2) {
		this.tau = tau;
		Prop_1_state = NavigableMap_ModificationMonitor_Prop_1_State_notModifYet;
		this.RVMRef_m1 = RVMRef_m1; 
		this.RVMRef_m2 = RVMRef_m2; 
	}

	@Override
	public final int getState() {
		return Prop_1_state;
	}
	
	/**
	 * Starts at -1 and changes only through setDisable; nothing else in this class reads it.
	 */
	private long disable = -1;
	
	final CachedWeakReference RVMRef_m1; 
	final CachedWeakReference RVMRef_m2; 
	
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

	/**
	 * Fills only the references that are still null, a pattern every event method below repeats.
	 * Every event method returns true unconditionally.
	 */
	@SuppressWarnings("unchecked")
	final boolean Prop_1_event_create(final NavigableMap m1, final NavigableMap m2) {
		if (Ref_m1 == null)
		{
			Ref_m1 = new WeakReference(m1);
		}
		if (Ref_m2 == null)
		{
			Ref_m2 = new WeakReference(m2);
		}

		// The last event is recorded because terminateInternal uses it alone to decide which
		// alive_parameters flags must be cleared before the monitor terminates.
		RVM_lastevent = Prop_1_event_create;

		Prop_1_state = Prop_1_transition_create[Prop_1_state];
		NavigableMap_ModificationMonitor_Prop_1_Category_match = (Prop_1_state == NavigableMap_ModificationMonitor_Prop_1_State_unsafe_modification);

		return true;
	}

	@SuppressWarnings("unchecked")
	final boolean Prop_1_event_getset1(final NavigableMap m1, final Collection c) {
		if (Ref_c == null)
		{
			Ref_c = new WeakReference(c);
		}
		if (Ref_m1 == null)
		{
			Ref_m1 = new WeakReference(m1);
		}

		RVM_lastevent = Prop_1_event_getset1;

		Prop_1_state = Prop_1_transition_getset1[Prop_1_state];
		NavigableMap_ModificationMonitor_Prop_1_Category_match = (Prop_1_state == NavigableMap_ModificationMonitor_Prop_1_State_unsafe_modification);

		return true;
	}

	@SuppressWarnings("unchecked")
	final boolean Prop_1_event_getset2(final NavigableMap m2, final Collection c) {
		if (Ref_c == null)
		{
			Ref_c = new WeakReference(c);
		}
		if (Ref_m2 == null)
		{
			Ref_m2 = new WeakReference(m2);
		}

		RVM_lastevent = Prop_1_event_getset2;

		Prop_1_state = Prop_1_transition_getset2[Prop_1_state];
		NavigableMap_ModificationMonitor_Prop_1_Category_match = (Prop_1_state == NavigableMap_ModificationMonitor_Prop_1_State_unsafe_modification);

		return true;
	}

	@SuppressWarnings("unchecked")
	final boolean Prop_1_event_getiter(final Collection c, final Iterator i) {
		if (Ref_c == null)
		{
			Ref_c = new WeakReference(c);
		}
		if (Ref_i == null)
		{
			Ref_i = new WeakReference(i);
		}

		RVM_lastevent = Prop_1_event_getiter;

		Prop_1_state = Prop_1_transition_getiter[Prop_1_state];
		NavigableMap_ModificationMonitor_Prop_1_Category_match = (Prop_1_state == NavigableMap_ModificationMonitor_Prop_1_State_unsafe_modification);

		return true;
	}

	@SuppressWarnings("unchecked")
	final boolean Prop_1_event_modify1(final NavigableMap m1) {
		if (Ref_m1 == null)
		{
			Ref_m1 = new WeakReference(m1);
		}

		RVM_lastevent = Prop_1_event_modify1;

		Prop_1_state = Prop_1_transition_modify1[Prop_1_state];
		NavigableMap_ModificationMonitor_Prop_1_Category_match = (Prop_1_state == NavigableMap_ModificationMonitor_Prop_1_State_unsafe_modification);

		return true;
	}

	@SuppressWarnings("unchecked")
	final boolean Prop_1_event_modify2(final NavigableMap m2) {
		if (Ref_m2 == null)
		{
			Ref_m2 = new WeakReference(m2);
		}

		RVM_lastevent = Prop_1_event_modify2;

		Prop_1_state = Prop_1_transition_modify2[Prop_1_state];
		NavigableMap_ModificationMonitor_Prop_1_Category_match = (Prop_1_state == NavigableMap_ModificationMonitor_Prop_1_State_unsafe_modification);

		return true;
	}

	@SuppressWarnings("unchecked")
	final boolean Prop_1_event_modify3(final Collection c) {
		if (Ref_c == null)
		{
			Ref_c = new WeakReference(c);
		}

		RVM_lastevent = Prop_1_event_modify3;

		Prop_1_state = Prop_1_transition_modify3[Prop_1_state];
		NavigableMap_ModificationMonitor_Prop_1_Category_match = (Prop_1_state == NavigableMap_ModificationMonitor_Prop_1_State_unsafe_modification);

		return true;
	}

	@SuppressWarnings("unchecked")
	final boolean Prop_1_event_useiter(final Iterator i) {
		if (Ref_i == null)
		{
			Ref_i = new WeakReference(i);
		}

		RVM_lastevent = Prop_1_event_useiter;

		Prop_1_state = Prop_1_transition_useiter[Prop_1_state];
		NavigableMap_ModificationMonitor_Prop_1_Category_match = (Prop_1_state == NavigableMap_ModificationMonitor_Prop_1_State_unsafe_modification);

		return true;
	}

	/**
	 * Writes two CRITICAL lines through RVMLogging, including the source line taken from
	 * ViolationRecorder. It changes no state, so invoking it depends entirely on the caller
	 * checking the match flag.
	 */
	final void Prop_1_handler_match(){
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification NavigableMap_Modification has been violated on line " 
				+ ViolationRecorder.getLineOfCode()
				+ ". Documentation for this property can be found at http://specs.example/monitor/annotated-java/NavigableMap_Modification.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The NavigableMap was modified while an iteration over a collection view of a NavigableMap that shares the same storage.");
	}

	/**
	 * Setting the last event to -1 makes a later terminateInternal return at case -1 without
	 * terminating. The weak references are left untouched.
	 */
	final void reset() {
		RVM_lastevent = -1;
		Prop_1_state = NavigableMap_ModificationMonitor_Prop_1_State_notModifYet;
		NavigableMap_ModificationMonitor_Prop_1_Category_match = false;
	}

	//alive_parameters:
	//parameter combinations that are still relevant
	boolean alive_parameters_0 = true;
	/**
	 * All six flags start true and are only ever set to false, by terminateInternal.
	 */
	boolean alive_parameters_1 = true;
	boolean alive_parameters_2 = true;
	boolean alive_parameters_3 = true;
	boolean alive_parameters_4 = true;
	boolean alive_parameters_5 = true;

	/**
	 * Each idnum from 0 to 3 clears a fixed group of flags; idnum 3 clears all six, and any other
	 * value clears none. The last event then decides which flags must all be false before
	 * termination. Example: after getset1, idnum 0 clears flags 0 and 3 and the monitor stays
	 * alive; a later idnum 2 clears flag 2 and sets RVM_terminated.
	 */
	@Override
	protected final void terminateInternal(final int idnum) {
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
				alive_parameters_3 = false;
				break;
			case 1:
				alive_parameters_1 = false;
				alive_parameters_4 = false;
				break;
			case 2:
				alive_parameters_0 = false;
				alive_parameters_1 = false;
				alive_parameters_2 = false;
				break;
			case 3:
				alive_parameters_0 = false;
				alive_parameters_1 = false;
				alive_parameters_2 = false;
				alive_parameters_3 = false;
				alive_parameters_4 = false;
				alive_parameters_5 = false;
				break;
		}
		switch(RVM_lastevent){
			// No event has been seen since construction or reset, so there is nothing to
			// terminate.
			case -1:
				return;
			case Prop_1_event_create:
				// Needs flags 0 and 1 both false, for example idnum 0 followed by idnum 1, or a
				// single idnum 2 or 3.
				if(!alive_parameters_0 &&
				!alive_parameters_1){
					RVM_terminated = true;
					return;
				}

				break;
			case Prop_1_event_getset1:
				if(!alive_parameters_2){
					RVM_terminated = true;
					return;
				}

				break;
			case Prop_1_event_getset2:
				if(!alive_parameters_2){
					RVM_terminated = true;
					return;
				}

				break;
			case Prop_1_event_getiter:
				// Needs flags 2, 3 and 4 all false. idnum 0 and 1 together clear 3 and 4 but not
				// 2, so idnum 2 or 3 is still required.
				if(!alive_parameters_3 &&
				!alive_parameters_4 &&
				!alive_parameters_2){
					RVM_terminated = true;
					return;
				}

				break;
			case Prop_1_event_modify1:
				// Flag 5 is cleared only by idnum 3, so after any modify event only idnum 3
				// terminates the monitor.
				if(!alive_parameters_5){
					RVM_terminated = true;
					return;
				}

				break;
			case Prop_1_event_modify2:
				if(!alive_parameters_5){
					RVM_terminated = true;
					return;
				}

				break;
			case Prop_1_event_modify3:
				if(!alive_parameters_5){
					RVM_terminated = true;
					return;
				}

				break;
			case Prop_1_event_useiter:
				if(!alive_parameters_3 &&
				!alive_parameters_4 &&
				!alive_parameters_2){
					RVM_terminated = true;
					return;
				}

				break;
		}
		return;
	}

	/**
	 * 8 matches the event ids 0 to 7, and getNumberOfStates's 7 matches the length of every
	 * transition table.
	 */
	public static int getNumberOfEvents() {
		return 8;
	}

	public static int getNumberOfStates() {
		return 7;
	}
}
