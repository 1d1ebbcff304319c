/*
 * Tracks, per Throwable, a five-state automaton over creation and initCause events, and reports
 * when initCause follows a creation with a cause or comes a second time after a creation without
 * one. Each event method advances the state through handleEvent, which packs the last event id and
 * the state into one AtomicInteger and updates it with compare-and-set. The method then records in
 * the match flag whether state 3 was reached, and a caller such as the monitor set reads that flag
 * and invokes the handler. terminateInternal marks the monitor terminated only once its parameter
 * is gone and at least one event has been seen.
 */
package mop;

class Throwable_InitCauseOnceMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
				
	/**
	 * Gives the copy a fresh AtomicInteger seeded with the current pair value, so later events on
	 * either monitor update separate counters.
	 */
	protected Object clone() {
		try {
			Throwable_InitCauseOnceMonitor ret = (Throwable_InitCauseOnceMonitor) super.clone();
			ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Each table maps the current state (index) to the next. Creation moves state 0 to 1 (no
	 * cause) or 2 (with cause), and any creation outside state 0 goes to state 4, which every
	 * table keeps at 4.
	 */
	final static int[] Prop_1_transition_createWithoutThrowable = { 1, 4, 4, 4, 4};
	final static int[] Prop_1_transition_createWithThrowable = { 2, 4, 4, 4, 4};
	/**
	 * initCause moves 1 to 2 and 2 to 3, so the match state 3 needs a cause set twice in total.
	 * Before creation, initCause goes to the sink state 4.
	 */
	final static int[] Prop_1_transition_initCause = { 4, 2, 3, 3, 4};

	volatile boolean Throwable_InitCauseOnceMonitor_Prop_1_Category_match;

	/**
	 * The low three bits hold the state (0 to 4) and the higher bits hold the last event id plus
	 * one. The initial value calculatePairValue(-1, 0) is 0.
	 */
	private java.util.concurrent.atomic.AtomicInteger pairValue;

	
	Throwable_InitCauseOnceMonitor() {
		this.Throwable_InitCauseOnceMonitor_Prop_1_Category_match = false;
		this.pairValue = new java.util.concurrent.atomic.AtomicInteger(calculatePairValue(-1, 0));
		
	}
	
	public final int getState() {
		return getState(pairValue.get());
	}

	@Override
	public final int getLastEvent() {
		return getLastEvent(pairValue.get());
	}

	private final  int getState(int pairValue){
		return pairValue & 7;
	}
	
	private final int getLastEvent(int pairValue){
		return (pairValue >> 3) - 1;
	}
	
	/**
	 * Example: last event 2 (initCause) in state 3 gives (3<<3)|3 = 27. getState(27) is 27&7 = 3,
	 * and getLastEvent(27) is (27>>3)-1 = 2.
	 */
	private final int calculatePairValue(int lastEvent, int state){
		return ((lastEvent+1)<<3) | state;
	}
	
	
	/**
	 * Reads the pair value, looks up the next state and writes the new pair with compareAndSet. If
	 * another thread changed the value in between, it retries from a fresh read, so each event is
	 * applied to the state it actually read.
	 */
	private final int handleEvent(int eventId, int[] transition){
		while(true) {
			int oldpairvalue = pairValue.get();
			int oldstate = getState(oldpairvalue);
			int nextstate = transition[oldstate];
			int nextpairvalue = calculatePairValue(eventId, nextstate);
			if (pairValue.compareAndSet(oldpairvalue, nextpairvalue)) {
				return nextstate;
			}
		}		
	}
	


final boolean Prop_1_event_createWithoutThrowable(java.lang.Throwable t) {
	int nextstate = handleEvent(0, Prop_1_transition_createWithoutThrowable);
	// The flag is overwritten on every event, so it says whether this event's transition ended in
	// state 3, not whether state 3 was ever reached.
	Throwable_InitCauseOnceMonitor_Prop_1_Category_match = (nextstate == 3);
	return true;
}

final boolean Prop_1_event_createWithThrowable(java.lang.Throwable t) {
	int nextstate = handleEvent(1, Prop_1_transition_createWithThrowable);
	Throwable_InitCauseOnceMonitor_Prop_1_Category_match = (nextstate == 3);
	return true;
}

final boolean Prop_1_event_initCause(java.lang.Throwable t) {
	int nextstate = handleEvent(2, Prop_1_transition_initCause);
	Throwable_InitCauseOnceMonitor_Prop_1_Category_match = (nextstate == 3);
	return true;
}

final void Prop_1_handler_match(){
com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.WARNING, "Specification Throwable_InitCauseOnce has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Throwable_InitCauseOnce.html");

com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.WARNING, "initCause should not be called more than once.");

}
/**
 * Returns to pair value 0 (no last event, state 0) and clears the match flag.
 */
final void reset(){
	this.pairValue.set(calculatePairValue(-1, 0));		
	this.Throwable_InitCauseOnceMonitor_Prop_1_Category_match = false;
}

boolean alive_parameters_0 = true;


/**
 * idnum 0 marks the monitored parameter as gone. The monitor terminates only if an event has
 * already been recorded; with last event -1 the method returns early and the monitor stays live.
 */
@Override
protected final void terminateInternal(int idnum) {
	int lastevent = getLastEvent();
/**
 * The event to disable
 */
	switch(idnum){
		case 0:
		alive_parameters_0 = false;
		break;
	}
/**
 * State check - whether we can already skip all events
 */
	switch(lastevent){
		case -1: //initial state
			return;
		case 0: //Prop_1.event_createWithoutThrowable
		if(!alive_parameters_0){
			RVM_terminated = true;
			return;
		}
	break;
		case 1: //Prop_1.event_createWithThrowable
		if(!alive_parameters_0){
			RVM_terminated = true;
			return;
		}
	break;
		case 2: //Prop_1.event_initCause
		if(!alive_parameters_0){
			RVM_terminated = true;
			return;
		}
	break;
}
return;
}


public static int getNumberOfEvents() {
	return 3;
}

public static int getNumberOfStates() {
	return 5;
}


}
