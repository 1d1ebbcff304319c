/*
 * Tracks whether binary searches follow a matching sort, using a four-state table machine whose
 * state and last event id share one atomic int. Each event method records the sorted range or
 * comparator as needed, advances the state through handleEvent's compare-and-set loop, and sets
 * the volatile fail flag when state 3 is reached. The owning set then reads that flag and calls
 * Prop_1_handler_fail. Search events transition only when their range lies inside the last
 * recorded sort range, and terminateInternal ends the monitor once its array parameter is dead and
 * an event was seen.
 */
package mop;

import java.util.Comparator;
import java.util.concurrent.atomic.AtomicInteger;

class Arrays_SortBeforeBinarySearchMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {	
	/**
	 * Range recorded by the last sort event; each bsearch event compares its own range against it.
	 */
	int fromIndex;
    	int toIndex;



	/**
	 * Object.clone copies fields shallowly, so the clone gets its own AtomicInteger; otherwise
	 * both monitors would advance one shared state.
	 */
	@Override
	protected Object clone() {
		try {
			Arrays_SortBeforeBinarySearchMonitor ret = (Arrays_SortBeforeBinarySearchMonitor)super.clone();
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	//transitions, indexed by current state
	static final int[] Prop_1_transition_sort1;
	static final int[] Prop_1_transition_sort2;
	static final int[] Prop_1_transition_modify;
	static final int[] Prop_1_transition_bsearch1;
	static final int[] Prop_1_transition_bsearch2;
	/**
	 * State 3 maps to 3 in every table, so once reached it never leaves. From states 0-2, sort1
	 * goes to 2, sort2 to 1, and modify to 0; bsearch1 keeps 2 and goes to 3 otherwise, while
	 * bsearch2 keeps 1 and goes to 3 otherwise.
	 */
	static
	{
		Prop_1_transition_sort1 = new int[]{2, 2, 2, 3};
                Prop_1_transition_sort2 = new int[]{1, 1, 1, 3};
                Prop_1_transition_modify = new int[4];
		Prop_1_transition_modify[3] = 3;
		Prop_1_transition_bsearch1 = new int[]{3, 3, 2, 3};	
		Prop_1_transition_bsearch2 = new int[]{3, 1, 3, 3};
	}	


	/**
	 * Comparator from the last sort2 event; sort1 leaves it unchanged, and bsearch2 matches it by
	 * reference.
	 */
	Comparator comp = null;

	/**
	 * Every transition sets this to whether the new state is 3; the owning set reads it right
	 * after each call to decide whether to report.
	 */
	volatile boolean Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = false;


	
	private AtomicInteger pairValue; //state in lower 2 bits and lastevent in upper 30 bits

	/**
	 * Starts in state 0 with no last event, which encodes as pair value 0.
	 */
	Arrays_SortBeforeBinarySearchMonitor() {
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

	// pairvalue = ((lastevent + 1) << 2) | state

	private final int getState(int pairValue) {
		return pairValue & 0x3;
	}

	private final int getLastEvent(int pairValue) {
		return (pairValue >> 2) - 1;
	}

	/**
	 * Example: lastEvent 5 and state 2 give (6 << 2) | 2 = 26; getState(26) = 2 and
	 * getLastEvent(26) = 6 - 1 = 5. The +1 lets -1 (no event) encode as 0, and the state must fit
	 * in 2 bits.
	 */
	private final int calculatePairValue(int lastEvent, int state) {
		return ((lastEvent+1) << 2) | state;
	} 
	
	/**
	 * Reads the pair, looks up the next state for the old state, and retries with compareAndSet
	 * until no other thread changed the pair in between, so concurrent events never lose a
	 * transition. Returns the state actually stored.
	 */
	private final int handleEvent(int eventId, int[] table) {
		int oldpairvalue;
		int oldstate;
		int nextstate;
		int nextpairvalue;
		
		do {
			oldpairvalue = pairValue.get();
			oldstate = getState(oldpairvalue);
			nextstate = table[oldstate];	
			nextpairvalue = calculatePairValue(eventId, nextstate);	
		} while(!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
		
		return nextstate;
	}

	
	//event sort1

	final boolean Prop_1_event_sort1(Object[] arr) {
            // A whole-array sort records 0 and arr.length as the sorted range.
            this.fromIndex = 0;
            this.toIndex = arr.length;		   

	    // Each overload passes its own event id from 0 to 8 so getLastEvent can tell them apart;
	    // both sort1 overloads share one table.
	    int nextstate = handleEvent(0, Prop_1_transition_sort1);

	    
	    this.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (nextstate == 3);
	    

	    return true;
	}

    //event sort1

	final boolean Prop_1_event_sort1(Object[] arr, int fromIndex, int toIndex) {

            this.fromIndex = fromIndex;
	    this.toIndex = toIndex;

	    int nextstate = handleEvent(1, Prop_1_transition_sort1);

	    
	    this.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (nextstate == 3);
	    
	    
	    return true;
	}	
	//event sort2
	final boolean Prop_1_event_sort2(Object[] arr, Comparator comp) {

            this.fromIndex = 0;
            this.toIndex = arr.length;		   
	    // Kept so that a later bsearch2 is accepted only with this same comparator object.
	    this.comp = comp;
	    int nextstate = handleEvent(2, Prop_1_transition_sort2);

	    
	    this.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (nextstate == 3);
	    

	    return true;
	}

    //event sort2

	final boolean Prop_1_event_sort2(Object[] arr, int fromIndex, int toIndex, Comparator comp) {

            this.fromIndex = fromIndex;
	    this.toIndex = toIndex;
	    this.comp = comp;

	    int nextstate = handleEvent(3, Prop_1_transition_sort2);

	    
	    this.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (nextstate == 3);
	    
	    
	    return true;
	}


    //event modify

	final boolean Prop_1_event_modify(Object[] arr) {
	    // Only toIndex is reset. With toIndex 0, a later search passes the range check only if its
	    // upper bound (arr.length or toIndex) is at most 0.
	    this.toIndex = 0;
	    int nextstate = handleEvent(4, Prop_1_transition_modify);

	    
	    this.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (nextstate == 3);
	    
	    
	    return true;
	}
	
	//event bsearch1
	final boolean Prop_1_event_bsearch1(Object[] arr) {
	    // Transitions only when the whole array lies within the recorded range. Example: recorded
	    // 0 to 10 with arr.length 10 passes, but arr.length 12 returns false and leaves the state
	    // and flag untouched.
	    if ((this.fromIndex <= 0 && arr.length <= this.toIndex)) {
		int nextstate = handleEvent(5, Prop_1_transition_bsearch1);

	    
		this.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (nextstate == 3);
	    
	    
		return true;
	    }else
		return false;
	}

    //event bsearch1
    final boolean Prop_1_event_bsearch1(Object[] arr, int fromIndex, int toIndex) {
	// A ranged search must sit inside the recorded range. Example: recorded 2 to 8 accepts 3 to 6
	// but rejects 1 to 6.
	if ((this.fromIndex <= fromIndex && toIndex <= this.toIndex)) {
	    int nextstate = handleEvent(6, Prop_1_transition_bsearch1);

	    
	    this.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (nextstate == 3);
	    
	    
	    return true;
	}else
	    return false;
    }
	
	//event bsearch2
	final boolean Prop_1_event_bsearch2(Object[] arr, Comparator comp) {
	    // Also requires the very comparator object from the last sort2. An equal but distinct
	    // comparator fails the == check, so the method returns false.
	    if (this.fromIndex <= 0 && arr.length <= this.toIndex && this.comp == comp) {
		int nextstate = handleEvent(7, Prop_1_transition_bsearch2);

		    
		this.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (nextstate == 3);
	    
	    
		return true;
	    } else
		return false;
	}

	    //event bsearch2
	final boolean Prop_1_event_bsearch2(Object[] arr, int fromIndex, int toIndex, Comparator comp) {
	    if (this.fromIndex <= fromIndex && toIndex <= this.toIndex && this.comp == comp) {
		int nextstate = handleEvent(8, Prop_1_transition_bsearch2);

		    
		this.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = (nextstate == 3);
	    
	    
		return true;
	    } else
		return false;
	}
	    
	/**
	 * Logs two CRITICAL lines: the violation with the line of code from ViolationRecorder, then
	 * the sortedness requirement.
	 */
	final void Prop_1_handler_fail() {
		com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification " + "Arrays_SortBeforeBinarySearch" + " has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Arrays_SortBeforeBinarySearch.html");com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "The array or part of the array must be sorted prior to making binarySearch() call.");
	}	




	/**
	 * Restores the initial pair value and clears the flag; the recorded range and comparator keep
	 * their values.
	 */
	final void reset() {
	    this.pairValue.set(calculatePairValue(-1, 0));
		this.Arrays_SortBeforeBinarySearchMonitor_Prop_1_Category_fail = false;
    }
	
	//alive_parameters_0 = [Object[] arr]



	boolean alive_parameters_0 = true;
	
	
	/**
	 * An idnum of 0 marks the array parameter dead. The monitor is then terminated only if some
	 * event with id 0 to 8 was seen; with last event -1 it stays alive. Each case repeats the same
	 * test.
	 */
	protected final void terminateInternal(int idnum) {

		int lastevent = getLastEvent();
		switch(idnum){
		case 0:
			alive_parameters_0 = false;
			break;
		}	

		switch(lastevent){
		case -1:
			return;
		case 0: 
			if(!(alive_parameters_0)){
	RVM_terminated = true;
	return;
			}
			break;
		case 1:
			if(!(alive_parameters_0)){
	RVM_terminated = true;
	return;
			}
			break;
		case 2: 
			if(!(alive_parameters_0)){
	RVM_terminated = true;
	return;
			}
			break;
		case 3:
			if(!(alive_parameters_0)){
	RVM_terminated = true;
	return;
			}
			break;
		case 4:
			if(!(alive_parameters_0)){
	RVM_terminated = true;
	return;
			}
			break;
		case 5:
			if(!(alive_parameters_0)){
	RVM_terminated = true;
	return;
			}
			break;
		case 6:
			if(!(alive_parameters_0)){
	RVM_terminated = true;
	return;
			}
			break;
		case 7:
			if(!(alive_parameters_0)){
	RVM_terminated = true;
	return;
			}
			break;
		case 8:
			if(!(alive_parameters_0)){
	RVM_terminated = true;
	return;
			}
			break;
		}
		return;
	}



	/**
	 * Matches event ids 0-8 passed to handleEvent; the state count matches the four entries in
	 * each table.
	 */
	static public int getNumberOfEvents() {
		return 9;
	}

	static public int getNumberOfStates() {
		return 4;
	}

}
