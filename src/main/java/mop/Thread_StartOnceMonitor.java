/*
 * Counts the starts of one thread with an automaton and logs a warning when the thread is started
 * a second time. Its single event goes through the same packed AtomicInteger and compare-and-set
 * loop as the other atomic monitors. The match flag it sets is what a caller checks before calling
 * the handler.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.concurrent.atomic.AtomicInteger;

class Thread_StartOnceMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
	
	protected Object clone() {		
		try {			
			Thread_StartOnceMonitor ret = (Thread_StartOnceMonitor)super.clone();			
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;		
		} catch (CloneNotSupportedException e) {						
			// this should not happen			
			throw new InternalError(e.toString());
		}
	}
	
	/**
	 * The first start moves state 0 to 1; any later start lands in or stays in state 2, so the
	 * second, third and later starts all match.
	 */
	static final int[] Prop_1_transition_start = {1, 2, 2, 3}; 

	volatile boolean Thread_StartOnceMonitor_Prop_1_Category_match = false;

	private AtomicInteger pairValue;

	Thread_StartOnceMonitor() {
		this.pairValue = new AtomicInteger(calculatePairValue(-1, 0));
	}

	@Override
	public final int getState() {
		return getState(this.pairValue.get());
	}

	@Override
	public final int getLastEvent() {
		return getLastEvent(this.pairValue.get());
	}

	// a pair value is composed as follows:
	// pairvalue = (lastevent + 1) * 4 + state
	// if lastevent == -1, it is the initial pair value.

	private final int getState(final int pairValue) {
		return pairValue & 0x03;
	}

	private final int getLastEvent(final int pairValue) {
		// Arithmetic shift; the initial value 0 gives (0 >> 2) - 1 = -1, meaning no event yet.
		return (pairValue >> 2) - 1;
	}

	private final int calculatePairValue(final int lastevent, final int state) {
		return (((lastevent + 1) << 2) | state);
	}

	private final int handleEvent(final int eventId, final int []transition) {
		int oldpairvalue, oldstate, nextstate, nextpairvalue;
		do {
			oldpairvalue = this.pairValue.get();
			oldstate = getState(oldpairvalue);
			nextstate = transition[oldstate];
			nextpairvalue = calculatePairValue(eventId, nextstate);
		} while (!this.pairValue.compareAndSet(oldpairvalue, nextpairvalue));
		return nextstate;
	}

	final boolean Prop_1_event_start(final Thread t)
	{
		// Example: the first start stores ((0 + 1) << 2) | 1 = 5, the second stores ((0 + 1) << 2)
		// | 2 = 6, and getState(6) = 6 & 3 = 2.
		int nextstate = handleEvent(0, Prop_1_transition_start);
		Thread_StartOnceMonitor_Prop_1_Category_match = nextstate == 2;

		return true;
	}

	final void Prop_1_handler_match() {

		RVMLogging.out.println(RVMLogging.Level.WARNING, "Specification Thread_StartOnce has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Thread_StartOnce.html");
		RVMLogging.out.println(RVMLogging.Level.WARNING, "Thread should not be started more than once.");
	}

	/**
	 * Returns to pair value 0 and clears the match flag, so a reset monitor reports again only
	 * after two more starts.
	 */
	final void reset() {
		this.pairValue.set(calculatePairValue(-1, 0));
		Thread_StartOnceMonitor_Prop_1_Category_match = false;
	}

	public static int getNumberOfEvents() { return 1; }
	public static int getNumberOfStates() { return 4; }

	boolean alive_parameters_0 = true;
	
	/**
	 * With only event id 0, the monitor terminates as soon as parameter 0 is gone after at least
	 * one start; before any start it stays alive.
	 */
	protected final void terminateInternal(int idnum) {
		int lastevent = getLastEvent();
		switch(idnum){
			case 0:
				alive_parameters_0 = false;
				break;
		}
		switch(lastevent) {
			case -1:
				return;
			case 0:
				if(!(alive_parameters_0)) {
					RVM_terminated = true;
					return;
				}
				break;
		}
	}
}
