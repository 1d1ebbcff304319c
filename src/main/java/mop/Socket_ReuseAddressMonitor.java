/*
 * Detects a set event that arrives on a socket after a bind, or after a connected create, using a
 * six-state table-driven automaton. Each event method passes its transition table to handleEvent,
 * which atomically replaces one packed int holding the state and the last event id. The method
 * then raises the match flag when state 4 is reached, and the monitor set reads that flag and
 * calls the handler. terminateInternal retires the monitor once its socket parameter is dead and
 * at least one event has been seen.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.concurrent.atomic.AtomicInteger;

class Socket_ReuseAddressMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	/**
	 * Object.clone copies fields shallowly, so the copy would otherwise share pairValue with this
	 * monitor; a fresh AtomicInteger seeded with the current value lets the two advance
	 * independently.
	 */
	@Override
	protected Object clone() {
		try {
			Socket_ReuseAddressMonitor ret = (Socket_ReuseAddressMonitor) super.clone();
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	/**
	 * Each table is indexed by the current state and yields the next one, with 0 as the start
	 * state. Trace: create_unconnected 0->3, set 3->3, bind 3->1, set 1->4 (match). Every table
	 * maps 4 and 5 to 5, so 5 is a sink and a match is reported only on the step into 4.
	 */
	static final int[] Prop_1_transition_create_connected = { 2,5,5,5,5,5 };
	static final int[] Prop_1_transition_create_unconnected = { 3,5,5,5,5,5 };
	static final int[] Prop_1_transition_bind = { 5,1,5,1,5,5 };
	static final int[] Prop_1_transition_set = { 5,4,4,3,5,5 };
	/**
	 * Rewritten after every event, so it describes only the latest transition; volatile makes the
	 * write visible to the thread that checks it in the monitor set.
	 */
	volatile boolean Socket_ReuseAddressMonitor_Prop_1_Category_match = false;

	/**
	 * Every event method returns true, and the socket argument plays no part in the transition.
	 */
	final boolean Prop_1_event_create_connected(java.net.Socket sock) {
		int nextstate = handleEvent( 0 , Prop_1_transition_create_connected);
		this.Socket_ReuseAddressMonitor_Prop_1_Category_match = nextstate == 4;
		return true;
	}

	final boolean Prop_1_event_create_unconnected(java.net.Socket sock) {
		int nextstate = handleEvent( 1 , Prop_1_transition_create_unconnected);
		this.Socket_ReuseAddressMonitor_Prop_1_Category_match = nextstate == 4;
		return true;
	}

	final boolean Prop_1_event_bind(java.net.Socket sock) {
		int nextstate = handleEvent( 2 , Prop_1_transition_bind);
		this.Socket_ReuseAddressMonitor_Prop_1_Category_match = nextstate == 4;
		return true;
	}

	final boolean Prop_1_event_set(java.net.Socket sock) {
		int nextstate = handleEvent( 3 , Prop_1_transition_set);
		this.Socket_ReuseAddressMonitor_Prop_1_Category_match = nextstate == 4;
		return true;
	}

	/**
	 * Logs two CRITICAL lines, the first naming the source line recorded by ViolationRecorder; the
	 * state is left at 4, so the next event moves it to 5.
	 */
	final void Prop_1_handler_match() {
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "Socket_ReuseAddress" + " has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at " + "http://runtimeverification.com/monitor/annotated-java/Socket_ReuseAddress.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The behavior of setting SO_REUSEADDR after a socket is bound is not defined.");
	}

	/**
	 * Returns to state 0 with last event -1, which packs to 0, so terminateInternal treats the
	 * monitor as having seen no events.
	 */
	final void reset() {
		this.pairValue.set(calculatePairValue( -1, 0));
		this.Socket_ReuseAddressMonitor_Prop_1_Category_match = false;
	}

	Socket_ReuseAddressMonitor() { 
		this.pairValue = new AtomicInteger(calculatePairValue( -1, 0));


	}

	@Override
	public final int getState() {
		return getState(this.pairValue.get());
	}

	@Override
	public final int getLastEvent() {
		return getLastEvent(this.pairValue.get());
	}

	private final int getState(final int pairValue) { return pairValue & 0x07; }
	private final int getLastEvent(final int pairValue) { return (pairValue >> 3) - 1; }
	/**
	 * Packs the state into the low three bits and lastEvent+1 above them, so -1 packs as 0.
	 * Example: bind (event 2) into state 1 gives (3<<3)|1 = 25; 25 & 7 = 1 and (25>>3)-1 = 2.
	 */
	private final int calculatePairValue(final int lastEvent, final int state) { return (((lastEvent+1) << 3) | state); }

	/**
	 * If another thread changes pairValue between the read and the compare-and-set, the loop
	 * retries on the fresh value, so each transition is applied to the very state it was computed
	 * from.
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
	 * Case 0 falls through to an empty default, so only id 0 clears the flag. With last event -1
	 * the monitor is never marked terminated here; any other last event marks it terminated once
	 * the socket parameter is dead.
	 */
	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
  			this.alive_parameters_0 = false;  
			default:
		}
		int lastEvent = getLastEvent();
		switch(lastEvent) {
			case -1: 
				return;
			case 0: {
				if(!alive_parameters_0) {
					RVM_terminated = true;
					return; 
				} 
				break;
			}
			case 1: {
				if(!alive_parameters_0) {
					RVM_terminated = true;
					return; 
				} 
				break;
			}
			case 2: {
				if(!alive_parameters_0) {
					RVM_terminated = true;
					return; 
				} 
				break;
			}
			case 3: {
				if(!alive_parameters_0) {
					RVM_terminated = true;
					return; 
				} 
				break;
			}
		}
		return;
	}

	/**
	 * These counts match the four event ids and the six-entry transition tables.
	 */
	public static int getNumberOfEvents() { return 4; }
	public static int getNumberOfStates() { return 6; }
}
