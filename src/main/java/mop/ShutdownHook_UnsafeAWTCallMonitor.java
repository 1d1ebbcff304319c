/*
 * Runs a five-state machine over register, unregister, start and awtcall events and flags an
 * awtcall that lands in the unsafe state 2. State and last event id are packed into one
 * AtomicInteger that handleEvent advances by compare-and-set through one transition table per
 * event. Each Prop_1 event method sets the volatile unsafe flag from the new state for its caller
 * to test before calling Prop_1_handler_unsafe, and terminateInternal, given idnum 0, marks it
 * terminated once some event has been seen.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("all")
class ShutdownHook_UnsafeAWTCallMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	/**
	 * The copy gets its own AtomicInteger holding the current pair, so later events on either
	 * monitor do not move the other.
	 */
	protected Object clone() {
		try {
			ShutdownHook_UnsafeAWTCallMonitor ret = (ShutdownHook_UnsafeAWTCallMonitor) super.clone();
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

boolean skipEvent = false;
	/**
	 * Rows by current state: register takes 0 to 3, unregister takes 3 back to 0, start takes 3 to
	 * 1, and awtcall takes 1 or 2 to 2; every other entry leads to 4, and no table leaves 4.
	 */
	static final int[] Prop_1_transition_register = new int[] {3,4,4,4,4};
	static final int[] Prop_1_transition_unregister = new int[]{4,4,4,0,4};
	static final int[] Prop_1_transition_start = new int[]{4,4,4,1,4};
	static final int[] Prop_1_transition_awtcall = new int[]{4,2,2,4,4};
	volatile boolean ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe = false;
  
	private AtomicInteger pairValue;

	ShutdownHook_UnsafeAWTCallMonitor() {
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

	private final int getLastEvent(final int pairValue) {
		// The arithmetic shift and the - 1 undo the +1 offset of the encoding below. For
		// example, for last event -1 the stored high part is 0, and (0 >> 3) - 1 = -1.
		return (pairValue >> 3) - 1;
	}
	
	/**
	 * State takes the low three bits and lastEvent + 1 the rest, e.g. lastEvent 3 and state 2 give
	 * (4 << 3) | 2 = 34.
	 */
	private final int calculatePairValue(final int lastEvent, final int state) {
		return (lastEvent + 1) << 3 | state;
	}
	
	/**
	 * If another thread changes the pair between the read and compareAndSet, the loop rereads and
	 * recomputes, so the returned state is the one actually stored.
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
ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_unregister(java.lang.Thread t) {
		int nextstate = handleEvent(1, Prop_1_transition_unregister);
ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_start(java.lang.Thread t) {
		int nextstate = handleEvent(2, Prop_1_transition_start);
ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_awtcall(java.lang.Thread t) {
// Set on every awtcall before the transition, so the enclosing set's skipEvent turns true for any
// live monitor that sees this event.
this.skipEvent=true; 
		int nextstate = handleEvent(3, Prop_1_transition_awtcall);
// Trace: from the initial state 0, register gives 3, start gives 1 and awtcall gives 2, which sets
// this flag; a second awtcall keeps state 2 and sets it again.
ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe = (nextstate == 2);
		return true;
	}


	final void Prop_1_handler_unsafe(){
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification ShutdownHook_UnsafeAWTCall has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ShutdownHook_UnsafeAWTCall.html");
RVMLogging.out.println(RVMLogging.Level.CRITICAL,"An operation that potentially leads to deadlocks was performed in a shutdown hook.");
	}

	final void reset() {
		this.pairValue.set(calculatePairValue(-1, 0));ShutdownHook_UnsafeAWTCallMonitor_Prop_1_Category_unsafe=false;}

	//alive_parameters_0 = Thread t
	boolean alive_parameters_0 = true;

	/**
	 * An idnum of 0 marks the thread parameter dead; the monitor is then terminated unless no
	 * event has arrived yet (last event -1), in which case it stays live.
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
				//awtcall
				if (!alive_parameters_0) {
																										RVM_terminated = true;
					return;
				}

			break;
		}
		return;
	}

	public static int getNumberOfEvents() {
		return 4;
	}

	public static int getNumberOfStates() {
		return 5;
	}
}
