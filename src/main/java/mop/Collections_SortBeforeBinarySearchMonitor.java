/*
 * Detects a binary search on a list whose latest sort does not match the kind of search, using a
 * four-state automaton per list. State 1 is reached by sort1, state 2 by sort2, modify returns to
 * state 0, and state 3 is the failing sink. State and last event share one AtomicInteger that
 * handleEvent advances by compare-and-set. Each event method steps the automaton and sets the fail
 * flag, after which Prop_1_handler_fail can log the violation. terminateInternal retires the
 * monitor once its list has been collected.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class Collections_SortBeforeBinarySearchMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {

	protected Object clone() {
		try {
			Collections_SortBeforeBinarySearchMonitor ret = (Collections_SortBeforeBinarySearchMonitor) super.clone();
			// Gives the clone its own counter so the two monitors do not advance one shared state;
			// comp is copied as the same reference.
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Comparator recorded by the latest sort2. bsearch2 and bad_bsearch2 compare against it by
	 * identity, so an equal but distinct comparator counts as different.
	 */
	Comparator comp = null;

	/**
	 * Indexed by the current state. For example, sort2 gives 2, bsearch2 with the same comparator
	 * keeps 2, modify returns to 0, and then bsearch1 maps 0 to 3 and fails. bsearch1 passes only
	 * in state 1, bsearch2 only in state 2, and every table keeps 3 at 3.
	 */
	static final int[] Prop_1_transition_sort1 = new int[]{1, 1, 1, 3};
    static final int[] Prop_1_transition_sort2 = new int[]{2, 2, 2, 3};
	static final int[] Prop_1_transition_modify = new int[]{0, 0, 0, 3};
	static final int[] Prop_1_transition_bsearch1 = new int[]{3, 1, 3, 3};
	static final int[] Prop_1_transition_bsearch2 = new int[]{3, 3, 2, 3};
	static final int[] Prop_1_transition_bad_bsearch2 = new int[]{3, 3, 3, 3};
	/**
	 * Because 3 is a sink, once the flag is true it stays true on every later event until reset.
	 */
	volatile boolean Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = false;

	private AtomicInteger pairValue;

	Collections_SortBeforeBinarySearchMonitor () {
		this.pairValue = new AtomicInteger(calculatePairValue(-1, 0));
	}

	public final int getState() {
		return getState(pairValue.get());
	}
	public final int getLastEvent() {
		return getLastEvent(pairValue.get());
	}

	private final int getState(int pairValue) {
		return pairValue & 0x3;
	}

	private final int getLastEvent(int pairValue) {
		return (pairValue >> 2) - 1;
	}

	/**
	 * bad_bsearch2 (5) into state 3 packs as (6 << 2) | 3 = 27. getState then takes 27 & 3 = 3,
	 * and getLastEvent gives (27 >> 2) - 1 = 5.
	 */
	private final int calculatePairValue(int lastEvent, int state) {
		return (lastEvent + 1) << 2 | state;
	}

	/**
	 * Retries with a fresh read when compareAndSet loses to another thread, so each event is
	 * applied once to the latest state.
	 */
	private final int handleEvent(int eventId, int[] table) {
		int oldpairvalue;
		do {
			oldpairvalue = pairValue.get();
			int oldstate = getState(oldpairvalue);
			int nextstate = table[oldstate];
			int nextpairvalue = calculatePairValue(eventId, nextstate);
			if(pairValue.compareAndSet(oldpairvalue, nextpairvalue)) {
				return nextstate;
			}
		} while (true);
	}


	final boolean Prop_1_event_sort1(List list) {

		int nextstate = handleEvent(0, Prop_1_transition_sort1);
		Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (nextstate == 3);
		return true;
	}

	final boolean Prop_1_event_sort2(List list, Comparator c) {

		// The comparator is recorded before the transition, so even a monitor already in state 3
		// takes the new comparator.
		this.comp = c;
		int nextstate = handleEvent(1, Prop_1_transition_sort2);
		Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (nextstate == 3);
		return true;
	}

	final boolean Prop_1_event_modify(List list) {

		int nextstate = handleEvent(2, Prop_1_transition_modify);
		Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (nextstate == 3);
		return true;
	}

	final boolean Prop_1_event_bsearch1(List list) {

		int nextstate = handleEvent(3, Prop_1_transition_bsearch1);
		Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (nextstate == 3);
		return true;
	}

	final boolean Prop_1_event_bsearch2(List list, Comparator c) {

		// A different comparator is left to bad_bsearch2, which sends every state to 3. The two
		// filters are exact complements.
		if (this.comp != c)  {
            return false;
        }

		int nextstate = handleEvent(4, Prop_1_transition_bsearch2);
		Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (nextstate == 3);
		return true;
	}

 	final boolean Prop_1_event_bad_bsearch2(List list, Comparator c) {

		if (this.comp == c)  {
            return false;
        }

		int nextstate = handleEvent(5, Prop_1_transition_bad_bsearch2);
		Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (nextstate == 3);
		return true;
	}

	final void Prop_1_handler_fail () {
    	RVMLogging.out.println (RVMLogging.Level.CRITICAL, "Specification Collections_SortBeforeBinarySearch has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Collections_SortBeforeBinarySearch.html");
	RVMLogging.out.println (RVMLogging.Level.CRITICAL, "The list must be sorted prior to making binarySearch() call.");
   	}

	final void reset () {
		pairValue.set(calculatePairValue(-1, 0));
		Collections_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = false;
	}

	boolean alive_parameters_0 = true;
	@Override
	protected final void terminateInternal(int idnum) {
		int lastevent = getLastEvent();
		switch(idnum){
		case 0/*list*/:
			alive_parameters_0 = false;
			break;
				}
		// For every recorded event, a collected list marks the monitor terminated; before the
		// first event, nothing changes.
		switch(lastevent){
			case -1:
				return;
			case 0: /*sort1*/
				if(alive_parameters_0){

				}
				else {
					RVM_terminated = true;
			return;}
				break;
			case 1: /*sort2*/
				if(alive_parameters_0){

				}
				else {
					RVM_terminated = true;
			return;}
				break;
			case 2: /*modify*/
				if(alive_parameters_0){

				}
				else {
					RVM_terminated = true;
			return;}
				break;
			case 3: /*bsearch1*/
				if(alive_parameters_0){

				}
				else {
					RVM_terminated = true;
			return;}
				break;
			case 4: /*bsearch2*/
				if(alive_parameters_0){

				}
				else {
					RVM_terminated = true;
			return;}
				break;
			case 5: /*bad_bsearch2*/
				if(alive_parameters_0){

				}
				else {
					RVM_terminated = true;
			return;}
				break;
		}
	}

	public static int getNumberOfEvents() {
		return 6;
	}

	public static int getNumberOfStates() {
		return 4;
	}

}
