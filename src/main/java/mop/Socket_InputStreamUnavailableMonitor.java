/*
 * Checks that a socket's input stream is only obtained while the socket is connected and open,
 * using a five-state automaton over six events with ids 0 to 5. Create_connected, or
 * create_unconnected followed by connect, reaches state 2, where get may repeat; close or shutdown
 * then move to state 3, from which only further close or shutdown are allowed. Any event not
 * allowed from the current state falls into state 4. Each event method applies its table through
 * handleEvent's compare-and-set loop and raises the fail flag when the new state is 4.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

class Socket_InputStreamUnavailableMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	
			/**
			 * A fresh AtomicInteger keeps the copy's automaton apart from the original, since
			 * super.clone copies fields shallowly.
			 */
			protected Object clone() {
		try {
			Socket_InputStreamUnavailableMonitor ret = (Socket_InputStreamUnavailableMonitor) super.clone();
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	// State transition tables, indexed by the current state
	static final int [] Prop_1_transition_create_connected = new int [] { 2, 4, 4, 4, 4 };
	static final int [] Prop_1_transition_create_unconnected = new int [] { 1, 4, 4, 4, 4 };
	static final int [] Prop_1_transition_connect = new int [] { 4, 2, 4, 4, 4 };
	static final int [] Prop_1_transition_get = new int [] { 4, 4, 2, 4, 4 };
	/**
	 * Close and shutdown share these transitions, so after either one a get reads index 3 of its
	 * table and fails.
	 */
	static final int [] Prop_1_transition_close = new int [] { 4, 4, 3, 3, 4 };
	static final int [] Prop_1_transition_shutdown = new int [] { 4, 4, 3, 3, 4 };

// Declarations for the Category Properties
	volatile boolean Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail = false;

		// Last event (upper bits, offset by one) and state (low 3 bits) packed into one atomic value
		private AtomicInteger pairValue;
		
		Socket_InputStreamUnavailableMonitor() {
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
			// With event ids up to 5 and states up to 4, the packed value never exceeds (6 << 3) |
			// 4 = 52.
			return ((lastEvent + 1) << 3) | state;
		}
		
		private final int handleEvent(final int eventId, final int[] table) {
			int nextstate, oldstate, oldpairvalue, nextpairvalue;
			// A failed compareAndSet means another thread moved the state first, so the lookup
			// repeats on the new value.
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
		// State 4 maps to 4 in every table, so once failed, every later event sets the flag again.
		Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail = (nextstate == 4);
		return true;
	}

		   	final boolean Prop_1_event_create_unconnected(Socket sock) {
															final int nextstate = handleEvent(1, Prop_1_transition_create_unconnected);
		Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail = (nextstate == 4);
		return true;
	}

		   	final boolean Prop_1_event_connect(Socket sock) {
															final int nextstate = handleEvent(2, Prop_1_transition_connect);
		Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail = (nextstate == 4);
		return true;
	}

		   	final boolean Prop_1_event_get(Socket sock) {
															final int nextstate = handleEvent(3, Prop_1_transition_get);
		Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail = (nextstate == 4);
		return true;
	}

		   	final boolean Prop_1_event_close(Socket sock) {
															final int nextstate = handleEvent(4, Prop_1_transition_close);
		Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail = (nextstate == 4);
		return true;
	}

		   	final boolean Prop_1_event_shutdown(Socket sock) {
															final int nextstate = handleEvent(5, Prop_1_transition_shutdown);
		Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail = (nextstate == 4);
		return true;
	}

// Handlers
	final void Prop_1_handler_fail(){
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Socket_InputStreamUnavailable has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Socket_InputStreamUnavailable.html");

		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "An input stream is unavailable if the socket is closed, is not connected, or the socket input has been shutdown.");
	}


	public static int getNumberOfEvents() {
		return 6;
	}

	public static int getNumberOfStates() {
		return 5;
	}

	final void reset() {
		// Only the automaton and the fail flag restart; alive_parameters_0 keeps its value.
		pairValue.set(calculatePairValue(-1, 0));
		Socket_InputStreamUnavailableMonitor_Prop_1_Category_fail = false;
	}

	boolean alive_parameters_0 = true;


@Override
   protected final void terminateInternal(int idnum) {
   final int lastevent = getLastEvent();
		// There is one parameter flag, so idnum 0 clears it and any other idnum leaves it set.
		switch(idnum){
			case 0:
	alive_parameters_0 = false;
	break;
		}
		// Every recorded event id leads to the same check, ending the monitor once the flag is
		// cleared; with no event yet (-1) it returns without ending.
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
					case 4:
if(!(alive_parameters_0)){
	RVM_terminated = true;
	return;
}
	break;
					case 5:
if(!(alive_parameters_0)){
	RVM_terminated = true;
	return;
}
	break;
				}
}
}
