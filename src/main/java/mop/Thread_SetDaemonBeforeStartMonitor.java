/*
 * Follows one thread through a three-state automaton and logs a critical report when setDaemon
 * comes after start. The state and last event id share one AtomicInteger that handleEvent updates
 * with a compare-and-set loop. Each event method sets the fail flag when the new state is 2, and
 * the owning set checks that flag before calling the handler.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.concurrent.atomic.AtomicInteger;

class Thread_SetDaemonBeforeStartMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	
	protected Object clone() {		
		try {			
			Thread_SetDaemonBeforeStartMonitor ret = (Thread_SetDaemonBeforeStartMonitor)super.clone();			
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;		
		} catch (CloneNotSupportedException e) {						
			// this should not happen			
			throw new InternalError(e.toString());
		}
	}
	
	/**
	 * Indexed by current state: start moves state 0 to 1, and a second start from state 1 also
	 * reaches the failure state 2.
	 */
	static final int[] Prop_1_transition_start = {1, 2, 2}; 
	/**
	 * setDaemon keeps state 0 and moves state 1 to 2; state 2 stays 2 under both events.
	 */
	static final int[] Prop_1_transition_setDaemon = {0, 2, 2}; 

	volatile boolean Thread_SetDaemonBeforeStartMonitor_Prop_1_Category_fail = false;

	private AtomicInteger pairValue;

	Thread_SetDaemonBeforeStartMonitor() {
		// Starts at pair value 0: no event yet, state 0.
		this.pairValue = new AtomicInteger(calculatePairValue(-1, 0));
	}

	@Override
	public final int getState() {
		return getState(this.pairValue.get());
	}

	@Override
	public final int getLastEvent() {
		return getLastEvent(this.pairValue.get());
	}

	// a pair value is composed as follows:
	// pairvalue = (lastevent + 1) * 4 + state
	// if lastevent == -1, it is the initial pair value.

	private final int getState(final int pairValue) {
		return pairValue & 0x03;
	}

	private final int getLastEvent(final int pairValue) {
		return (pairValue >> 2) - 1;
	}

	private final int calculatePairValue(final int lastevent, final int state) {
		return (((lastevent + 1) << 2) | state);
	}

	/**
	 * Example: setDaemon first stores ((1 + 1) << 2) | 0 = 8; start then gives state 1 and value
	 * 5; another setDaemon gives state 2 and value 10, which sets the fail flag.
	 */
	private final int handleEvent(final int eventId, final int []transition) {
		int oldpairvalue, oldstate, nextstate, nextpairvalue;
		do {
			oldpairvalue = this.pairValue.get();
			oldstate = getState(oldpairvalue);
			nextstate = transition[oldstate];
			nextpairvalue = calculatePairValue(eventId, nextstate);
		} while (!this.pairValue.compareAndSet(oldpairvalue, nextpairvalue));
		return nextstate;
	}

	final boolean Prop_1_event_start(final Thread t)
	{
		int nextstate = handleEvent(0, Prop_1_transition_start);
		// The flag is overwritten on every event, so it reflects only the latest transition.
		Thread_SetDaemonBeforeStartMonitor_Prop_1_Category_fail = nextstate == 2;

		return true;
	}

	final boolean Prop_1_event_setDaemon(final Thread t)
	{
		int nextstate = handleEvent(1, Prop_1_transition_setDaemon);
		Thread_SetDaemonBeforeStartMonitor_Prop_1_Category_fail = nextstate == 2;

		return true;
	}

	final void Prop_1_handler_fail() {

		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Thread_SetDaemonBeforeStart has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Thread_SetDaemonBeforeStart.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "setDaemon should not be set after the thread started");
	}

	final void reset() {
		this.pairValue.set(calculatePairValue(-1, 0));
		Thread_SetDaemonBeforeStartMonitor_Prop_1_Category_fail = false;
	}

	public static int getNumberOfEvents() { return 2; }
	public static int getNumberOfStates() { return 3; }

	boolean alive_parameters_0 = true;
	
	/**
	 * Once parameter 0 is reported gone and either event has been seen, the monitor is marked
	 * terminated; with no event yet (lastevent -1) it stays alive.
	 */
	protected final void terminateInternal(int idnum) {
		int lastevent = getLastEvent();
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
				break;
		}
		switch(lastevent) {
			case -1:
				return;
			case 0:
				if(!(alive_parameters_0)) {
					RVM_terminated = true;
					return;
				}
				break;
			case 1:
				if(!(alive_parameters_0)) {
					RVM_terminated = true;
					return;
				}
				break;
		}
	}
}
