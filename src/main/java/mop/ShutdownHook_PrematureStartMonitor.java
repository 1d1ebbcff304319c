/*
 * Sets an err flag when a userstart event follows a good registration, or when the first
 * registration is of a thread no longer in the NEW state. The state and the last event share one
 * AtomicInteger that handleEvent steps by compare-and-set. Each event method applies its table and
 * sets the err flag when the result is err, and the caller then calls Prop_1_handler_err.
 * Registration is split by the thread's state: NEW threads take good_register and any other takes
 * bad_register. terminateInternal marks the monitor terminated once parameter 0 is reported dead
 * after a good_register or unregister.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.concurrent.atomic.AtomicInteger;

class ShutdownHook_PrematureStartMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject  {
	protected Object clone() {
		try {
			ShutdownHook_PrematureStartMonitor ret = (ShutdownHook_PrematureStartMonitor) super.clone();
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	// Declarations for the Constants
	final static int Prop_1_State_unknown = 0;
	final static int Prop_1_State_err = 1;
	final static int Prop_1_State_registered = 2;
	final static int Prop_1_State_unreachable = 3;

 
	// Declarations for the Transitions
	static final int[] Prop_1_transition_good_register = new int[] { Prop_1_State_registered, Prop_1_State_unreachable, Prop_1_State_unreachable, Prop_1_State_unreachable };
	static final int[] Prop_1_transition_bad_register = new int[] { Prop_1_State_err, Prop_1_State_unreachable, Prop_1_State_unreachable, Prop_1_State_unreachable };
	static final int[] Prop_1_transition_unregister = new int[] { Prop_1_State_unreachable, Prop_1_State_unreachable, Prop_1_State_unknown, Prop_1_State_unreachable };
	/**
	 * Registered (2) goes to err (1) on userstart; every table sends err to unreachable, which
	 * never leaves, so err is flagged at most once until reset.
	 */
	static final int[] Prop_1_transition_userstart = new int[] { Prop_1_State_unreachable, Prop_1_State_unreachable, Prop_1_State_err, Prop_1_State_unreachable };

	// Declarations for the Categories 
	volatile boolean ShutdownHook_PrematureStartMonitor_Prop_1_Category_err = false;

	// Declarations for the Events
	final static int Prop_1_event_good_register = 0;
	final static int Prop_1_event_bad_register = 1;
	final static int Prop_1_event_unregister = 2;
	final static int Prop_1_event_userstart = 3;

	/* The followings are used for computing state/event pair atomically */
	private AtomicInteger pairValue = new AtomicInteger(calculatePairValue(-1, Prop_1_State_unknown) );

	public final int getState() { return getState(pairValue.get()); }

	public final int getLastEvent() { return getLastEvent(pairValue.get()); }

	/**
	 * Two low bits hold states 0 to 3; example: bad_register (1) into err (1) packs to (2 << 2) |
	 * 1 = 9, read back as state 9 & 3 = 1 and event (9 >> 2) - 1 = 1.
	 */
	private final int getState(int pairValue) {  return pairValue & ((1<<2)-1); }

	private final int getLastEvent(int pairValue) { return (pairValue >> 2) - 1; }
	
	private final int calculatePairValue(int lastEvent, int state) {
		return ((lastEvent+1) << 2) | state;
	}
	
	private final int handleEvent(final int eventId, final int[] transition ) {
		int oldpairvalue, oldstate, nextstate, nextpairvalue ;
		do {
		    oldpairvalue = pairValue.get() ;
                    oldstate = getState(oldpairvalue) ;
		    nextstate = transition[oldstate] ;
		    nextpairvalue = calculatePairValue(eventId, nextstate) ;
		} while (!pairValue.compareAndSet(oldpairvalue, nextpairvalue)) ;
		return nextstate ; 
	}
		
 
	// Declarations for the Binders
boolean alive_parameters_0 = true ;

	// Declarations for the Events
	final boolean Prop_1_event_good_register(Thread t) {
			// A thread past NEW returns false with no transition; the set reads the flag only when
			// this returns true.
			if (t.getState() != Thread.State.NEW) return false ;

	    int nextstate = handleEvent(Prop_1_event_good_register, Prop_1_transition_good_register) ;

	    ShutdownHook_PrematureStartMonitor_Prop_1_Category_err = (nextstate == Prop_1_State_err) ;

		return true;
	}

	final boolean Prop_1_event_bad_register(Thread t) {
			// The mirror check, so for a given reading of the thread's state exactly one register
			// method handles it.
			if (t.getState() == Thread.State.NEW) return false ;

	    int nextstate = handleEvent(Prop_1_event_bad_register, Prop_1_transition_bad_register) ;

	    ShutdownHook_PrematureStartMonitor_Prop_1_Category_err = (nextstate == Prop_1_State_err) ;

		return true;
	}

	final boolean Prop_1_event_unregister(Thread t) {

	    int nextstate = handleEvent(Prop_1_event_unregister, Prop_1_transition_unregister) ;

	    ShutdownHook_PrematureStartMonitor_Prop_1_Category_err = (nextstate == Prop_1_State_err) ;

		return true;
	}

	final boolean Prop_1_event_userstart(Thread t) {

	    int nextstate = handleEvent(Prop_1_event_userstart, Prop_1_transition_userstart) ;

	    ShutdownHook_PrematureStartMonitor_Prop_1_Category_err = (nextstate == Prop_1_State_err) ;

		return true;
	}



	// Automaton Handlers
	final void Prop_1_handler_err()
    { RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ShutdownHook_PrematureStart has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ShutdownHook_PrematureStart.html"); RVMLogging.out.println(RVMLogging.Level.CRITICAL, "A virtual-machine shutdown hook has been started by the user code."); }
 
	public static int getNumberOfEvents() { return 4; }
	public static int getNumberOfStates() { return 4; }

	// Main reset function
	final void reset() {
		pairValue.set(calculatePairValue(-1, Prop_1_State_unknown));
		ShutdownHook_PrematureStartMonitor_Prop_1_Category_err = false;
	}

	protected final void terminateInternal(int idnum) { 
        int lastevent = getLastEvent() ;
		// idnum 0 clears the binder flag before the last event is examined, so the checks below
		// see it.
		switch(idnum){
			case 0:
				alive_parameters_0 = false ;
				break ;
		}
		switch(lastevent) {
			// After good_register or unregister the monitor is terminated once binder 0 is dead;
			// after bad_register or userstart, or with no event yet (-1 matches no case), it is
			// not terminated here.
			case Prop_1_event_good_register:
				if(!alive_parameters_0) {
					 
				RVM_terminated = true;
				return;
				}
				break ;
			case Prop_1_event_bad_register:
				break ;
			case Prop_1_event_unregister:
				if(!alive_parameters_0) {
					 
				RVM_terminated = true;
				return;
				}
				break ;
			case Prop_1_event_userstart:
				break ;
		}
	}
}
