/*
 * Runs the same packed, table-driven state machine for a watched PipedOutputStream, with write as
 * the checked operation. Each Prop_1_event_* method passes its id and row to handleEvent, which
 * swaps the AtomicInteger by compare-and-set and returns the next state; the method then sets the
 * volatile fail flag when that state is 3. PipedOutputStream_UnconnectedWriteMonitor_Set reads
 * that flag after each delivery and calls Prop_1_handler_fail. Here create_io leads from 0 to 2
 * and create_oi from 1 to 2, the reverse of the input-stream monitor.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.io.PipedOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

class PipedOutputStream_UnconnectedWriteMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	
	@Override
	protected Object clone() {  
		try { 
			PipedOutputStream_UnconnectedWriteMonitor ret = (PipedOutputStream_UnconnectedWriteMonitor) super.clone();
			// Without its own AtomicInteger the shallow copy would share state with the original.
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) { 
			// Wrapping the checked exception keeps clone free of a throws clause.
			throw new InternalError(e.toString());
		} 
	}
	
	//event create after anything
	final static int[] Prop_1_transition_create =
	{1, 3, 3, 3};

	//event create_io after anything
	final static int[] Prop_1_transition_create_io =
	{2, 3, 3, 3};

	//event create_oi after anything
	final static int[] Prop_1_transition_create_oi =
	{3, 2, 3, 3};

	//event connect1 after anything
	final static int[] Prop_1_transition_connect1 =
	{3, 2, 3, 3};

	//event connect2 after anything
	final static int[] Prop_1_transition_connect2 =
	{3, 2, 3, 3};

	//event write after anything
	final static int[] Prop_1_transition_write =
	{3, 3, 2, 3};

	/**
	 * Each event overwrites this with whether it ended in state 3; because no table leaves 3, it
	 * stays true until reset.
	 */
	volatile boolean PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail = false;

	/**
	 * Upper bits hold last event id plus one, low two bits the state; one int lets a single
	 * compareAndSet move both.
	 */
	private AtomicInteger pairValue;

	PipedOutputStream_UnconnectedWriteMonitor() {
		// Packs to 0: no event seen, state 0.
		pairValue = new AtomicInteger(calculatePairValue(-1, 0));
	}
	
	
	final public int getLastEvent() {
		return getLastEvent(pairValue.get());
	}

	final public int getState() {
		return getState(pairValue.get());
	}

	final private int getState(int pairValue) {
		// Masks the two state bits, giving 0 to 3.
		return pairValue & 3;
	}
	
	final private int getLastEvent(int pairValue) {
		// The stored id is the event id plus one; this returns the event id, and -1 when no event
		// has happened yet.
		return (pairValue >> 2) - 1;				
	}
	
	final private int calculatePairValue(int lastEvent, int state) {
		// Example: create_io (id 1) from state 0 moves to state 2 and packs as (2 << 2) | 2 = 10.
		return ( (lastEvent + 1) << 2 | state) ;
	}
	

	/**
	 * If compareAndSet fails because another thread wrote first, the loop rereads and recomputes
	 * from the new state, so no update is lost. Example: state 2 with write's row {3, 3, 2, 3}
	 * gives 2.
	 */
	final private int handleEvent(int eventId, int[] table) {
		int oldpairvalue =0, nextstate =0, nextpairvalue =0;
		do {
			oldpairvalue = pairValue.get();
			int oldstate = getState(oldpairvalue);
			//determine the next state
			nextstate = table[oldstate];
			//obtain the new pair value based on last event and the current state			
			nextpairvalue = calculatePairValue(eventId, nextstate);
		} while(!pairValue.compareAndSet(oldpairvalue, nextpairvalue)); //continue if the monitor state has been changed.

		return nextstate;
	}
	
	
	/**
	 * Ids 0 to 5 follow the order counted by getNumberOfEvents; the return value is always true.
	 */
	final boolean Prop_1_event_create(PipedOutputStream o) {
		int nextstate = handleEvent(0, Prop_1_transition_create);
		PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail = nextstate == 3;
		
		return true;
	}
	
	final boolean Prop_1_event_create_io(PipedOutputStream o) {
		int nextstate = handleEvent(1, Prop_1_transition_create_io);
		PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail = nextstate == 3;
		
		return true;
	}
	
	final boolean Prop_1_event_create_oi(PipedOutputStream o) {
		int nextstate = handleEvent(2, Prop_1_transition_create_oi);
		PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail = nextstate == 3;
		
		return true;
	}
	
	final boolean Prop_1_event_connect1(PipedOutputStream o) {
		int nextstate = handleEvent(3, Prop_1_transition_connect1);
		PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail = nextstate == 3;
		
		return true;
	}
	
	final boolean Prop_1_event_connect2(PipedOutputStream o) {
		int nextstate = handleEvent(4, Prop_1_transition_connect2);
		PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail = nextstate == 3;
		
		return true;
	}
	
	/**
	 * Write is the only event that keeps state 2; from state 0 or 1 it leads to 3 and sets the
	 * flag.
	 */
	final boolean Prop_1_event_write(PipedOutputStream o) {
		int nextstate = handleEvent(5, Prop_1_transition_write);
		PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail = nextstate == 3;
		
		return true;
	}
	
	/**
	 * Only logs; the monitor keeps state 3, so later events log again.
	 */
	final void Prop_1_handler_fail() {
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "PipedOutputStream_UnconnectedWrite" + " has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at " + "http://runtimeverification.com/monitor/annotated-java/"+"PipedOutputStream_UnconnectedWrite"+".html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "An unconnected PipedOutputStream performed write() operation.");
	}
	final void reset() {
		// Restores the constructor's value 0 and clears the fail flag.
		pairValue.set(calculatePairValue(-1, 0));
		PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail = false;
	}

	/**
	 * Set false by terminateInternal(0) and never restored in this class.
	 */
	boolean alive_parameters_0 = true;

	protected final void terminateInternal(int idnum) {
		int lastEvent = getLastEvent();
		// Any idnum other than 0 leaves the flag as it is.
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
		}
		switch(lastEvent) {
			// lastEvent is the event id, so these cases are the event ids.
			case -1:
			return;
			// For each id 0 to 5 alike, a dead parameter 0 marks the monitor terminated; otherwise
			// nothing changes.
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
			case 5:
			if(!alive_parameters_0) {
				RVM_terminated = true;
				return;
			}
			break;
		}
		return;
	}
	/**
	 * Counts event ids 0 to 5; getNumberOfStates counts the four table entries.
	 */
	public static int getNumberOfEvents() {
		return 6;
	}
	public static int getNumberOfStates() {
		return 4;
	}
}
