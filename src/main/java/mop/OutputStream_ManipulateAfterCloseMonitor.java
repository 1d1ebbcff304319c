/*
 * Detects write or flush after close on an OutputStream with a lock-free state machine. The
 * current state and the last event are packed into one AtomicInteger and updated by
 * compare-and-set. Each event method runs handleEvent with its own transition table and sets the
 * volatile match flag when the new state is 2; Prop_1_handler_match logs the report. In
 * terminateInternal, the packed last event and the stream's liveness decide whether the monitor
 * ends.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

class OutputStream_ManipulateAfterCloseMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	protected Object clone() {
		try {
			OutputStream_ManipulateAfterCloseMonitor ret = (OutputStream_ManipulateAfterCloseMonitor) super.clone();
			// super.clone copies only the reference, so without a fresh AtomicInteger the clone
			// and the original would share one state.
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	/**
	 * From state 0, close goes to 1. In state 1 or 2, manipulate goes to 2 (match), so close,
	 * write, write moves 0, 1, 2, 2 and matches twice. A close from state 2, or any event in state
	 * 3, leads to sink state 3.
	 */
	static final int Prop_1_transition_manipulate[] = {3, 2, 2, 3};
	static final int Prop_1_transition_close[] = {1, 1, 3, 3};
	volatile boolean OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;
	/**
	 * Packed as ((lastevent + 1) << 2) | state. No event with state 0 packs to 0.
	 */
	private AtomicInteger pairValue;
	OutputStream_ManipulateAfterCloseMonitor() {
		this.pairValue = new AtomicInteger(calculatePairValue(-1, 0));
	}

	public final int getState() {
		return getState(pairValue.get());
	}

	public final int getLastEvent() {
		return getLastEvent(pairValue.get());
	}

	private final int getState(int pairValue) {
		return pairValue & 0x3;
	}

	private final int getLastEvent(int pairValue) {
		return (pairValue >> 2) - 1;
	}

	/**
	 * For example, close (event 1) into state 1 packs to (2 << 2) | 1 = 9. Then 9 & 3 gives state
	 * 1, and (9 >> 2) - 1 gives event 1. The +1 keeps the no-event value -1 non-negative.
	 */
	private final int calculatePairValue(int lastevent, int state) {
		return ((lastevent + 1) << 2) | state;
	}

	private final int handleEvent(int event_num, int[] transition) {
		int oldpairvalue, oldstate, nextstate, nextpairvalue;
		// Retries until no other thread has changed pairValue between the read and the
		// compare-and-set, so each transition applies to the state it read. The returned state is
		// the one actually installed.
		do {
			oldpairvalue = pairValue.get();
			oldstate = getState(oldpairvalue);
			nextstate = transition[oldstate];
			nextpairvalue = calculatePairValue(event_num, nextstate);
		} while (!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
		return nextstate;
	}

	final boolean Prop_1_event_manipulate(OutputStream o) {
		int nextstate = handleEvent(0, Prop_1_transition_manipulate);
		OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match = (nextstate == 2);
		return true;
	}

	final boolean Prop_1_event_close(OutputStream o) {
		int nextstate = handleEvent(1, Prop_1_transition_close);
		OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match = (nextstate == 2);
		return true;
	}

	final void Prop_1_handler_match() {
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification OutputStream_ManipulateAfterClose has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/OutputStream_ManipulateAfterClose.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "write() or flush() was invoked after close().");
	}
	/**
	 * State and last event are reset together in one atomic set, but the match flag is cleared
	 * separately.
	 */
	final void reset() {
		pairValue.set(calculatePairValue(-1, 0));	
		OutputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;
	}

	boolean alive_parameters_0 = true;

	/**
	 * The last event is read once, before the parameter is marked dead. Termination needs both a
	 * dead stream and at least one recorded event.
	 */
	protected final void terminateInternal(int idnum) {
		int lastevent = getLastEvent();
		switch (idnum) {
			case 0: {
				alive_parameters_0 = false;
				break;
			}
		}
		switch (lastevent) {
			case -1: {
				return;
			}
			case 0: {
				/* termination case */
				if (!alive_parameters_0) {
					RVM_terminated = true;
					return;
				}
				break;
			}
			case 1: {
				/* termination case */
				if (!alive_parameters_0) {
					RVM_terminated = true;
					return;
				}
				break;
			}
		}
	}

	public static int getNumberOfEvents() {
		return 2;
	}

	public static int getNumberOfStates() {
		return 4;
	}

}
