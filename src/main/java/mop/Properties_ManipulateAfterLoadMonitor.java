/*
 * Detects manipulation of an input stream after a close event on it and logs a critical message.
 * Each of the two events drives a four-state machine through handleEvent. handleEvent packs the
 * last event and new state into one AtomicInteger and updates it by compare-and-set, and the match
 * flag records whether the new state is 1. The monitor set reads that flag after every event to
 * decide on Prop_1_handler_match, and terminateInternal ends the monitor once its stream parameter
 * is gone.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("all")
class Properties_ManipulateAfterLoadMonitor extends AbstractAtomicMonitor  implements Cloneable, RVMObject{
/**
 * The copy gets its own AtomicInteger holding the current pair, so the two monitors advance
 * independently.
 */
protected Object clone(){
	try{
		Properties_ManipulateAfterLoadMonitor ret = (Properties_ManipulateAfterLoadMonitor)super.clone();

		ret.pairValue = new AtomicInteger(pairValue.get());
		return ret;

	}
	catch(CloneNotSupportedException e){	throw new InternalError(e.toString());
	}
}

/**
 * State 0 is the start, 2 follows a close, 1 is the match and 3 a sink. Example: close then
 * manipulate goes 0 to 2 to 1 and matches, while manipulate first goes 0 to 3, after which nothing
 * can match. Any event after a match also goes to 3, so a run matches at most once until reset.
 */
final static int[] Prop_1_transition_manipulate = {3,3,1,3};
/**
 * Repeated closes keep state 2.
 */
final static int[] Prop_1_transition_close = {2,3,2,3};
volatile boolean Properties_ManipulateAfterLoadMonitor_Prop_1_Category_match = false;


public static int getNumberOfEvents(){
	return 2;
}

public static int getNumberOfStates(){
	return 4;
}


// last event and current state packed into one int
private AtomicInteger pairValue ;

Properties_ManipulateAfterLoadMonitor() {
	pairValue = new AtomicInteger(calculatePairValue(-1 , 0));

}

@Override
public final int getState() {
	return getState(pairValue.get());
}

@Override
public final int getLastEvent() {
	return getLastEvent(pairValue.get());
}

private final int getState(int pairvalue){
	return pairvalue & 3;
}
private final int getLastEvent(int pairvalue){
	return (pairvalue >> 2) - 1;
}

private final int calculatePairValue(int lastEvent, int state){
	// Example: manipulate (event 0) into state 1 packs to (1<<2)|1 = 5.
	return (((lastEvent + 1) << 2) | state);
}

private final int handleEvent(int eventID, int[] transition) {
	int oldstate;
	int nextstate;
	int oldpairvalue;
	int nextpairvalue;

	// Retries until no other thread changed the pair between the read and compareAndSet.
	do{
		oldpairvalue = pairValue.get();
		oldstate = getState(oldpairvalue);
		nextstate = transition[oldstate];
		nextpairvalue = calculatePairValue(eventID, nextstate);
	} while(!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
	return nextstate;
}





final boolean Prop_1_event_manipulate(java.io.InputStream is){
	// Both events take no argument check and always report handled.
	int nextstate = handleEvent(0, Prop_1_transition_manipulate);

	Properties_ManipulateAfterLoadMonitor_Prop_1_Category_match = (nextstate==1);
	return true;
}

final boolean Prop_1_event_close(java.io.InputStream is){
	int nextstate = handleEvent(1, Prop_1_transition_close);

	Properties_ManipulateAfterLoadMonitor_Prop_1_Category_match = (nextstate==1);
	return true;
}

final void Prop_1_handler_match(){
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification "+"Properties_ManipulateAfterLoad has been violated on line "+ViolationRecorder.getLineOfCode()+". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Properties_ManipulateAfterLoad.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"read(), available(), reset() or skip() was invoked after Properties.loadFromXML() closes the stream.");
}

	final void reset() {

		// Restores the start pair and clears the match flag.
		pairValue.set(calculatePairValue(-1, 0));

		Properties_ManipulateAfterLoadMonitor_Prop_1_Category_match = false;
	}

	boolean alive_parameters_0 = true;

	protected final void terminateInternal(int idnum){
		// Read before parameter 0 is marked dead; with no event yet the monitor stays open.
		int lastevent = getLastEvent();
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
		}
		//prior events
		switch(lastevent){
			case -1:
			return;
			// If the last event was a manipulation or close, the monitor ends once the stream
			// parameter is dead.
			case 0:
			case 1:
			if(!alive_parameters_0) 	{
				 {RVM_terminated = true;
				return;}
			}

			default:
		}

	}


}
