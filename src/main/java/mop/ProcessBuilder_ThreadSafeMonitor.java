/*
 * Flags operations on a ProcessBuilder from a thread other than the one that first performed a
 * safe operation on it. The first thread to send a handled safe operation becomes owner. A later
 * unsafe operation from any other thread moves a two-state machine to fail state 1, and the set
 * then runs Prop_1_handler_fail, which logs and resets. State and last event share one
 * AtomicInteger updated by compare-and-set, while owner is a plain field that reset leaves
 * unchanged.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("all")
class ProcessBuilder_ThreadSafeMonitor extends AbstractAtomicMonitor  implements Cloneable, RVMObject{
protected Object clone(){
	try{
		ProcessBuilder_ThreadSafeMonitor ret = (ProcessBuilder_ThreadSafeMonitor)super.clone();

		ret.pairValue = new AtomicInteger(pairValue.get());
		return ret;

	}
	catch(CloneNotSupportedException e){	throw new InternalError(e.toString());
	}
}

/**
 * Null until the first handled safe operation claims it.
 */
Thread owner = null;

/**
 * Safe operation keeps the current state: the array defaults to zeros and index 1 is set to 1,
 * giving 0 to 0 and 1 to 1; unsafe operation always leads to 1.
 */
final static int[] Prop_1_transition_safe_oper;
static {
	Prop_1_transition_safe_oper = new int[2];
		Prop_1_transition_safe_oper[1] = 1;
}
final static int[] Prop_1_transition_unsafe_oper = {1,1};
/**
 * True after a handled event whose new state is 1.
 */
volatile boolean ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail = false;


public static int getNumberOfEvents(){
	return 2;
}

public static int getNumberOfStates(){
	return 2;
}


// last event and current state packed into one int
private AtomicInteger pairValue ;

ProcessBuilder_ThreadSafeMonitor() {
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
	return pairvalue & 1;
}
private final int getLastEvent(int pairvalue){
	return (pairvalue >> 1) - 1;
}

/**
 * One low bit holds state 0 or 1 and the bits above hold lastEvent+1. Example: event 1 into state
 * 1 packs to (2<<1)|1 = 5 and unpacks to 5&1 = 1 and (5>>1)-1 = 1.
 */
private final int calculatePairValue(int lastEvent, int state){
	return (((lastEvent + 1) << 1) | state);
}

/**
 * Retries until no other thread changed the pair between the read and compareAndSet.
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





final boolean Prop_1_event_safe_oper(final ProcessBuilder pb, final Thread t){

	// A safe operation from a non-owner is ignored; otherwise the calling thread becomes or stays
	// owner.
	if(owner != null && owner != t)
		return false;
	else owner = t;

	int nextstate = handleEvent(0, Prop_1_transition_safe_oper);

	ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail = (nextstate==1);
	return true;
}

final boolean Prop_1_event_unsafe_oper(final ProcessBuilder pb, final Thread t){
	// Only an unsafe operation from a thread other than an existing owner counts; with no owner
	// yet, or from the owner itself, it is ignored.
	if(owner != null && owner != t){
		int nextstate = handleEvent(1, Prop_1_transition_unsafe_oper);

		ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail = (nextstate==1);
		return true;
	}
	return false;
}

final void Prop_1_handler_fail(){
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification "+"ProcessBuilder_ThreadSafe has been violated on line "+ViolationRecorder.getLineOfCode()+". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ProcessBuilder_ThreadSafe.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"More than two threads attempted to use a ProcessBuilder instance, which may lead to a race condition");
// Resetting after logging returns the state to 0, and since owner is kept, each further unsafe
// operation from another thread fails and logs again.
reset()
		;
}

	final void reset() {

		pairValue.set(calculatePairValue(-1, 0));

		ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail = false;
	}

	boolean alive_parameters_0 = true;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected final void terminateInternal(int idnum){
		// No termination before any event; after event 0 or 1, termination follows only once
		// parameter 0 is dead.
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
			case 0:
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

			default:
		}

	}


}
