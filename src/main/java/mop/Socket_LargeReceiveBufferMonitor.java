/*
 * Flags a receive buffer larger than 64K that is set after the socket has connected, using a
 * six-state automaton over four events with ids 0 to 3. Creation moves state 0 to 2 (connected) or
 * 3 (unconnected); a large set in state 3 keeps it at 3, and connect moves 3 to 1. A large set in
 * state 1 or 2 reaches state 4, the match. Any other event falls into sink state 5, which every
 * table keeps at 5. Event methods run their table through handleEvent's compare-and-set loop and
 * set the match flag when the new state is 4.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

class Socket_LargeReceiveBufferMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	
			/**
			 * Giving the copy its own AtomicInteger keeps the two automata from sharing state
			 * after the shallow super.clone.
			 */
			protected Object clone() {
		try {
			Socket_LargeReceiveBufferMonitor ret = (Socket_LargeReceiveBufferMonitor) super.clone();
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	// State transition tables, indexed by the current state
	static final int [] Prop_1_transition_create_connected = new int [] { 2, 5, 5, 5, 5, 5 };
	static final int [] Prop_1_transition_create_unconnected = new int [] { 3, 5, 5, 5, 5, 5 };
	/**
	 * From state 1 (after connect) or state 3, connect goes to 1. From any other state it
	 * goes to the sink state 5.
	 */
	static final int [] Prop_1_transition_connect = new int [] { 5, 1, 5, 1, 5, 5 };
	/**
	 * Worked trace: create_unconnected gives 3, set(sock, 131072) keeps 3, connect gives 1, and a
	 * second large set gives 4, a match; index 4 maps to 5 in every table, so the next event
	 * clears the flag for good.
	 */
	static final int [] Prop_1_transition_set = new int [] { 5, 4, 4, 3, 5, 5 };

// Declarations for the Category Properties
	volatile boolean Socket_LargeReceiveBufferMonitor_Prop_1_Category_match = false;

		// Last event (upper bits, offset by one) and state (low 3 bits) packed into one atomic value
		private AtomicInteger pairValue;
		
		Socket_LargeReceiveBufferMonitor() {
			pairValue = new AtomicInteger(calculatePairValue(-1, 0));
		}
		
		public final int getState() {
			return getState(pairValue.get());
		}
		
		public final int getLastEvent() {
			return getLastEvent(pairValue.get());
		}
		
		private final int getState(final int pairValue) {
			return pairValue & 0x07;
		}
		
		private final int getLastEvent(final int pairValue) {
			return (pairValue >> 3) - 1;
		}
		
		private final int calculatePairValue(final int lastEvent, final int state) {
			// Six states fit in the low three bits; the largest packed value is (4 << 3) | 5 = 37.
			return ((lastEvent + 1) << 3) | state;
		}
		
		private final int handleEvent(final int eventId, final int[] table) {
			int nextstate, oldstate, oldpairvalue, nextpairvalue;
			// If compareAndSet fails because another thread changed the value, the state is reread
			// and the lookup repeats.
			do {
				oldpairvalue = pairValue.get();
				oldstate = getState(oldpairvalue);
				nextstate = table[oldstate];
				nextpairvalue = calculatePairValue(eventId, nextstate);
			} while (!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
			return nextstate;
		}

				   	final boolean Prop_1_event_create_connected(Socket sock) {
															final int nextstate = handleEvent(0, Prop_1_transition_create_connected);
		Socket_LargeReceiveBufferMonitor_Prop_1_Category_match = (nextstate == 4);
		return true;
	}

		   	final boolean Prop_1_event_create_unconnected(Socket sock) {
															final int nextstate = handleEvent(1, Prop_1_transition_create_unconnected);
		Socket_LargeReceiveBufferMonitor_Prop_1_Category_match = (nextstate == 4);
		return true;
	}

		   	final boolean Prop_1_event_connect(Socket sock) {
															final int nextstate = handleEvent(2, Prop_1_transition_connect);
		Socket_LargeReceiveBufferMonitor_Prop_1_Category_match = (nextstate == 4);
		return true;
	}

		   	final boolean Prop_1_event_set(Socket sock, int size) {
		// Only buffer sizes above 64K are relevant to this property
		if(!(size > 64 * 1024))
			return false;

		
															// A rejected size returns false before handleEvent,
															// leaving state, last event and match flag
															// unchanged; 65536 is rejected, 65537 is not.
															final int nextstate = handleEvent(3, Prop_1_transition_set);
		Socket_LargeReceiveBufferMonitor_Prop_1_Category_match = (nextstate == 4);
		return true;
	}

// Handlers
	final void Prop_1_handler_match(){
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Socket_LargeReceiveBuffer has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Socket_LargeReceiveBuffer.html");

		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "A receive window large than 64K bytes must be set before the socket is connected.");
	}


	public static int getNumberOfEvents() {
		return 4;
	}

	public static int getNumberOfStates() {
		return 6;
	}

	final void reset() {
		// Only the automaton and match flag restart; alive_parameters_0 is kept.
		pairValue.set(calculatePairValue(-1, 0));
		Socket_LargeReceiveBufferMonitor_Prop_1_Category_match = false;
	}

	boolean alive_parameters_0 = true;


@Override
   protected final void terminateInternal(int idnum) {
   final int lastevent = getLastEvent();
		// One parameter flag exists, so only idnum 0 clears it.
		switch(idnum){
			case 0:
	alive_parameters_0 = false;
	break;
		}
		// After any recorded event the monitor ends once the flag is cleared; with no event yet
		// (-1) it returns without ending.
		switch(lastevent) {
			case -1:
				return;
					case 0:
if(!(alive_parameters_0)){
	RVM_terminated = true;
	return;
}
	break;
					case 1:
if(!(alive_parameters_0)){
	RVM_terminated = true;
	return;
}
	break;
					case 2:
if(!(alive_parameters_0)){
	RVM_terminated = true;
	return;
}
	break;
					case 3:
if(!(alive_parameters_0)){
	RVM_terminated = true;
	return;
}
	break;
				}
}
}
