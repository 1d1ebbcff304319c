/*
 * Runs a table-driven state machine per watched PipedInputStream: each Prop_1_event_* method hands
 * its event id and transition row to handleEvent, which updates one packed AtomicInteger by
 * compare-and-set and returns the new state. The event method then sets the volatile fail flag
 * when that state is 3, and PipedInputStream_UnconnectedReadMonitor_Set reads the flag right after
 * delivery and calls Prop_1_handler_fail. Every table maps state 3 to 3, so once a monitor fails,
 * each later event raises the flag again. reset and terminateInternal work on the same packed
 * value.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.io.PipedInputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tracks one PipedInputStream through four states: 0 start, 1 after create, 2 connected or created
 * paired, 3 failure. Any event outside the table's allowed moves leads to 3.
 */
class PipedInputStream_UnconnectedReadMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	
	@Override
	protected Object clone() {  
		try { 
			PipedInputStream_UnconnectedReadMonitor ret = (PipedInputStream_UnconnectedReadMonitor) super.clone();
			// super.clone copies fields shallowly, so without a new AtomicInteger the copy and the
			// original would share one state and an event on either would move both.
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) { 
			// The checked exception is rethrown as an error so clone needs no throws clause.
			throw new InternalError(e.toString());
		} 
	}
	
	//event create after anything
	final static int[] Prop_1_transition_create =
	{1, 3, 3, 3};

	//event create_oi after anything
	final static int[] Prop_1_transition_create_oi =
	{2, 3, 3, 3};

	//event create_io after anything
	final static int[] Prop_1_transition_create_io =
	{3, 2, 3, 3};

	//event connect1 after anything
	final static int[] Prop_1_transition_connect1 =
	{3, 2, 3, 3};

	//event connect2 after anything
	final static int[] Prop_1_transition_connect2 =
	{3, 2, 3, 3};

	//event read after anything
	final static int[] Prop_1_transition_read =
	{3, 3, 2, 3};

	/**
	 * Rewritten by every event method from that event's resulting state; since 3 is absorbing,
	 * once true it stays true until reset.
	 */
	volatile boolean PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail = false;

	/**
	 * Holds the last event id plus one above the low two bits and the state in those two bits, so
	 * both change together in one atomic write.
	 */
	private AtomicInteger pairValue;

	PipedInputStream_UnconnectedReadMonitor() {
		// calculatePairValue(-1, 0) is 0, meaning no event yet and state 0.
		pairValue = new AtomicInteger(calculatePairValue(-1, 0));
	}
	
	
	final public int getLastEvent() {
		return getLastEvent(pairValue.get());
	}

	final public int getState() {
		return getState(pairValue.get());
	}

	final private int getState(int pairValue) {
		// Two bits are enough for states 0 to 3.
		return pairValue & 3;
	}
	
	final private int getLastEvent(int pairValue) {
		// Undoes the plus-one shift: (4 << 2 | 2) >> 2 gives 4, so this returns event id 3, and
		// -1 for a fresh monitor.
		return (pairValue >> 2) - 1;				
	}
	
	final private int calculatePairValue(int lastEvent, int state) {
		// Example: read (id 5) leaving state 2 gives (6 << 2) | 2 = 26; adding one first lets the
		// no-event id -1 pack as 0.
		return ( (lastEvent + 1) << 2 | state) ;
	}
	

	/**
	 * Looks up the next state in the given row by the old state and retries if another thread
	 * changed the value between get and compareAndSet, so each event is applied to the state it
	 * read. Example: state 1 with create_oi's row {2, 3, 3, 3} gives 3.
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
	 * Event ids 0 to 5 here match the cases in terminateInternal and getNumberOfEvents; each event
	 * method returns true whatever the resulting state.
	 */
	final boolean Prop_1_event_create(PipedInputStream i) {
		int nextstate = handleEvent(0, Prop_1_transition_create);
		PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail = nextstate == 3;
		
		return true;
	}
	
	final boolean Prop_1_event_create_oi(PipedInputStream i) {
		int nextstate = handleEvent(1, Prop_1_transition_create_oi);
		PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail = nextstate == 3;
		
		return true;
	}
	
	final boolean Prop_1_event_create_io(PipedInputStream i) {
		int nextstate = handleEvent(2, Prop_1_transition_create_io);
		PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail = nextstate == 3;
		
		return true;
	}
	
	final boolean Prop_1_event_connect1(PipedInputStream i) {
		int nextstate = handleEvent(3, Prop_1_transition_connect1);
		PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail = nextstate == 3;
		
		return true;
	}
	
	final boolean Prop_1_event_connect2(PipedInputStream i) {
		int nextstate = handleEvent(4, Prop_1_transition_connect2);
		PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail = nextstate == 3;
		
		return true;
	}
	
	final boolean Prop_1_event_read(PipedInputStream i) {
		int nextstate = handleEvent(5, Prop_1_transition_read);
		PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail = nextstate == 3;
		
		return true;
	}
	
	/**
	 * Logs two CRITICAL messages, the first with the line from ViolationRecorder; it leaves the
	 * state and flag unchanged.
	 */
	final void Prop_1_handler_fail() {
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "PipedInputStream_UnconnectedRead" + " has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at " + "http://runtimeverification.com/monitor/annotated-java/"+"PipedInputStream_UnconnectedRead"+".html");
		RVMLogging.out.println(RVMLogging.Level.CRITICAL, "An unconnected PipedInputStream performed read() operation.");
	}
	final void reset() {
		// Back to the fresh value 0 and a cleared flag, as after construction.
		pairValue.set(calculatePairValue(-1, 0));
		PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail = false;
	}

	/**
	 * Cleared by terminateInternal(0); nothing in this class sets it true again.
	 */
	boolean alive_parameters_0 = true;

	protected final void terminateInternal(int idnum) {
		int lastEvent = getLastEvent();
		// Only idnum 0 changes the flag; other ids go straight to the check below.
		switch(idnum){
			case 0:
			alive_parameters_0 = false;
			break;
		}
		// The value compared here is the result of getLastEvent, the raw event id.
		switch(lastEvent) {
			// A monitor that has seen no event is never marked terminated here.
			case -1:
			return;
			// Every seen event follows the same rule: with parameter 0 dead the monitor is marked
			// terminated; while it is alive the method returns with no change.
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
	 * Six matches event ids 0 to 5; the four states match each table's four entries.
	 */
	public static int getNumberOfEvents() {
		return 6;
	}
	public static int getNumberOfStates() {
		return 4;
	}
}
