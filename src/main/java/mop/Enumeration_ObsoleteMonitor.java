/*
 * Tracks uses of an Enumeration with a small state machine whose state and last event are packed
 * into one AtomicInteger, so updates go through compare-and-set without a lock. Each use event
 * advances the state via Prop_1_transition_use and sets a volatile match flag when the new state
 * is 1. The calling set reads that flag and then invokes the handler, which logs the violation.
 * reset restores the packed initial value and clears the flag.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.Enumeration;
import java.util.concurrent.atomic.AtomicInteger;

//monitor for Enumeration_ObsoleteMonitor
class Enumeration_ObsoleteMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	protected Object clone() {
		try {
			Enumeration_ObsoleteMonitor ret = (Enumeration_ObsoleteMonitor) super.clone();
			// The clone gets its own AtomicInteger, because sharing the original's would make both
			// monitors advance together.
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	//state
	//1 = match
	//2 = Prop_1_accepted
	//
	//event definition
	//0 = use
	//

	//Verification Category
	//Prop_1 - match
	//
	
	static final int[] Prop_1_transition_use = {1, 2, 2};
	volatile boolean  Enumeration_ObsoleteMonitor_Prop_1_Category_match = false ;

	private AtomicInteger pairValue = new AtomicInteger(calculatePairValue(-1, 0)); //initial state should be 0. 

	public final int getState() {
		return getState(pairValue.get());
	}

	public final int getLastEvent() {
		return getLastEvent(pairValue.get());
	}

	private final int getState(int pairValue) {
		return pairValue & 3;
	}
	
	private final int getLastEvent(int pairValue) {
		return (pairValue >> 2) - 1;
	}

	/**
	 * The low two bits hold the state (0 to 2) and the higher bits hold lastEvent+1. For example,
	 * lastEvent 0 and state 1 give (1<<2)|1 = 5, which decodes to state 5&3 = 1 and event (5>>2)-1
	 * = 0.
	 */
	private final int calculatePairValue(int lastEvent, int state) {
		return ((lastEvent+1) << 2) | state; //lastEvent can be -1, so add 1
	}

	private final int handleEvent(int eventId, int[] table){
		while(true) {
			int oldpairvalue;
			int oldstate;
			int nextstate;
			int nextpairvalue;

			oldpairvalue = pairValue.get();
			oldstate = getState(oldpairvalue);

			// With the table {1, 2, 2}, state 0 goes to 1, and states 1 and 2 go to 2, so only the
			// first use reaches state 1.
			nextstate = table[oldstate];
			nextpairvalue = calculatePairValue(eventId, nextstate);
			// If another thread changed pairValue since the read, the CAS fails and the loop
			// retries with the fresh value.
			if (pairValue.compareAndSet(oldpairvalue, nextpairvalue)){
				return nextstate;
			}
		}
	}

	public static int getNumberOfEvents() {
		return 1;
	}	
	
	public static int getNumberOfStates() {
		return 3;
	}
		
	//Constructor
	public Enumeration_ObsoleteMonitor(){

	}
	
	//Event use
	final boolean Prop_1_event_use(Enumeration e) {
		int nextstate = handleEvent(0, Prop_1_transition_use);
		Enumeration_ObsoleteMonitor_Prop_1_Category_match = (nextstate == 1);
		return true;
	}
	
	final void Prop_1_handler_match(){
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Enumeration_Obsolete has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Enumeration_Obsolete.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The Enumeration interface is obsolete. New implementations should consider using the Iterator interface.");
	}
	
	//Resets the monitor to its initial state.
	final void reset() {
		pairValue.set(calculatePairValue(-1, 0));
		Enumeration_ObsoleteMonitor_Prop_1_Category_match = false;
	}

	final protected void terminateInternal(int idnum){
		// Read once for the second switch; the first switch is on idnum.
		int lastEvent = getLastEvent();

		switch(idnum){
		}
		switch(lastEvent) {
			case -1:
				//do nothing for the unknown event
				return;

			case 0:
				//do nothing for the general unknown event
				return;

		}
	}	


}
