/*
 * Tracks one ServerSocket through a five-state machine driven by enter, leave and set events,
 * where set counts only for a non-zero timeout. State and last event share one AtomicInteger
 * updated by compare-and-set. Each event records whether it reached the fail state 4. The fail
 * handler logs the report and resets the monitor to its start state, so checking resumes.
 * terminateInternal ends the monitor once its socket parameter is gone after at least one event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

class ServerSocket_SetTimeoutBeforeBlockingMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	protected Object clone() {
		try {
			ServerSocket_SetTimeoutBeforeBlockingMonitor ret = (ServerSocket_SetTimeoutBeforeBlockingMonitor) super.clone();
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	
	//event enter at 0
	//event leave at 1
	//event set at 2
	
	//states
	static final int[] Prop_1_transition_enter = { 3, 3, 4, 4, 4};
	static final int[] Prop_1_transition_leave = { 4, 4, 4, 1, 4};
	static final int[] Prop_1_transition_set = { 0, 2, 2, 4, 4};
	
	volatile boolean ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail = false;

	public static int getNumberOfEvents(){
		return 3;
	}
	public static int getNumberOfStates(){
		return 5;
	}	
	
	/* logic to pack last event and states into integers:
	 * the low 3 bits hold the state, the bits above them hold the last event.
	 * 1 is added to be able to represent that there has been no event yet.
	 */
	private  final int getState(int pairValue) {
		// Three bits cover the five states.
		return pairValue & 0x7;
	}
	private  final int getLastEvent(int pairValue){
		return  (pairValue >> 3) - 1;
	}
	private  final int calculatePairValue(int event, int state){
		// Example: leave (event 1) into state 1 packs to (2 << 3) | 1 = 17, from which getState
		// gives 1 and getLastEvent gives 1.
		return ((event+1) << 3) | state;
	}
	public  final int getState(){
		return getState(pairValue.get());
	}
	public  final int getLastEvent(){
		return getLastEvent(pairValue.get());
	}

		ServerSocket_SetTimeoutBeforeBlockingMonitor(){
			super();
			pairValue = new AtomicInteger(calculatePairValue(-1,0));
		}
		
		 private  final int handleEvent(int event, int[] table){
			 int oldpairvalue;
			 int nextstate;
			 int nextpairvalue;
			 // Repeats until compareAndSet succeeds, so a concurrent event is never overwritten by
			 // a state computed from a stale value.
			 do{
				 oldpairvalue = pairValue.get();
				 int oldstate = getState(oldpairvalue);
				 nextstate = table[oldstate];
				 nextpairvalue = calculatePairValue(event,nextstate);
			 } while(!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
			 return nextstate;
		 }
	
	 final boolean Prop_1_event_enter(ServerSocket sock)
	{
		 int nextstate = handleEvent(0,Prop_1_transition_enter);
		 ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail = nextstate == 4;
		 return true;
	}

	 final boolean Prop_1_event_leave(ServerSocket sock)
	{
		 int nextstate = handleEvent(1,Prop_1_transition_leave);
		 ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail = nextstate == 4;
		 return true;
	}

	 final boolean Prop_1_event_set(ServerSocket sock, int timeout)
	{
		// A zero timeout is ignored and false is returned. The state stays as it was, and the fail
		// flag keeps whatever value the previous event left.
		if (timeout != 0)
		{
			 int nextstate = handleEvent(2,Prop_1_transition_set);
			 ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail = nextstate == 4;
			 return true;
		}
		return false;
	}

	final void Prop_1_handler_fail() {

        {
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ServerSocket_SetTimeoutBeforeBlocking has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ServerSocket_SetTimeoutBeforeBlocking.html");
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, "ServerSocket.setSoTimeout() should be set prior to entering the blocking operation.");
        }
	
		 // Resetting after the report returns the monitor to state 0 and clears the flag, so a
		 // later violation can be reported again instead of the monitor staying in 4.
		 reset();
	}
	

    private AtomicInteger pairValue;
    final void reset() {
        // Same packed value as the constructor: no last event, state 0.
        pairValue.set(calculatePairValue(-1,0));
		ServerSocket_SetTimeoutBeforeBlockingMonitor_Prop_1_Category_fail  = false ;
    	}
	boolean alive_parameters_0 = true;

	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
			break;
		}
		switch(getLastEvent()) {
			// With no event seen yet, the monitor is not terminated even if its parameter is gone.
			case -1:
				return;
			//event enter
			case 0:
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				return;
			}
			break;
			//event leave
			case 1:
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				return;
			}
			break;
			//event set
			case 2:
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				return;
			}
			break;
		}
		return;
	}
}
