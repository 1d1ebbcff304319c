/*
 * Tracks whether a null key or value is put into, or queried from, a map after a createMap event,
 * and logs a warning when that happens. Each event method first checks its arguments. It then
 * calls handleEvent, which moves a four-state machine through one of the static transition tables.
 * The last event and the new state are stored together in pairValue with one atomic
 * compare-and-set. The match flag is set when the new state is 2, and the monitor set reads it
 * after each call to decide whether to run Prop_1_handler_match.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.concurrent.atomic.AtomicInteger;

/*
* Detects null keys or values in the map returned by ProcessBuilder.environment().
*/
@SuppressWarnings("all")
class ProcessBuilder_NullKeyOrValueMonitor extends AbstractAtomicMonitor  implements Cloneable, RVMObject{
/**
 * Gives the copy its own AtomicInteger seeded with the current pair, so events sent to one monitor
 * do not move the other's state.
 */
protected Object clone(){
	try{
		ProcessBuilder_NullKeyOrValueMonitor ret = (ProcessBuilder_NullKeyOrValueMonitor)super.clone();

		ret.pairValue = new AtomicInteger(pairValue.get());
		return ret;

	}
	catch(CloneNotSupportedException e){	throw new InternalError(e.toString());
	}
}

/**
 * Each table is indexed by current state and gives the next state: 0 is the start, 1 follows
 * createMap, 2 is the match and 3 is a sink that every table keeps. Example: createMap takes 0 to
 * 1, then a null put takes 1 to 2 and matches, while a null put before createMap takes 0 to 3.
 */
final static int[] Prop_1_transition_createMap = {1,3,3,3};
final static int[] Prop_1_transition_nullPut = {3,2,2,3};
final static int[] Prop_1_transition_nullQuery = {3,2,2,3};
/**
 * Set after each handled event to whether the new state is 2; it keeps its old value when an event
 * method returns false.
 */
volatile boolean ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match = false;


public static int getNumberOfEvents(){
	return 4;
}

public static int getNumberOfStates(){
	return 4;
}


// last event and current state packed into one int
private AtomicInteger pairValue ;

ProcessBuilder_NullKeyOrValueMonitor() {
	// The start pair is last event -1 with state 0, which packs to 0.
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

/**
 * The low two bits hold the state, range 0 to 3.
 */
private final int getState(int pairvalue){
	return pairvalue & 3;
}
private final int getLastEvent(int pairvalue){
	// The bits above the state hold lastEvent+1, so -1 (no event yet) is stored as 0.
	return (pairvalue >> 2) - 1;
}

private final int calculatePairValue(int lastEvent, int state){
	// Example: event 3 into state 2 packs to (4<<2)|2 = 18; getState gives 18&3 = 2 and
	// getLastEvent gives (18>>2)-1 = 3.
	return (((lastEvent + 1) << 2) | state);
}

/**
 * Reads the pair, looks up the next state and retries if another thread changed the pair before
 * compareAndSet, so no concurrent transition is overwritten.
 */
private final int handleEvent(int eventID, int[] transition) {
	int oldstate;
	int nextstate;
	int oldpairvalue;
	int nextpairvalue;

	do{
		oldpairvalue = pairValue.get();
		oldstate = getState(oldpairvalue);
		nextstate = transition[oldstate];
		nextpairvalue = calculatePairValue(eventID, nextstate);
	} while(!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
	return nextstate;
}





final boolean Prop_1_event_createMap(java.util.Map<String,String> m){
	// createMap has no argument check and always reports handled.
	int nextstate = handleEvent(0, Prop_1_transition_createMap);

	ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match = (nextstate==2);
	return true;
}

final boolean Prop_1_event_nullPut(java.util.Map<String,String> m, Object k, Object v){
	// A put with both key and value non-null is ignored: the state stays as it is, and false tells
	// the set to skip the handler.
	if(k != null && v != null) {
		return false;
	}
	int nextstate = handleEvent(1, Prop_1_transition_nullPut);

	ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match = (nextstate==2);
	return true;
}

final boolean Prop_1_event_nullPut(java.util.Map<String,String> m, java.util.Map<String,String> m2){
	// A bulk put counts if the source map holds any null key or value; m2 must be non-null here.
	// Its entries are walked, since maps that refuse nulls throw on containsKey(null).
	if(m2.entrySet().stream().noneMatch(e -> e.getKey() == null || e.getValue() == null)) {
		return false;
	}
	// Bulk puts record event ID 2, kept apart from single puts (1), though both use the same
	// table.
	int nextstate = handleEvent(2, Prop_1_transition_nullPut);

	ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match = (nextstate==2);
	return true;
}

final boolean Prop_1_event_nullQuery(java.util.Map<String,String> m, Object k){
	// Only a query with a null key counts.
	if( k != null) {
		return false;
	}
	int nextstate = handleEvent(3, Prop_1_transition_nullQuery);

	ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match = (nextstate==2);
	return true;
}

final void Prop_1_handler_match(){
		RVMLogging.out.println(RVMLogging.Level.WARNING,"Specification "+"ProcessBuilder_NullKeyOrValue has been violated on line "+ViolationRecorder.getLineOfCode()+". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ProcessBuilder_NullKeyOrValue.html");
		RVMLogging.out.println(RVMLogging.Level.WARNING,"null key or value is not permitted in the map from ProcessBuilder.environment()");
}

	final void reset() {

		// Restores the start pair and clears the flag.
		pairValue.set(calculatePairValue(-1, 0));

		ProcessBuilder_NullKeyOrValueMonitor_Prop_1_Category_match = false;
	}

	boolean alive_parameters_0 = true;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected final void terminateInternal(int idnum){
		// Read before parameter 0 is marked dead, so it reflects the last handled event.
		int lastevent = getLastEvent();
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
		}
		//prior events
		switch(lastevent){
			// With no event handled yet, the monitor is not terminated even if its parameter is
			// dead.
			case -1:
			return;
			case 0:
			// For each event already seen, the inherited RVM_terminated flag is set only once
			// parameter 0 is dead; any other idnum leaves the monitor running.
			if(!alive_parameters_0) 	{
				 {RVM_terminated = true;
				return;}
			}

			break;
			case 1:
			if(!alive_parameters_0) 	{
				 {RVM_terminated = true;
				return;}
			}

			break;
			case 2:
			if(!alive_parameters_0) 	{
				 {RVM_terminated = true;
				return;}
			}

			break;
			case 3:
			if(!alive_parameters_0) 	{
				 {RVM_terminated = true;
				return;}
			}

			default:
		}

	}


}
