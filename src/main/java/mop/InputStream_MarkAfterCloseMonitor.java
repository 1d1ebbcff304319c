/*
 * Tracks, per monitored input stream, whether mark() arrives after close(). It uses a four-state
 * table machine whose state and last event share one atomic integer. Each event method runs
 * handleEvent, which looks up the next state in that event's table and swaps the packed value in
 * with compare-and-set. It then stores whether the new state is 2 in the match flag. The owning
 * set reads that flag right after the event call and, when it is true, calls the handler to log
 * the violation.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("all")
class InputStream_MarkAfterCloseMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	

	/**
	 * Object.clone copies fields shallowly, so the clone gets its own AtomicInteger; otherwise
	 * original and copy would share and overwrite one state.
	 */
	protected Object clone() {
		try {
            InputStream_MarkAfterCloseMonitor ret = (InputStream_MarkAfterCloseMonitor) super.clone();
            ret.pairValue = new AtomicInteger(pairValue.get());
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
		}
	}

	
	/**
	 * Both tables are indexed by current state and give the next state. From start state 0, mark
	 * goes to 3 and stays there, while close goes to 1. A mark from 1 then reaches 2, the match
	 * state. Mark in 2 stays in 2, and close in 2 moves to 3.
	 */
	static final int [] Prop_1_transition_mark = new int[4];
	static final int [] Prop_1_transition_close = new int[4];
	static {
	
		// state transition to monitor mark
		Prop_1_transition_mark[0] = 3;
		Prop_1_transition_mark[1] = 2;
		Prop_1_transition_mark[2] = 2;
		Prop_1_transition_mark[3] = 3;
	
		// state transition to monitor close
		Prop_1_transition_close[0] = 1;
		Prop_1_transition_close[1] = 1;
		Prop_1_transition_close[2] = 3;
		Prop_1_transition_close[3] = 3;
	
	}
	
	/**
	 * True only when the latest event left the machine in state 2; it is written after each event,
	 * outside the atomic update, and read by the set.
	 */
	volatile boolean InputStream_MarkAfterCloseMonitor_Prop_1_Category_match;

	
	InputStream_MarkAfterCloseMonitor() {
		this.InputStream_MarkAfterCloseMonitor_Prop_1_Category_match = false;
		// calculatePairValue(-1, 0) packs to 0: no event yet, state 0.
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
		// Signed shift returns the stored lastEvent+1, less one; with no event recorded this
		// yields -1.
		return (pairValue >> 2) - 1;
	}

	/**
	 * Example: lastEvent 1 (close) and nextState 1 give (1+1)<<2 | 1 = 9; getState(9) = 9 & 3 = 1
	 * and getLastEvent(9) = 2 - 1 = 1. nextState must stay below 4 or it spills into the event
	 * bits.
	 */
	private final int calculatePairValue(int lastEvent, int nextState) {
		return (lastEvent+1) << 2 | nextState;
	}

	private final int handleEvent(int eventId, int[] transitionTable) {
		int oldstate;
		int newstate;
		int oldpairvalue;
		int newpairvalue;
		// If another thread changed pairValue between get and compareAndSet, the swap fails and
		// the step is redone from the fresh value, so state and last event never mix across two
		// events.
		do {
			oldpairvalue = pairValue.get();
			// extract oldstate from oldpairvalue
			oldstate = getState(oldpairvalue);
			// calculate newstate
			newstate = transitionTable[oldstate];
			// eventId is the event to be processed
			newpairvalue = calculatePairValue(eventId, newstate);
		} while (!pairValue.compareAndSet(oldpairvalue, newpairvalue));
		
		// Returns the state this call wrote, not a later one another thread may have set.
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
		// The handler is not called here; the caller checks this flag.
		this.InputStream_MarkAfterCloseMonitor_Prop_1_Category_match = nextstate == 2;
		
		// Always true: this event has no guard.
		return true;
	}

	

	final boolean Prop_1_event_close(InputStream i) {
		int nextstate = handleEvent(1, Prop_1_transition_close);
		this.InputStream_MarkAfterCloseMonitor_Prop_1_Category_match = nextstate == 2;
		
		return true;
	}

	
	// handlers
	
	final void Prop_1_handler_match() {
			RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification InputStream_MarkAfterClose has been violated on line "+ViolationRecorder.getLineOfCode()+". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/InputStream_MarkAfterClose.html");
			
					RVMLogging.out.println(RVMLogging.Level.CRITICAL,"mark() after close() had no effect.");
	}

	// reset

	
	final void reset() {
		// Returns to the packed start value 0 and clears the match flag.
		this.pairValue.set(calculatePairValue(-1, 0));
		this.InputStream_MarkAfterCloseMonitor_Prop_1_Category_match = false;
	}

	// termination methods
	
	// For coenable set
	boolean alive_parameters_0 = true;
	
	/**
	 * idnum 0 marks the stream parameter as dead; case 0 falls into the empty default. With no
	 * event seen (-1) the monitor is kept; after mark or close it is terminated once the parameter
	 * is dead.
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
		return 4;
	}
}
