/*
 * Tracks, for each socket and input stream pair, a five-state automaton over getinput, close and
 * use, and flags a use of the stream after the socket was closed. Every event stores weak
 * references to its arguments the first time they appear, advances the packed state with a
 * compare-and-set loop, and sets the match flag when the result is 3. The owning set checks the
 * flag after the call and invokes Prop_1_handler_match. terminateInternal ends the monitor when
 * the parameters linked to its last event have been collected.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

class Socket_CloseInputMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject  {
	protected Object clone() {
		try {
			Socket_CloseInputMonitor ret =  (Socket_CloseInputMonitor) super.clone();
			// Object.clone is shallow, so without a fresh AtomicInteger both copies would share
			// and advance one state.
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			// this should never happen since we are Cloneable
			throw new InternalError(e.toString());
		}
	}
	/**
	 * Held weakly so the monitor does not keep the stream or the socket reachable. Only the first
	 * non-null assignment sticks.
	 */
	WeakReference Ref_input = null;
	WeakReference Ref_sock = null;
	/** This is an automata for the Socket_CloseInput property described at
	 * http://runtimeverification.com/monitor/annotated-java/Socket_CloseInput.html
	 */
	static final int[] Prop_1_transition_getinput = {  1,  4,  4,  4,  4 };
	/**
	 * Rows are indexed by the current state. getinput moves 0 to 1, close moves 1 to 2, and use
	 * moves 2 or 3 to 3. Anything else falls into 4, a sink that every table maps to itself.
	 */
	static final int[] Prop_1_transition_close = {  4,  2,  4,  4,  4 };
	static final int[] Prop_1_transition_use = {  4,  4,  3,  3,  4 };
	/**
	 * Volatile, so the flag written by an event is visible to other threads.
	 */
	volatile boolean Socket_CloseInputMonitor_Prop_1_Category_match = false;
	private AtomicInteger pairValue;
	Socket_CloseInputMonitor() {
		// Pair value 0 means state 0 with last event -1.
		pairValue = new AtomicInteger(calculatePairValue(-1, 0));
	}
	@Override
	public final int getState() {
		return getState(pairValue.get());
	}
	@Override
	public final int getLastEvent() {
		return getLastEvent(pairValue.get());
	}
	
	/* pairValue = ((lastEventId + 1) << 3) | state */
	private final int getState(int pairValue) {
		// The mask keeps bits 0 to 2, which hold states 0 through 4.
		return pairValue & 0x7;
	}
	private final int getLastEvent(int pairValue) {
		// Returns lastEventId. For example, getinput (id 0) to state 1 gives (1 << 3) | 1 = 9,
		// and (9 >> 3) - 1 is 0.
		return (pairValue >> 3) - 1;
	}
	private final int calculatePairValue(int lastEvent, int state) {
		// The +1 shift keeps the "no event" value -1 from producing a negative pair.
		return ((lastEvent + 1) << 3) | state;
	}
	private final int handleEvent(int eventId, int[] table) {
		int oldpairvalue, oldstate, nextstate, nextpairvalue;
		// Each pass recomputes from a fresh read, so a concurrent event makes the compare-and-set
		// fail and the step repeat on the newer state. For example, use (id 2) in state 2 gives
		// state 3 and the pair (3 << 3) | 3 = 27.
		do {
			oldpairvalue = pairValue.get();
			oldstate = getState(oldpairvalue);
			nextstate = table[oldstate];
			nextpairvalue = calculatePairValue(eventId, nextstate);
		} while(!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
		return nextstate;
	}
	
	final boolean Prop_1_event_getinput(Socket sock,InputStream input) {
		if (Ref_input == null)
			Ref_input = new WeakReference(input);
		if (Ref_sock == null)
			Ref_sock = new WeakReference(sock);
		int nextstate = handleEvent(0, Prop_1_transition_getinput);
		// getinput can never produce state 3, so this always resets the flag to false.
		Socket_CloseInputMonitor_Prop_1_Category_match = nextstate == 3;
		return true;
	}
	final boolean Prop_1_event_close(Socket sock) {
		if (Ref_sock == null)
			Ref_sock = new WeakReference(sock);
		int nextstate = handleEvent(1, Prop_1_transition_close);
		Socket_CloseInputMonitor_Prop_1_Category_match = nextstate == 3;
		return true;
	}
	final boolean Prop_1_event_use(InputStream input) {
		if (Ref_input == null)
			Ref_input = new WeakReference(input);
		int nextstate = handleEvent(2, Prop_1_transition_use);
		// The flag is true only when use arrives in state 2 or 3, which requires an earlier
		// getinput and then close.
		Socket_CloseInputMonitor_Prop_1_Category_match = nextstate == 3;
		return true;
	}
	final void Prop_1_handler_match() {
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Socket_CloseInput has been violated on line " + ViolationRecorder.getLineOfCode() +
   ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Socket_CloseInput.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The input stream of a closed socket is about to be used.");
	}
	final void reset() {
		// Sets state 0 and last event -1 again and clears any pending match.
		pairValue.set(calculatePairValue(-1, 0));
		Socket_CloseInputMonitor_Prop_1_Category_match = false;
	}
	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;
	@Override
	protected final void terminateInternal(int idnum) {
		int lastEvent = getLastEvent();
		// idnum 1 kills both parameter groups, and idnum 0 kills only group 0. The second switch
		// then terminates the monitor when the group its last event depends on is dead: group 0
		// for getinput, group 1 for close or use.
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
				break;
			case 1:
				alive_parameters_0 = false;
				alive_parameters_1 = false;
				break;
		}
		switch(lastEvent){
			case -1:
				return;
			case 0:
				if(alive_parameters_0 == false) {
					RVM_terminated = true;
					return;
				}
				break;
			case 1:
				if(alive_parameters_1 == false) {
					RVM_terminated = true;
					return;
				}
				break;
			case 2:
				if(alive_parameters_1 == false) {
					RVM_terminated = true;
					return;
				}
				break;
		}
		return;
	}
	/**
	 * These counts agree with event ids 0 to 2 and the five-entry tables.
	 */
	public static int getNumberOfEvents() {
		return 3;
	}
	public static int getNumberOfStates() {
		return 5;
	}
}
