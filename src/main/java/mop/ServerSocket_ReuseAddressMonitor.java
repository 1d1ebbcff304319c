/*
 * Tracks one ServerSocket through a six-state machine driven by four events (create_bound,
 * create_unbound, bind, set) and raises a match when set follows a bound socket. Each event looks
 * up its next state in a transition table indexed by the current state. State and last event are
 * packed together in one AtomicInteger updated by compare-and-set, so concurrent events never lose
 * an update. Event methods only record whether the new state is 4; callers read that flag and then
 * invoke the handler. terminateInternal ends the monitor once its socket parameter is gone and at
 * least one event has been seen.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

class ServerSocket_ReuseAddressMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	protected Object clone() {
		try {
			// super.clone copies fields shallowly, so without a fresh AtomicInteger the clone and
			// the original would advance the same state.
			ServerSocket_ReuseAddressMonitor ret = (ServerSocket_ReuseAddressMonitor) super.clone();
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	
	//event create_bound at 0
	//event create_unbound at 1
	//event bind at 2
	//event set at 3
	
	//states
	static final int[] Prop_1_transition_create_bound = { 2, 5, 5, 5, 5, 5};
	static final int[] Prop_1_transition_create_unbound = { 3, 5, 5, 5, 5, 5};
	static final int[] Prop_1_transition_bind = { 5, 1, 5, 1, 5, 5};
	static final int[] Prop_1_transition_set = { 5, 4, 4, 3, 5, 5};
	
	/**
	 * Volatile because the event methods write it and the monitor set reads it afterwards, calling
	 * the handler when it is true.
	 */
	volatile boolean ServerSocket_ReuseAddressMonitor_Prop_1_Category_match = false;

	public static int getNumberOfEvents(){
		return 4;
	}
	public static int getNumberOfStates(){
		return 6;
	}	
	
	/* logic to pack last event and states into integers:
	 * the low 3 bits hold the state, the bits above them hold the last event.
	 * 1 is added to be able to represent that there has been no event yet.
	 */
	private  final int getState(int pairValue) {
		// Three bits hold values 0 through 7, enough for the six states.
		return pairValue & 0x7;
	}
	private  final int getLastEvent(int pairValue){
		// The stored field is event+1, so this returns -1 when no event has come yet.
		return  (pairValue >> 3) - 1;
	}
	private  final int calculatePairValue(int event, int state){
		// Example: set (event 3) into state 4 gives (4 << 3) | 4 = 36, from which getState gives 4
		// and getLastEvent gives 4 - 1 = 3. The start value, event -1 and state 0, packs to 0.
		return ((event+1) << 3) | state;
	}
	public  final int getState(){
		return getState(pairValue.get());
	}
	public  final int getLastEvent(){
		return getLastEvent(pairValue.get());
	}

		ServerSocket_ReuseAddressMonitor(){
			super();
			pairValue = new AtomicInteger(calculatePairValue(-1,0));
		}
		
		 private  final int handleEvent(int event, int[] table){
			 int oldpairvalue;
			 int nextstate;
			 int nextpairvalue;
			 // Retries whenever another thread changed pairValue between the read and
			 // compareAndSet, so the stored state is always computed from the value it replaces.
			 do{
				 oldpairvalue = pairValue.get();
				 int oldstate = getState(oldpairvalue);
				 nextstate = table[oldstate];
				 nextpairvalue = calculatePairValue(event,nextstate);
			 } while(!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
			 return nextstate;
		 }
	
	 final boolean Prop_1_event_create_bound(ServerSocket sock)
	{
		 int nextstate = handleEvent(0,Prop_1_transition_create_bound);
		 // Overwritten on every event, so it is true only right after the event that entered state
		 // 4.
		 ServerSocket_ReuseAddressMonitor_Prop_1_Category_match = nextstate == 4;
		 return true;
	}

	 final boolean Prop_1_event_create_unbound(ServerSocket sock)
	{
		 int nextstate = handleEvent(1,Prop_1_transition_create_unbound);
		 ServerSocket_ReuseAddressMonitor_Prop_1_Category_match = nextstate == 4;
		 return true;
	}

	 final boolean Prop_1_event_bind(ServerSocket sock)
	{
		 int nextstate = handleEvent(2,Prop_1_transition_bind);
		 ServerSocket_ReuseAddressMonitor_Prop_1_Category_match = nextstate == 4;
		 return true;
	}

	 final boolean Prop_1_event_set(ServerSocket sock)
	{
		 int nextstate = handleEvent(3,Prop_1_transition_set);
		 ServerSocket_ReuseAddressMonitor_Prop_1_Category_match = nextstate == 4;
		 return true;
	}

	final void Prop_1_handler_match() {

        {
                // Logs two CRITICAL lines with the source line reported by ViolationRecorder. The
                // monitor is not reset afterwards, so the next event moves it from 4 to the sink
                // state 5.
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ServerSocket_ReuseAddress has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ServerSocket_ReuseAddress.html");
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The behavior of setting SO_REUSEADDR after a socket is bound is not defined.");
        }
	}	

    private AtomicInteger pairValue;
    final void reset() {
        // Returns to the start state with no last event, the same value the constructor sets.
        pairValue.set(calculatePairValue(-1,0));
		ServerSocket_ReuseAddressMonitor_Prop_1_Category_match  = false ;
    	}
	boolean alive_parameters_0 = true;

	protected final void terminateInternal(int idnum) {
		// idnum 0 is the only parameter tracked; any other id changes nothing.
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
			break;
		}
		switch(getLastEvent()) {
			// With no event seen yet, the monitor stays live even if its parameter is gone.
			case -1:
				return;
			//event create_bound
			case 0:
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				return;
			}
			break;
			//event create_unbound
			case 1:
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				return;
			}
			break;
			//event bind
			case 2:
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				return;
			}
			break;
			//event set
			case 3:
			if(!(alive_parameters_0)){
				RVM_terminated = true;
				return;
			}
			break;
		}
		return;
	}
}
