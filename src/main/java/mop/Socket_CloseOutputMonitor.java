/*
 * Tracks whether an output stream is used after its socket was closed, with a five-state automaton
 * driven by three events: getoutput (id 0), close (id 1) and use (id 2). Each event method passes
 * its id and transition table to handleEvent, which swaps the packed last-event/state value
 * atomically, then sets the match flag when the new state is 3. Only the order getoutput, close,
 * use walks states 0, 1, 2, 3; any other event falls into state 4, which every table keeps at 4.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

class Socket_CloseOutputMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	
			/**
			 * super.clone copies fields shallowly, so pairValue gets its own AtomicInteger;
			 * otherwise the copy and the original would advance one shared automaton.
			 */
			protected Object clone() {
		try {
			Socket_CloseOutputMonitor ret = (Socket_CloseOutputMonitor) super.clone();
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	// Declarations for the Parameters
	 WeakReference Ref_output = null;
	 /**
	  * Each reference is set by the first event that supplies that argument and is never replaced;
	  * weak references let the socket and stream be collected while the monitor lives.
	  */
	 WeakReference Ref_sock = null;

	// State transition tables, indexed by the current state
	static final int [] Prop_1_transition_getoutput = new int [] { 1, 4, 4, 4, 4 };
	static final int [] Prop_1_transition_close = new int [] { 4, 2, 4, 4, 4 };
	static final int [] Prop_1_transition_use = new int [] { 4, 4, 3, 3, 4 };

// Declarations for the Category Properties
	volatile boolean Socket_CloseOutputMonitor_Prop_1_Category_match = false;

		// Last event (upper bits, offset by one) and state (low 3 bits) packed into one atomic value
		private AtomicInteger pairValue;
		
		Socket_CloseOutputMonitor() {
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
			// The stored value is lastEvent + 1; the - 1 undoes calculatePairValue's offset.
			return (pairValue >> 3) - 1;
		}
		
		private final int calculatePairValue(final int lastEvent, final int state) {
			// Worked example: after getoutput, close, use the value is ((2 + 1) << 3) | 3 = 27, so
			// getState gives 27 & 7 = 3 and getLastEvent gives (27 >> 3) - 1 = 2; states must stay
			// below 8.
			return ((lastEvent + 1) << 3) | state;
		}
		
		private final int handleEvent(final int eventId, final int[] table) {
			int nextstate, oldstate, oldpairvalue, nextpairvalue;
			// If another thread changes pairValue between the read and compareAndSet, the swap
			// fails and the transition is recomputed from the fresh state, so no event is lost.
			do {
				oldpairvalue = pairValue.get();
				oldstate = getState(oldpairvalue);
				nextstate = table[oldstate];
				nextpairvalue = calculatePairValue(eventId, nextstate);
			} while (!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
			return nextstate;
		}

				   	final boolean Prop_1_event_getoutput(Socket sock, OutputStream output) {
			// Updating Parameter References
			if(Ref_output == null)
				Ref_output = new WeakReference<>(output);
			if(Ref_sock == null)
				Ref_sock = new WeakReference<>(sock);
		
															final int nextstate = handleEvent(0, Prop_1_transition_getoutput);
		// The flag holds only this event's result; a use repeated in state 3 stays in 3 and
		// matches again.
		Socket_CloseOutputMonitor_Prop_1_Category_match = (nextstate == 3);
		return true;
	}

		   	final boolean Prop_1_event_close(Socket sock) {
			// Updating Parameter References
			if(Ref_sock == null)
				Ref_sock = new WeakReference<>(sock);
		
															final int nextstate = handleEvent(1, Prop_1_transition_close);
		Socket_CloseOutputMonitor_Prop_1_Category_match = (nextstate == 3);
		return true;
	}

		   	final boolean Prop_1_event_use(OutputStream output) {
			// Updating Parameter References
			if(Ref_output == null)
				Ref_output = new WeakReference<>(output);
		
															final int nextstate = handleEvent(2, Prop_1_transition_use);
		Socket_CloseOutputMonitor_Prop_1_Category_match = (nextstate == 3);
		return true;
	}

// Handlers
	final void Prop_1_handler_match(){
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Socket_CloseOutput has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Socket_CloseOutput.html");

		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The output stream of a closed socket is about to be used.");
	}


	public static int getNumberOfEvents() {
		return 3;
	}

	public static int getNumberOfStates() {
		return 5;
	}

	final void reset() {
		// Parameter references and alive flags are kept; only the automaton and the flag restart.
		pairValue.set(calculatePairValue(-1, 0));
		Socket_CloseOutputMonitor_Prop_1_Category_match = false;
	}

	boolean alive_parameters_0 = true;
	boolean alive_parameters_1 = true;


@Override
   protected final void terminateInternal(int idnum) {
   final int lastevent = getLastEvent();
		switch(idnum){
			case 0:
	alive_parameters_0 = false;
	break;
			case 1:
	alive_parameters_0 = false;
				alive_parameters_1 = false;
	break;
		}
		// With no event yet (-1) the monitor never ends here; after getoutput it ends once the
		// first flag is cleared, after close or use only once the second is, which idnum 1 alone
		// clears.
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
if(!(alive_parameters_1)){
	RVM_terminated = true;
	return;
}
	break;
					case 2:
if(!(alive_parameters_1)){
	RVM_terminated = true;
	return;
}
	break;
				}
}
}
