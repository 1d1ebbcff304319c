/*
 * Tracks, for each socket implementation and output stream pair, a five-state automaton over the
 * events getoutput, close and use, and reports when use comes after close. Each event method
 * stores weak references to its arguments, moves the state through handleEvent using that event's
 * transition table, and sets the match flag when the new state is 3. The owning set reads that
 * flag after the call and runs Prop_1_handler_match. The state and the last event id share one
 * AtomicInteger, so a single compare-and-set changes both. terminateInternal marks the monitor
 * terminated once the parameters tied to its last event are reported dead.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.SocketImpl;
import java.util.concurrent.atomic.AtomicInteger;

class SocketImpl_CloseOutputMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject  {
	protected Object clone() {
		try {
			SocketImpl_CloseOutputMonitor ret =  (SocketImpl_CloseOutputMonitor) super.clone();
			// super.clone copies the field reference only, so the copy needs its own
			// AtomicInteger. Without it, the copy and the original would advance the same state.
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			// this should never happen since we are Cloneable
			throw new InternalError(e.toString());
		}
	}
	/**
	 * Weak references let the socket and the stream be garbage collected while this monitor still
	 * exists. Each reference is filled by the first event that carries that object and is not
	 * replaced later.
	 */
	WeakReference Ref_output = null;
	WeakReference Ref_sock = null;
	/** This is an automata for the SocketImpl_CloseOutput property described at
	 * http://runtimeverification.com/monitor/annotated-java/SocketImpl_CloseOutput.html
	 */
	static final int[] Prop_1_transition_getoutput = {  1,  4,  4,  4,  4 };
	/**
	 * Each table is indexed by the current state and gives the next one. getoutput moves 0 to 1,
	 * close moves 1 to 2, and use moves 2 or 3 to 3. Every other pair goes to 4, which no table
	 * leaves.
	 */
	static final int[] Prop_1_transition_close = {  4,  2,  4,  4,  4 };
	static final int[] Prop_1_transition_use = {  4,  4,  3,  3,  4 };
	/**
	 * Rewritten after every event to say whether the new state is 3. It is volatile so that reads
	 * from other threads see the latest write.
	 */
	volatile boolean SocketImpl_CloseOutputMonitor_Prop_1_Category_match = false;
	private AtomicInteger pairValue;
	SocketImpl_CloseOutputMonitor() {
		// The monitor starts in state 0 with no event: (0 << 3) | 0 = 0, which getLastEvent
		// decodes as -1.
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
		// The low three bits hold the state, which is enough for states 0 to 4.
		return pairValue & 0x7;
	}
	private final int getLastEvent(int pairValue) {
		// Returns the id itself. For example, after use (id 2) in state 3 the pair is
		// (3 << 3) | 3 = 27, and (27 >> 3) - 1 is 2.
		return (pairValue >> 3) - 1;
	}
	private final int calculatePairValue(int lastEvent, int state) {
		// Adding 1 lets lastEvent -1, meaning no event yet, encode as 0 in the upper bits.
		return ((lastEvent + 1) << 3) | state;
	}
	private final int handleEvent(int eventId, int[] table) {
		int oldpairvalue, oldstate, nextstate, nextpairvalue;
		// The loop retries until no other thread has changed pairValue between the read and the
		// compare-and-set, so each event applies to the state it actually read. For example, close
		// (id 1) in state 1 gives state 2 and the pair (2 << 3) | 2 = 18.
		do {
			oldpairvalue = pairValue.get();
			oldstate = getState(oldpairvalue);
			nextstate = table[oldstate];
			nextpairvalue = calculatePairValue(eventId, nextstate);
		} while(!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
		return nextstate;
	}
	
	final boolean Prop_1_event_getoutput(SocketImpl sock,OutputStream output) {
		if (Ref_output == null)
			Ref_output = new WeakReference(output);
		if (Ref_sock == null)
			Ref_sock = new WeakReference(sock);
		int nextstate = handleEvent(0, Prop_1_transition_getoutput);
		// The getoutput table only yields 1 or 4, so this event always clears the flag.
		SocketImpl_CloseOutputMonitor_Prop_1_Category_match = nextstate == 3;
		return true;
	}
	final boolean Prop_1_event_close(SocketImpl sock) {
		if (Ref_sock == null)
			Ref_sock = new WeakReference(sock);
		int nextstate = handleEvent(1, Prop_1_transition_close);
		SocketImpl_CloseOutputMonitor_Prop_1_Category_match = nextstate == 3;
		return true;
	}
	final boolean Prop_1_event_use(OutputStream output) {
		if (Ref_output == null)
			Ref_output = new WeakReference(output);
		int nextstate = handleEvent(2, Prop_1_transition_use);
		SocketImpl_CloseOutputMonitor_Prop_1_Category_match = nextstate == 3;
		return true;
	}
	final void Prop_1_handler_match() {
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification SocketImpl_CloseOutput has been violated on line " + ViolationRecorder.getLineOfCode() +
   ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/SocketImpl_CloseOutput.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The output stream of a closed socket is about to be used.");
	}
	final void reset() {
		// Restores the initial pair and clears the flag, so a reused monitor starts the property
		// over.
		pairValue.set(calculatePairValue(-1, 0));
		SocketImpl_CloseOutputMonitor_Prop_1_Category_match = false;
	}
	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;
	@Override
	protected final void terminateInternal(int idnum) {
		int lastEvent = getLastEvent();
		// idnum 0 marks only the first parameter group dead, and idnum 1 marks both groups dead.
		// The monitor then terminates if the last event was getoutput and group 0 is dead, or if
		// it was close or use and group 1 is dead. With no event yet (-1), it stays alive.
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
	 * These counts match the three event ids 0 to 2 and the five-entry transition tables.
	 */
	public static int getNumberOfEvents() {
		return 3;
	}
	public static int getNumberOfStates() {
		return 5;
	}
}
