/*
 * Tracks a socket and its input stream through four events: getting the stream, entering and
 * leaving a blocking read, and setting a nonzero timeout. Any out-of-order event, such as setting
 * the timeout while a read is in progress, sends the automaton to the fail state 3. Event methods
 * keep weak references to their arguments, advance one packed atomic state through handleEvent and
 * set the fail flag, and the handler logs and then resets. terminateInternal retires the monitor
 * only after both parameters are dead.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

class Socket_SetTimeoutBeforeBlockingInputMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	@Override
	protected Object clone() {
		try {
			Socket_SetTimeoutBeforeBlockingInputMonitor ret = (Socket_SetTimeoutBeforeBlockingInputMonitor) super.clone();
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
	/**
	 * Each is filled by the first event that supplies that argument and is never replaced; the
	 * weak references let the socket and stream be collected while the monitor lives.
	 */
	WeakReference Ref_sock = null;
	WeakReference Ref_input = null;
	/**
	 * Indexed by the current state: state 1 is reached by getinput or by leave from 2, and state 2
	 * by enter from 1. getinput 0->1, enter 1->2, leave 2->1, set 1->1 passes; getinput, enter,
	 * set 2->3 fails. set, enter or leave before getinput, enter in 2, and leave outside 2 also
	 * fail, and 3 maps to itself everywhere.
	 */
	static final int[] Prop_1_transition_getinput = { 1,1,2,3 };
	static final int[] Prop_1_transition_enter = { 3,2,3,3 };
	static final int[] Prop_1_transition_leave = { 3,3,1,3 };
	static final int[] Prop_1_transition_set = { 3,1,3,3 };
	/**
	 * Volatile and rewritten after every accepted event, so it reflects only the latest
	 * transition.
	 */
	volatile boolean Socket_SetTimeoutBeforeBlockingInputMonitor_Prop_1_Category_fail = false;

	/**
	 * getinput is the only event carrying both parameters, so it alone can fill both references at
	 * once.
	 */
	final boolean Prop_1_event_getinput(java.net.Socket sock, java.io.InputStream input) {
		if(this.Ref_sock == null){
			this.Ref_sock = new WeakReference(sock);
		}
		if(this.Ref_input == null){
			this.Ref_input = new WeakReference(input);
		}
		int nextstate = handleEvent( 0 , Prop_1_transition_getinput);
		this.Socket_SetTimeoutBeforeBlockingInputMonitor_Prop_1_Category_fail = nextstate == 3;
		return true;
	}

	final boolean Prop_1_event_enter(java.io.InputStream input) {
		if(this.Ref_input == null){
			this.Ref_input = new WeakReference(input);
		}
		int nextstate = handleEvent( 1 , Prop_1_transition_enter);
		this.Socket_SetTimeoutBeforeBlockingInputMonitor_Prop_1_Category_fail = nextstate == 3;
		return true;
	}

	final boolean Prop_1_event_leave(java.io.InputStream input) {
		if(this.Ref_input == null){
			this.Ref_input = new WeakReference(input);
		}
		int nextstate = handleEvent( 2 , Prop_1_transition_leave);
		this.Socket_SetTimeoutBeforeBlockingInputMonitor_Prop_1_Category_fail = nextstate == 3;
		return true;
	}

	/**
	 * A zero timeout returns false before the references or the state are touched, so such a call
	 * leaves the automaton unchanged.
	 */
	final boolean Prop_1_event_set(java.net.Socket sock, int timeout) {
		if(!(timeout != 0)){
			return false;
		}
		if(this.Ref_sock == null){
			this.Ref_sock = new WeakReference(sock);
		}
		int nextstate = handleEvent( 3 , Prop_1_transition_set);
		this.Socket_SetTimeoutBeforeBlockingInputMonitor_Prop_1_Category_fail = nextstate == 3;
		return true;
	}

	/**
	 * reset() after logging puts the monitor back at state 0 with no last event and clears the
	 * flag, so later events start a fresh trace instead of staying in state 3.
	 */
	final void Prop_1_handler_fail() {
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "Socket_SetTimeoutBeforeBlockingInput" + " has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at " + "http://runtimeverification.com/monitor/annotated-java/Socket_SetTimeoutBeforeBlockingInput.html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Socket.setSoTimeout() should be set prior to entering the blocking operation.");
		reset();
	}

	final void reset() {
		this.pairValue.set(calculatePairValue( -1, 0));
		this.Socket_SetTimeoutBeforeBlockingInputMonitor_Prop_1_Category_fail = false;
	}

	Socket_SetTimeoutBeforeBlockingInputMonitor() { 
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

	/**
	 * Two state bits. Example: set (event 3) into state 3 packs as (4<<2)|3 = 19; 19 & 3 = 3 and
	 * (19>>2)-1 = 3.
	 */
	private final int getState(final int pairValue) { return pairValue & 0x03; }
	private final int getLastEvent(final int pairValue) { return (pairValue >> 2) - 1; }
	private final int calculatePairValue(final int lastEvent, final int state) { return (((lastEvent+1) << 2) | state); }

	/**
	 * The compare-and-set loop retries until the transition lands on the exact state it was
	 * computed from.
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
	boolean alive_parameters_1 = true;

	/**
	 * Ids 0 and 1 each clear their own flag and break. Termination needs both flags cleared and a
	 * recorded event; after reset() the last event is -1, so a monitor that has just failed
	 * returns early until another event arrives.
	 */
	protected final void terminateInternal(int idnum) {
		switch(idnum){
			case 0:
  			this.alive_parameters_0 = false;  
			break;
			case 1:
  			this.alive_parameters_1 = false;  
			break;
			default:
		}
		int lastEvent = getLastEvent();
		switch(lastEvent) {
			case -1: 
				return;
			case 0: {
				if(!alive_parameters_0 && !alive_parameters_1) {
					RVM_terminated = true;
					return; 
				} 
				break;
			}
			case 1: {
				if(!alive_parameters_0 && !alive_parameters_1) {
					RVM_terminated = true;
					return; 
				} 
				break;
			}
			case 2: {
				if(!alive_parameters_0 && !alive_parameters_1) {
					RVM_terminated = true;
					return; 
				} 
				break;
			}
			case 3: {
				if(!alive_parameters_0 && !alive_parameters_1) {
					RVM_terminated = true;
					return; 
				} 
				break;
			}
		}
		return;
	}

	/**
	 * Four event ids, 0 to 3, and four-entry tables.
	 */
	public static int getNumberOfEvents() { return 4; }
	public static int getNumberOfStates() { return 4; }
}
