/*
 * Flags a match when remove is called on an iterator after a create event from a ServiceLoader. A
 * four-state machine driven by create and remove keeps state and last event packed in one
 * AtomicInteger updated by compare-and-set. Each event records whether it reached the match state
 * 1, and the monitor set then calls the handler. terminateInternal ends the monitor when parameter
 * 0 is gone and the last event was create.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicInteger;

class ServiceLoaderIterator_RemoveMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	protected Object clone() {
		try {
			ServiceLoaderIterator_RemoveMonitor ret = (ServiceLoaderIterator_RemoveMonitor) super.clone();
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	
	//event create at 0
	//event remove at 1
	
	//states
	static final int[] Prop_1_transition_create = { 2, 3, 3, 3};
	static final int[] Prop_1_transition_remove = { 3, 3, 1, 3};
	
	volatile boolean ServiceLoaderIterator_RemoveMonitor_Prop_1_Category_match = false;

	public static int getNumberOfEvents(){
		return 2;
	}
	public static int getNumberOfStates(){
		return 4;
	}	
	
	private  final int getState(int pairValue) {
		// Two bits hold exactly the four states, so the event field starts at bit 2 here instead
		// of bit 3.
		return pairValue & 0x3;
	}
	private  final int getLastEvent(int pairValue){
		return  (pairValue >> 2) - 1;
	}
	private  final int calculatePairValue(int event, int state){
		// Example: remove (event 1) into state 1 gives (2 << 2) | 1 = 9, from which getState gives
		// 1 and getLastEvent gives 2 - 1 = 1.
		return ((event+1) << 2) | state;
	}
	public  final int getState(){
		return getState(pairValue.get());
	}
	public  final int getLastEvent(){
		return getLastEvent(pairValue.get());
	}

		ServiceLoaderIterator_RemoveMonitor(){
			super();
			pairValue = new AtomicInteger(calculatePairValue(-1,0));
		}
		
		private  final int handleEvent(int event, int[] table){
			int oldpairvalue;
			int nextstate;
			int nextpairvalue;
			// Recomputed from a fresh read each time compareAndSet fails because another thread
			// moved the state.
			do{
				oldpairvalue = pairValue.get();
				int oldstate = getState(oldpairvalue);
				nextstate = table[oldstate];
				nextpairvalue = calculatePairValue(event,nextstate);
			} while(!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
			return nextstate;
		}
	
	final boolean Prop_1_event_create(ServiceLoader s,Iterator i)
	{
		int nextstate = handleEvent(0,Prop_1_transition_create);
		ServiceLoaderIterator_RemoveMonitor_Prop_1_Category_match = nextstate == 1;
		return true;
	}

	final boolean Prop_1_event_remove(Iterator i)
	{
		int nextstate = handleEvent(1,Prop_1_transition_remove);
		ServiceLoaderIterator_RemoveMonitor_Prop_1_Category_match = nextstate == 1;
		return true;
	}

	final void Prop_1_handler_match() {

        {
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ServiceLoaderIterator_Remove has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ServiceLoaderIterator_Remove.html");
                // Logs two CRITICAL lines with the source line from ViolationRecorder. The monitor
                // is not reset, so any later event moves it to 3.
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The iterator returned by ServiceLoader.iterator() does not support removal.");
        }
	}
	
	
	private AtomicInteger pairValue;

	final void reset() {
		pairValue.set(calculatePairValue(-1,0));
		ServiceLoaderIterator_RemoveMonitor_Prop_1_Category_match = false;
	}
	
	boolean alive_parameters_0 = true;

	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
			break;
		}
		switch(getLastEvent()) {
			case -1:
				return;
			//event create
			case 0:
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				return;
			}
			break;
			//event remove
			case 1:
				// After a remove event the monitor is not terminated here, whether or not
				// parameter 0 is still alive.
				return;
		}
		return;
	}
}
