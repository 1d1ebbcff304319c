/*
 * Checks that reset() after mark(limit) comes only while the bytes read since the mark stay within
 * the limit. Each monitor keeps the counters limit and rest beside a three-state table machine
 * packed into one atomic integer. Mark loads both counters, and reads lower rest and record the
 * line of any read that drives it below zero. The two reset events are guarded by the sign of
 * rest. A reset after rest has gone negative moves the machine to state 1 and sets the match flag;
 * the set then calls the handler, which prints the recorded read line.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("all")
class InputStream_ReadAheadLimitMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	

	/**
	 * Gives the clone its own AtomicInteger; limit, rest and LOC are primitives or an immutable
	 * string, so Object.clone copies them as needed.
	 */
	protected Object clone() {
		try {
            InputStream_ReadAheadLimitMonitor ret = (InputStream_ReadAheadLimitMonitor) super.clone();
            ret.pairValue = new AtomicInteger(pairValue.get());
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
		}
	}

	
	/**
	 * limit is the read-ahead allowance from the last mark; rest is what is left of it and goes
	 * negative once reads pass it.
	 */
	int limit = 0;
	int rest = 0;
	
	//set when a read passes the read-ahead limit
	String LOC = null;
	
	/**
	 * All five tables are indexed by current state. From start state 0, mark, reads and goodreset
	 * stay in 0, and badreset goes to 1, the match state. In 1 a further badreset stays in 1 and
	 * any other event goes to 2; state 2 absorbs all events.
	 */
	static final int [] Prop_1_transition_mark = new int[3];
	static final int [] Prop_1_transition_read1 = new int[3];
	static final int [] Prop_1_transition_readn = new int[3];
	static final int [] Prop_1_transition_badreset = new int[3];
	static final int [] Prop_1_transition_goodreset = new int[3];
	static {
	
		// state transition to monitor mark
		Prop_1_transition_mark[0] = 0;
		Prop_1_transition_mark[1] = 2;
		Prop_1_transition_mark[2] = 2;
	
		// state transition to monitor read1
		Prop_1_transition_read1[0] = 0;
		Prop_1_transition_read1[1] = 2;
		Prop_1_transition_read1[2] = 2;
	
		// state transition to monitor readn
		Prop_1_transition_readn[0] = 0;
		Prop_1_transition_readn[1] = 2;
		Prop_1_transition_readn[2] = 2;
	
		// state transition to monitor badreset
		Prop_1_transition_badreset[0] = 1;
		Prop_1_transition_badreset[1] = 1;
		Prop_1_transition_badreset[2] = 2;
	
		// state transition to monitor goodreset
		Prop_1_transition_goodreset[0] = 0;
		Prop_1_transition_goodreset[1] = 2;
		Prop_1_transition_goodreset[2] = 2;
	
	}
	
	/**
	 * True only when the latest handled event left state 1; guarded events that return false leave
	 * it as it was.
	 */
	volatile boolean InputStream_ReadAheadLimitMonitor_Prop_1_Category_match;

	
	InputStream_ReadAheadLimitMonitor() {
		this.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match = false;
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
		return (pairValue >> 2) - 1;
	}

	/**
	 * e.g. lastEvent 3 (badreset) and nextState 1 pack to 4<<2 | 1 = 17.
	 */
	private final int calculatePairValue(int lastEvent, int nextState) {
		return (lastEvent+1) << 2 | nextState;
	}

	/**
	 * Retries the table step until compareAndSet succeeds, so concurrent events each apply once to
	 * the packed value.
	 */
	private final int handleEvent(int eventId, int[] transitionTable) {
		int oldstate;
		int newstate;
		int oldpairvalue;
		int newpairvalue;
		do {
			oldpairvalue = pairValue.get();
			// extract oldstate from oldpairvalue
			oldstate = getState(oldpairvalue);
			// calculate newstate
			newstate = transitionTable[oldstate];
			// eventId is the event to be processed
			newpairvalue = calculatePairValue(eventId, newstate);
		} while (!pairValue.compareAndSet(oldpairvalue, newpairvalue));
		
		return newstate;
		
	}

	public static int getNumberOfEvents() {
		return 5;
	}

	// Internal storage for lastEvent and state.
	// pairValue & 3 (low two bits) = state
	// pairValue >> 2 = lastEvent+1
	private AtomicInteger pairValue;

	

	/**
	 * Sets limit and rest to l before the transition; e.g. mark(10) gives limit 10 and rest 10.
	 */
	final boolean Prop_1_event_mark(InputStream i, int l) {
		
		//update rest
					limit = l;
					rest = l;
				

		int nextstate = handleEvent(0, Prop_1_transition_mark);
		this.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match = nextstate == 1;
		
		return true;
	}

	

	final boolean Prop_1_event_read1(InputStream i, int n) {
		
		//update rest
					if (n != -1) {
						rest--;
						if(rest < 0 )
							LOC = ViolationRecorder.getLineOfCode();
					}
				

		int nextstate = handleEvent(1, Prop_1_transition_read1);
		this.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match = nextstate == 1;
		
		return true;
	}

	

	final boolean Prop_1_event_readn(InputStream i, int n) {
		
		//update rest
					if (n != -1) {
						// Subtracts the bytes read; e.g. rest 2 and n 4 give -2, which is below
						// zero, so the line is recorded.
						rest -= n;
						if(rest < 0)
							LOC = ViolationRecorder.getLineOfCode();
					}
				

		int nextstate = handleEvent(2, Prop_1_transition_readn);
		this.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match = nextstate == 1;
		
		return true;
	}

	

	final boolean Prop_1_event_badreset(InputStream i) {
		
					//condition to be evaluated before transition
					if(rest >= 0)
						return false;
					limit = 0;
					rest = 0;
				

		int nextstate = handleEvent(3, Prop_1_transition_badreset);
		this.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match = nextstate == 1;
		
		return true;
	}

	

	final boolean Prop_1_event_goodreset(InputStream i) {
		
					//condition to be evaluated before transition
					if(rest < 0 )
						return false;
					rest = limit;
				

		int nextstate = handleEvent(4, Prop_1_transition_goodreset);
		this.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match = nextstate == 1;
		
		return true;
	}

	
	// handlers
	
	final void Prop_1_handler_match() {
			RVMLogging.out.println(RVMLogging.Level.CRITICAL,"Specification InputStream_ReadAheadLimit has been violated on line "+ViolationRecorder.getLineOfCode()+". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/InputStream_ReadAheadLimit.html");
			
					RVMLogging.out.println(RVMLogging.Level.CRITICAL,"The position mark has been invalidated.");
				// LOC is non-null only after some read drove rest below zero.
				if (LOC != null) {
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, "read() at line " + LOC + " invalidated the mark.");
				}
	}

	// reset

	
	final void reset() {
		// Clears state and flag; limit, rest and LOC are left untouched.
		this.pairValue.set(calculatePairValue(-1, 0));
		this.InputStream_ReadAheadLimitMonitor_Prop_1_Category_match = false;
	}

	// termination methods
	
	// For coenable set
	boolean alive_parameters_0 = true;
	
	/**
	 * A dead parameter plus any of the five events seen terminates the monitor; with no event seen
	 * it is kept.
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
			case 2:
				if(!alive_parameters_0) {
					RVM_terminated = true;
					return;
				}
			break;
			case 3:
				if(!alive_parameters_0) {
					RVM_terminated = true;
					return;
				}
			break;
			case 4:
				if(!alive_parameters_0) {
					RVM_terminated = true;
					return;
				}
			break;
		}
		return;
	}
	

	public static int getNumberOfStates() {
		return 3;
	}
}
