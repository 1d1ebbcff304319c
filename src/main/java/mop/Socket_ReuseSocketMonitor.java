/*
 * Detects a bind or connect on a socket after that socket has been closed, using a four-state
 * table-driven automaton. Event methods pass their table to handleEvent, which atomically replaces
 * one packed int holding the state and the last event id, and they set the match flag when state 2
 * is reached. The monitor set checks that flag and calls the handler. terminateInternal retires
 * the monitor once the socket parameter is dead and some event has been seen.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.concurrent.atomic.AtomicInteger;

class Socket_ReuseSocketMonitor extends AbstractAtomicMonitor implements
		Cloneable, RVMObject {
	/**
	 * A shallow copy would share pairValue, so the clone gets its own AtomicInteger holding the
	 * current value.
	 */
	@Override
	protected Object clone() {
		try {
			Socket_ReuseSocketMonitor ret = (Socket_ReuseSocketMonitor) super
					.clone();
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/**
	 * Indexed by the current state. close 0->1 followed by bind or connect 1->2 is a match, and
	 * further binds or connects stay at 2, so each one reports again. A bind or connect before any
	 * close, or a close in state 1 or 2, goes to 3, which every table maps to itself.
	 */
	static final int[] Prop_1_transition_close = { 1, 3, 3, 3 };
	static final int[] Prop_1_transition_bind = { 3, 2, 2, 3 };
	static final int[] Prop_1_transition_connect = { 3, 2, 2, 3 };

	/**
	 * Volatile, and rewritten after every event, so it reflects only the latest transition.
	 */
	volatile boolean Socket_ReuseSocketMonitor_Prop_1_Category_match = false;

	final boolean Prop_1_event_close(java.net.Socket sock) {
		int nextstate = handleEvent(0, Prop_1_transition_close);
		this.Socket_ReuseSocketMonitor_Prop_1_Category_match = nextstate == 2;
		return true;
	}

	final boolean Prop_1_event_bind(java.net.Socket sock) {
		int nextstate = handleEvent(1, Prop_1_transition_bind);
		this.Socket_ReuseSocketMonitor_Prop_1_Category_match = nextstate == 2;
		return true;
	}

	final boolean Prop_1_event_connect(java.net.Socket sock) {
		int nextstate = handleEvent(2, Prop_1_transition_connect);
		this.Socket_ReuseSocketMonitor_Prop_1_Category_match = nextstate == 2;
		return true;
	}

	/**
	 * Logs two CRITICAL lines with the recorded source line; the state stays at 2.
	 */
	final void Prop_1_handler_match() {
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,
				"Specification "
						+ "Socket_ReuseSocket"
						+ " has been violated on line "
						+ ViolationRecorder.getLineOfCode()
						+ ". Documentation for this property can be found at "
						+ "http://runtimeverification.com/monitor/annotated-java/Socket_ReuseSocket.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL,
				"Once a socket has been closed, it is not available for further networking use; a new socket needs to be created.");
	}

	/**
	 * Packs state 0 with last event -1, giving 0, the same value the constructor sets.
	 */
	final void reset() {
		this.pairValue.set(calculatePairValue(-1, 0));
		this.Socket_ReuseSocketMonitor_Prop_1_Category_match = false;
	}

	Socket_ReuseSocketMonitor() {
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
		return pairValue & 0x03;
	}

	private final int getLastEvent(final int pairValue) {
		return (pairValue >> 2) - 1;
	}

	/**
	 * The state sits in the low two bits and lastEvent+1 above them. Example: connect (event 2)
	 * into state 2 gives (3<<2)|2 = 14; 14 & 3 = 2 and (14>>2)-1 = 2.
	 */
	private final int calculatePairValue(final int lastEvent, final int state) {
		return (((lastEvent + 1) << 2) | state);
	}

	/**
	 * A compare-and-set retry loop, so a concurrent event never overwrites a transition computed
	 * from an older state.
	 */
	final private int handleEvent(final int eventId, final int[] table) {
		int oldpairvalue;
		int nextstate;
		int nextpairvalue;
		do {
			oldpairvalue = this.pairValue.get();
			int oldstate = getState(oldpairvalue);
			nextstate = table[oldstate];
			nextpairvalue = calculatePairValue(eventId, nextstate);
		} while (!this.pairValue.compareAndSet(oldpairvalue, nextpairvalue));

		return nextstate;
	}

	private AtomicInteger pairValue;
	boolean alive_parameters_0 = true;

	/**
	 * Case 0 falls through to an empty default. A monitor that has seen no event returns early;
	 * otherwise it is marked terminated once the socket parameter is dead.
	 */
	protected final void terminateInternal(int idnum) {
		switch (idnum) {
		case 0:
			this.alive_parameters_0 = false;
		default:
		}
		int lastEvent = getLastEvent();
		switch (lastEvent) {
		case -1:
			return;
		case 0: {
			if (!alive_parameters_0) {
				RVM_terminated = true;
				return;
			}
			break;
		}
		case 1: {
			if (!alive_parameters_0) {
				RVM_terminated = true;
				return;
			}
			break;
		}
		case 2: {
			if (!alive_parameters_0) {
				RVM_terminated = true;
				return;
			}
			break;
		}
		}
		return;
	}

	/**
	 * Three event ids, 0 to 2, and four-entry tables.
	 */
	public static int getNumberOfEvents() {
		return 3;
	}

	public static int getNumberOfStates() {
		return 4;
	}
}
