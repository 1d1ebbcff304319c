/*
 * Runs a five-state machine over register, unregister, start and two Swing call events, and flags
 * a Swing call that reaches the unsafe state 1. State and last event id share one AtomicInteger,
 * moved by handleEvent with compare-and-set through one transition table per event. Each Prop_1
 * event method then sets the volatile unsafe flag from the new state for the caller to test before
 * calling Prop_1_handler_unsafe, and terminateInternal ends the monitor once its thread parameter
 * is dead after some event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("all")
class ShutdownHook_UnsafeSwingCallMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	/**
	 * pairValue is replaced with a fresh AtomicInteger so the clone's state moves independently of
	 * this monitor's.
	 */
	protected Object clone() {
		try {
			ShutdownHook_UnsafeSwingCallMonitor ret = (ShutdownHook_UnsafeSwingCallMonitor) super.clone();
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

boolean skipEvent = false;
	/**
	 * Rows by current state: register takes 0 to 2, unregister takes 2 back to 0, start takes 2 to
	 * 3, and either Swing call takes 1 or 3 to 1; anything else goes to the sink state 4.
	 */
	static final int[] Prop_1_transition_register = new int[] {2,4,4,4,4};
	static final int[] Prop_1_transition_unregister = new int[]{4,4,0,4,4};
	static final int[] Prop_1_transition_start = new int[]{4,4,3,4,4};
	/**
	 * The two Swing call events have tables with the same contents, so they differ only in the
	 * last-event id recorded in the pair.
	 */
	static final int[] Prop_1_transition_swingcall1 = new int[]{4,1,4,1,4};
	static final int[] Prop_1_transition_swingcall2 = new int[]{4,1,4,1,4};
	/**
	 * True only while the last transition handled here ended in state 1; written after the
	 * compare-and-set, from that call's own result.
	 */
	volatile boolean ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe = false;
  
	private AtomicInteger pairValue;

	ShutdownHook_UnsafeSwingCallMonitor() {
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

	private final int getState(final int pairValue) {
		return (pairValue & 0x7);
	}

	/**
	 * Drops the three state bits and the +1 offset, e.g. pair 34 gives (34 >> 3) - 1 = 3, with
	 * state 34 & 7 = 2.
	 */
	private final int getLastEvent(final int pairValue) {
		return (pairValue >> 3) - 1;
	}
	
	private final int calculatePairValue(final int lastEvent, final int state) {
		return (lastEvent + 1) << 3 | state;
	}
	
	/**
	 * Retries until no other thread changed the pair between get and compareAndSet, so each
	 * transition applies to the state it was computed from.
	 */
	private final int handleEvent(final int eventId, final int transition[]) {
		int oldpairvalue;
		int oldstate;
		int nextstate;
		int nextpairvalue;

		do {
			oldpairvalue = this.pairValue.get();
			oldstate = getState(oldpairvalue);
			nextstate = transition[oldstate];
      			nextpairvalue = calculatePairValue(eventId, nextstate);

		} while (!this.pairValue.compareAndSet(oldpairvalue, nextpairvalue));
		return nextstate;		
	}

	final boolean Prop_1_event_register(java.lang.Thread t) {
		int nextstate = handleEvent(0, Prop_1_transition_register);
ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe = (nextstate == 1);
		return true;
	}

	final boolean Prop_1_event_unregister(java.lang.Thread t) {
		int nextstate = handleEvent(1, Prop_1_transition_unregister);
ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe = (nextstate == 1);
		return true;
	}

	final boolean Prop_1_event_start(java.lang.Thread t) {
		int nextstate = handleEvent(2, Prop_1_transition_start);
ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe = (nextstate == 1);
		return true;
	}

	final boolean Prop_1_event_swingcall1(java.lang.Thread t) {
this.skipEvent=true; 
		int nextstate = handleEvent(3, Prop_1_transition_swingcall1);
// Trace: register from 0 gives 2, start gives 3, swingcall1 gives 1 and raises this flag; a
// following swingcall2 stays at 1 and raises it again, while register at 1 falls to 4.
ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe = (nextstate == 1);
		return true;
	}

	final boolean Prop_1_event_swingcall2(java.lang.Thread t) {
// Like swingcall1, this sets skipEvent before the transition, whatever state the monitor is in.
this.skipEvent=true; 
		int nextstate = handleEvent(4, Prop_1_transition_swingcall2);
ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe = (nextstate == 1);
		return true;
	}


	final void Prop_1_handler_unsafe(){
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification ShutdownHook_UnsafeSwingCall has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ShutdownHook_UnsafeSwingCall.html");
RVMLogging.out.println(RVMLogging.Level.CRITICAL,"An operation that potentially leads to deadlocks was performed in a shutdown hook.");
	}

	final void reset() {
		// Returns to the initial pair, state 0 with no last event, and clears the unsafe flag;
		// skipEvent and the alive flag are left as they are.
		this.pairValue.set(calculatePairValue(-1, 0));ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe=false;}

	//alive_parameters_0 = Thread t
	boolean alive_parameters_0 = true;

	/**
	 * idnum 0 clears the thread's alive flag; any recorded last event from 0 to 4 then terminates
	 * the monitor, but last event -1 returns first and keeps it live.
	 */
	protected final void terminateInternal(int idnum) {
		int lastEvent = this.getLastEvent();
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
		}
		switch(lastEvent) {
			case -1:
				return;
			case 0:
				//register
				if (!alive_parameters_0) {
																										RVM_terminated = true;
					return;
				}

			break;
			case 1:
				//unregister
				if (!alive_parameters_0) {
																										RVM_terminated = true;
					return;
				}

			break;
			case 2:
				//start
				if (!alive_parameters_0) {
																										RVM_terminated = true;
					return;
				}

			break;
			case 3:
				//swingcall1
				if (!alive_parameters_0) {
																										RVM_terminated = true;
					return;
				}

			break;
			case 4:
				//swingcall2
				if (!alive_parameters_0) {
																										RVM_terminated = true;
					return;
				}

			break;
		}
		return;
	}

	public static int getNumberOfEvents() {
		return 5;
	}

	public static int getNumberOfStates() {
		return 5;
	}
}
