/*
 * Flags a reset() that comes before any mark() on a stream. A three-state table machine packs
 * state and last event into one atomic integer. Each event method advances it with a
 * compare-and-set loop and sets the fail flag when the new state is 2; callers use that flag to
 * decide whether to call the failure handler. terminateInternal retires the monitor once its
 * stream parameter is dead and an event has been seen.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("all")
class InputStream_UnmarkedResetMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	

	/**
	 * Gives the clone its own AtomicInteger so copies do not share state.
	 */
	protected Object clone() {
		try {
            InputStream_UnmarkedResetMonitor ret = (InputStream_UnmarkedResetMonitor) super.clone();
            ret.pairValue = new AtomicInteger(pairValue.get());
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
		}
	}

	
	/**
	 * Both tables are indexed by current state. From start 0, mark goes to 1 and reset goes to 2,
	 * the fail state. State 1 keeps every later event in 1, so one mark clears all later resets.
	 * State 2 absorbs every event, so the flag stays true after a failure.
	 */
	static final int [] Prop_1_transition_mark = new int[3];
	static final int [] Prop_1_transition_reset = new int[3];
	static {
	
		// state transition to monitor mark
		Prop_1_transition_mark[0] = 1;
		Prop_1_transition_mark[1] = 1;
		Prop_1_transition_mark[2] = 2;
	
		// state transition to monitor reset
		Prop_1_transition_reset[0] = 2;
		Prop_1_transition_reset[1] = 1;
		Prop_1_transition_reset[2] = 2;
	
	}
	
	/**
	 * True when the latest event left state 2; it is set outside the atomic update.
	 */
	volatile boolean InputStream_UnmarkedResetMonitor_Prop_1_Category_fail;

	
	InputStream_UnmarkedResetMonitor() {
		this.InputStream_UnmarkedResetMonitor_Prop_1_Category_fail = false;
		this.pairValue = new AtomicInteger(calculatePairValue(-1, 0));
	}

	public final int getState() {
		return getState(pairValue.get());
	}
	public final int getLastEvent() {
		return getLastEvent(pairValue.get());
	}

	private final int getState(int pairValue) {
		final int STATE_MASK = (4 - 1);
		return pairValue & STATE_MASK;
	}

	private final int getLastEvent(int pairValue) {
		return (pairValue >> 2) - 1;
	}

	/**
	 * e.g. a reset (event 1) into state 2 packs to 2<<2 | 2 = 10, from which getState gives 2 and
	 * getLastEvent gives 1.
	 */
	private final int calculatePairValue(int lastEvent, int nextState) {
		return (lastEvent+1) << 2 | nextState;
	}

	private final int handleEvent(int eventId, int[] transitionTable) {
		int oldstate;
		int newstate;
		int oldpairvalue;
		int newpairvalue;
		// A failed compareAndSet means another event changed pairValue since it was read; the step
		// is redone from the new value.
		do {
			oldpairvalue = pairValue.get();
			// extract oldstate from oldpairvalue
			oldstate = getState(oldpairvalue);
			// calculate newstate
			newstate = transitionTable[oldstate];
			// eventId is the event to be processed
			newpairvalue = calculatePairValue(eventId, newstate);
		} while (!pairValue.compareAndSet(oldpairvalue, newpairvalue));
		
		return newstate;
		
	}

	public static int getNumberOfEvents() {
		return 2;
	}

	// Internal storage for lastEvent and state.
	// pairValue & 3 (low two bits) = state
	// pairValue >> 2 = lastEvent+1
	private AtomicInteger pairValue;

	

	final boolean Prop_1_event_mark(InputStream i) {

		int nextstate = handleEvent(0, Prop_1_transition_mark);
		// This can be true only if a reset reached state 2 earlier; mark itself never leads into
		// 2.
		this.InputStream_UnmarkedResetMonitor_Prop_1_Category_fail = nextstate == 2;
		
		return true;
	}

	

	final boolean Prop_1_event_reset(InputStream i) {

		int nextstate = handleEvent(1, Prop_1_transition_reset);
		this.InputStream_UnmarkedResetMonitor_Prop_1_Category_fail = nextstate == 2;
		
		return true;
	}

	
	// handlers
	
	final void Prop_1_handler_fail() {
			RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification InputStream_UnmarkedReset has been violated on line "+ViolationRecorder.getLineOfCode()+". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/InputStream_UnmarkedReset.html");
			
					RVMLogging.out.println(RVMLogging.Level.CRITICAL,"BufferedInputStream, DataInputStream and LineNumberInputStream allow reset() only after mark() has been invoked.");
	}

	// reset

	
	final void reset() {
		// Back to packed value 0: state 0 with no event.
		this.pairValue.set(calculatePairValue(-1, 0));
		this.InputStream_UnmarkedResetMonitor_Prop_1_Category_fail = false;
	}

	// termination methods
	
	// For coenable set
	boolean alive_parameters_0 = true;
	
	/**
	 * After idnum 0 the parameter counts as dead. With mark or reset last seen, the monitor is
	 * then terminated; with no event yet, it is kept.
	 */
	protected final void terminateInternal(int idnum) {
		int lastevent = getLastEvent();
		switch(idnum) {
			case 0:
				alive_parameters_0 = false;
			default:
		}
		switch(lastevent) {
			case -1:
				return;
			case 0:
				if(!alive_parameters_0) {
					RVM_terminated = true;
					return;
				}
			break;
			case 1:
				if(!alive_parameters_0) {
					RVM_terminated = true;
					return;
				}
			break;
		}
		return;
	}
	

	public static int getNumberOfStates() {
		return 3;
	}
}
