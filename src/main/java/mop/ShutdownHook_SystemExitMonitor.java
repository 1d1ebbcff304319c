/*
 * Sets an unsafe flag when an exit event arrives after a thread has been registered and then
 * started. Like the other monitors, it packs the state and the last event into one AtomicInteger
 * stepped by a compare-and-set loop, but its five states need three state bits. Each event method
 * applies its table and sets the unsafe flag when the result is unsafe, and the caller reports it
 * through Prop_1_handler_unsafe. terminateInternal marks the monitor terminated once binder 0 is
 * dead, whatever the last event was.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.concurrent.atomic.AtomicInteger;

class ShutdownHook_SystemExitMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject  {
	protected Object clone() {
		try {
			ShutdownHook_SystemExitMonitor ret = (ShutdownHook_SystemExitMonitor) super.clone();
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

/**
 * Set to true on every exit event before the transition, whatever the state; nothing in this class
 * reads it.
 */
boolean skipEvent = false;


	// Declarations for the Constants
	final static int Prop_1_State_unknown = 0;
	/**
	 * State codes are not in declaration order: registered is 3 and started is 1, and each table's
	 * columns follow the numbers, not the order of the lines.
	 */
	final static int Prop_1_State_registered = 3;
	final static int Prop_1_State_started = 1;
	final static int Prop_1_State_unsafe = 2;
	final static int Prop_1_State_unreachable = 4;

 
	// Declarations for the Transitions
	static final int[] Prop_1_transition_register = new int[] { Prop_1_State_registered, Prop_1_State_unreachable, Prop_1_State_unreachable, Prop_1_State_unreachable, Prop_1_State_unreachable };
	static final int[] Prop_1_transition_unregister = new int[] { Prop_1_State_unreachable, Prop_1_State_unreachable, Prop_1_State_unreachable, Prop_1_State_unknown, Prop_1_State_unreachable };
	/**
	 * Start counts only after register: registered (3) goes to started (1), and every other state
	 * goes to unreachable.
	 */
	static final int[] Prop_1_transition_start = new int[] { Prop_1_State_unreachable, Prop_1_State_unreachable, Prop_1_State_unreachable, Prop_1_State_started, Prop_1_State_unreachable };
	/**
	 * Exit from started (1) or unsafe (2) gives unsafe, so a repeated exit keeps the flag true; an
	 * exit before any start goes to unreachable.
	 */
	static final int[] Prop_1_transition_exit = new int[] { Prop_1_State_unreachable, Prop_1_State_unsafe, Prop_1_State_unsafe, Prop_1_State_unreachable, Prop_1_State_unreachable };

	// Declarations for the Categories 
	volatile boolean ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe = false;

	// Declarations for the Events
	final static int Prop_1_event_register = 0;
	final static int Prop_1_event_unregister = 1;
	final static int Prop_1_event_start = 2;
	final static int Prop_1_event_exit = 3;

	/* The followings are used for computing state/event pair atomically */
	private AtomicInteger pairValue = new AtomicInteger(calculatePairValue(-1, Prop_1_State_unknown) );

	public final int getState() { return getState(pairValue.get()); }

	public final int getLastEvent() { return getLastEvent(pairValue.get()); }

	/**
	 * Three low bits hold states 0 to 4; example: exit (3) into unsafe (2) packs to (4 << 3) | 2 =
	 * 34, read back as 34 & 7 = 2 and (34 >> 3) - 1 = 3.
	 */
	private final int getState(int pairValue) {  return pairValue & ((1<<3)-1); }

	private final int getLastEvent(int pairValue) { return (pairValue >> 3) - 1; }
	
	private final int calculatePairValue(int lastEvent, int state) {
		return ((lastEvent+1) << 3) | state;
	}
	
	private final int handleEvent(final int eventId, final int[] transition ) {
		int oldpairvalue, oldstate, nextstate, nextpairvalue ;
		do {
		    // A failed compareAndSet means another event moved the pair first; the loop retries
		    // from the new state, so each event applies exactly one transition.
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
	final boolean Prop_1_event_register(Thread t) {

	    int nextstate = handleEvent(Prop_1_event_register, Prop_1_transition_register) ;

	    ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe = (nextstate == Prop_1_State_unsafe) ;

		return true;
	}

	final boolean Prop_1_event_unregister(Thread t) {

	    int nextstate = handleEvent(Prop_1_event_unregister, Prop_1_transition_unregister) ;

	    ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe = (nextstate == Prop_1_State_unsafe) ;

		return true;
	}

	final boolean Prop_1_event_start(Thread t) {

	    int nextstate = handleEvent(Prop_1_event_start, Prop_1_transition_start) ;

	    ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe = (nextstate == Prop_1_State_unsafe) ;

		return true;
	}

	final boolean Prop_1_event_exit(Thread t) {
        skipEvent = true;

	    int nextstate = handleEvent(Prop_1_event_exit, Prop_1_transition_exit) ;

	    ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe = (nextstate == Prop_1_State_unsafe) ;

		return true;
	}



	// Automaton Handlers
	final void Prop_1_handler_unsafe()
    { RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ShutdownHook_SystemExit has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ShutdownHook_SystemExit.html"); RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Invoking System.exit() in a shutdown hook was suppressed because it may lead to deadlocks."); }
 
	public static int getNumberOfEvents() { return 4; }
	/**
	 * Five states, 0 through 4, which is why the pair needs three state bits instead of two.
	 */
	public static int getNumberOfStates() { return 5; }

	// Main reset function
	final void reset() {
		pairValue.set(calculatePairValue(-1, Prop_1_State_unknown));
		ShutdownHook_SystemExitMonitor_Prop_1_Category_unsafe = false;
	}

	protected final void terminateInternal(int idnum) { 
        int lastevent = getLastEvent() ;
		// Binder 0 is marked dead first, so the checks below see it.
		switch(idnum){
			case 0:
				alive_parameters_0 = false ;
				break ;
		}
		// Every case marks the monitor terminated once binder 0 is dead; a monitor with no event
		// yet has last event -1, matches no case and is left as it is.
		switch(lastevent) {
			case Prop_1_event_register:
				if(!alive_parameters_0) {
					 
				RVM_terminated = true;
				return;
				}
				break ;
			case Prop_1_event_unregister:
				if(!alive_parameters_0) {
					 
				RVM_terminated = true;
				return;
				}
				break ;
			case Prop_1_event_start:
				if(!alive_parameters_0) {
					 
				RVM_terminated = true;
				return;
				}
				break ;
			case Prop_1_event_exit:
				if(!alive_parameters_0) {
					 
				RVM_terminated = true;
				return;
				}
				break ;
		}
	}
}
