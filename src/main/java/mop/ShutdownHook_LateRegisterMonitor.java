/*
 * Flags a match when a register or unregister event follows a start event for a thread that was
 * passed to register. The automaton's state and the id of the last event are packed into one
 * AtomicInteger, which handleEvent updates with a compare-and-set loop so that each event applies
 * one whole transition. Each event method first updates threadSet, then steps the automaton
 * through its table and sets the match flag when the new state is late. The caller reads that flag
 * and calls Prop_1_handler_match. A start for a thread not in threadSet is ignored.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

class ShutdownHook_LateRegisterMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject  {
	protected Object clone() {
		try {
			ShutdownHook_LateRegisterMonitor ret = (ShutdownHook_LateRegisterMonitor) super.clone();
			ret.pairValue = new AtomicInteger(pairValue.get());
			return ret;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

HashSet<Thread>  threadSet  =  new  HashSet<>(); 

	// Declarations for the Constants
	final static int Prop_1_State_unknown = 0;
	final static int Prop_1_State_registered = 1;
	final static int Prop_1_State_late = 2;
	final static int Prop_1_State_unreachable = 3;

 
	// Declarations for the Transitions
	static final int[] Prop_1_transition_register = new int[] { Prop_1_State_unknown, Prop_1_State_late, Prop_1_State_unreachable, Prop_1_State_unreachable };
	/**
	 * Each table is indexed by the current state; for example, register or unregister from
	 * registered (1) gives late (2), while from unknown (0) they leave the state unchanged, and
	 * from late any event leads to unreachable.
	 */
	static final int[] Prop_1_transition_unregister = new int[] { Prop_1_State_unknown, Prop_1_State_late, Prop_1_State_unreachable, Prop_1_State_unreachable };
	static final int[] Prop_1_transition_start = new int[] { Prop_1_State_registered, Prop_1_State_registered, Prop_1_State_unreachable, Prop_1_State_unreachable };

	// Declarations for the Categories 
	volatile boolean ShutdownHook_LateRegisterMonitor_Prop_1_Category_match = false;

	// Declarations for the Events
	final static int Prop_1_event_register = 0;
	final static int Prop_1_event_unregister = 1;
	final static int Prop_1_event_start = 2;

	/* The followings are used for computing state/event pair atomically */
	private AtomicInteger pairValue = new AtomicInteger(calculatePairValue(-1, Prop_1_State_unknown) );

	public final int getState() { return getState(pairValue.get()); }

	public final int getLastEvent() { return getLastEvent(pairValue.get()); }

	private final int getState(int pairValue) {  return pairValue & ((1<<2)-1); }

	private final int getLastEvent(int pairValue) { return (pairValue >> 2) - 1; }
	
	private final int calculatePairValue(int lastEvent, int state) {
		// Example: last event start (2) with state registered (1) gives (3 << 2) | 1 = 13;
		// getState(13) is 13 & 3 = 1 and getLastEvent(13) is (13 >> 2) - 1 = 2; the initial pair
		// is 0, read back as last event -1.
		return ((lastEvent+1) << 2) | state;
	}
	
	private final int handleEvent(final int eventId, final int[] transition ) {
		int oldpairvalue, oldstate, nextstate, nextpairvalue ;
		do {
		    // If another thread changes pairValue between this read and the compareAndSet, the
		    // loop rereads and recomputes from the new state, so no transition is lost.
		    oldpairvalue = pairValue.get() ;
                    oldstate = getState(oldpairvalue) ;
		    nextstate = transition[oldstate] ;
		    nextpairvalue = calculatePairValue(eventId, nextstate) ;
		} while (!pairValue.compareAndSet(oldpairvalue, nextpairvalue)) ;
		return nextstate ; 
	}
		

	// Declarations for the Events
	final boolean Prop_1_event_register(Thread t) {
	
	threadSet.add(t) ;

	    int nextstate = handleEvent(Prop_1_event_register, Prop_1_transition_register) ;

	    // The flag is rewritten on every handled event, so it is true only for the event that
	    // moved the automaton into late.
	    ShutdownHook_LateRegisterMonitor_Prop_1_Category_match = (nextstate == Prop_1_State_late) ;

		return true;
	}

	final boolean Prop_1_event_unregister(Thread t) {
	
	threadSet.remove(t) ;

	    int nextstate = handleEvent(Prop_1_event_unregister, Prop_1_transition_unregister) ;

	    ShutdownHook_LateRegisterMonitor_Prop_1_Category_match = (nextstate == Prop_1_State_late) ;

		return true;
	}

	final boolean Prop_1_event_start(Thread t) {
		// Returning false leaves both state and flag untouched; the set checks this result before
		// reading the flag.
		if (!threadSet.contains(t)) return false ;

	    int nextstate = handleEvent(Prop_1_event_start, Prop_1_transition_start) ;

	    ShutdownHook_LateRegisterMonitor_Prop_1_Category_match = (nextstate == Prop_1_State_late) ;

		return true;
	}



	// Automaton Handlers
	final void Prop_1_handler_match()
    { RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification ShutdownHook_LateRegister has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ShutdownHook_LateRegister.html"); RVMLogging.out.println(RVMLogging.Level.CRITICAL, "A shutdown hook was registered/unregister after the shutdown sequence had begun."); }
 
	public static int getNumberOfEvents() { return 3; }
	public static int getNumberOfStates() { return 4; }

	// Main reset function
	final void reset() {
		pairValue.set(calculatePairValue(-1, Prop_1_State_unknown));
		ShutdownHook_LateRegisterMonitor_Prop_1_Category_match = false;
	}

	protected final void terminateInternal(int idnum) { 
        // Every case only breaks, so this method never sets RVM_terminated for this monitor.
        int lastevent = getLastEvent() ;
		switch(lastevent) {
			case Prop_1_event_register:
				break ;
			case Prop_1_event_unregister:
				break ;
			case Prop_1_event_start:
				break ;
		}
	}
}
