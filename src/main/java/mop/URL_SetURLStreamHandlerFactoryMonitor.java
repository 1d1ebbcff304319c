/*
 * Runs a four-state table over a single "set" event and flags a match once the event has been seen
 * more than once. The current state and the last event id are packed into one AtomicInteger. A
 * compare-and-set loop updates that value, so concurrent events cannot lose a transition. The
 * owning set reads the volatile match flag after each event and calls the match handler when it is
 * true.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.concurrent.atomic.AtomicInteger;

class URL_SetURLStreamHandlerFactoryMonitor extends AbstractAtomicMonitor  implements Cloneable, RVMObject {
    protected Object clone() {
        try {
            // The clone gets its own AtomicInteger; otherwise the original and the copy would
            // share and race on one packed state.
            URL_SetURLStreamHandlerFactoryMonitor ret = (URL_SetURLStreamHandlerFactoryMonitor) super.clone();
            ret.pairValue = new AtomicInteger(pairValue.get());
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /**
     * The table is indexed by the current state: 0→1, 1→2, 2→2, 3→3. The first set leaves the
     * monitor in state 1 with no match, and the second and every later set reach state 2, which is
     * a match.
     */
    static final int [] Prop_1_transition_set =     {1, 2, 2, 3};
    //set to true whenever the ere matches
    volatile boolean URL_SetURLStreamHandlerFactoryMonitor_Prop_1_Category_match  = false;
    
        
	/**
	 * The low two bits hold the state and the upper bits hold the last event id plus one. For
	 * example, state 2 after event 0 packs to (1<<2)|2 = 6.
	 */
	private AtomicInteger pairValue;
	
	URL_SetURLStreamHandlerFactoryMonitor(){
		pairValue = new AtomicInteger(calculatePairValue(-1, 0));
	}
	
	public final int getState() {
		return getState(pairValue.get());
	}
	
	public final int getLastEvent() {
		return getLastEvent(pairValue.get());
	}
	
	private final int getState(int pairValue){
		return pairValue & 0x3;
	}
	
	private final int getLastEvent(int pairValue){
		// For example, 6 >> 2 = 1 gives a last event of 0, and 0 >> 2 = 0 gives -1, meaning no
		// event yet.
		return (pairValue >> 2) - 1;
	}
		
	private final int calculatePairValue(int lastEvent, int state) {
		// Adding one lets -1 (no event) encode as zero, so the initial pair of (-1, 0) is the
		// integer 0.
		return ((lastEvent + 1) << 2) | state;
	}
	
	private final int handleEvent(int eventId, final int[] table){
		int oldpairvalue, nextstate, nextpairvalue;
		// Reads the value, computes the next packed value, and retries if another thread changed
		// it in between. This keeps the state and the last event consistent with each other.
		do {
			oldpairvalue = pairValue.get();
			int oldstate = getState(oldpairvalue);
			nextstate = table[oldstate];
			nextpairvalue = calculatePairValue(eventId, nextstate);
		} while(!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
		return nextstate;
	}	
 
    //event set
    final boolean Prop_1_event_set() {
		final int nextstate = handleEvent(0, Prop_1_transition_set); 
        // The flag is written after the compare-and-set succeeds, so it is set separately from the
        // transition itself.
        URL_SetURLStreamHandlerFactoryMonitor_Prop_1_Category_match  = (nextstate == 2);       
        return true;
    }		




    final void Prop_1_handler_match() {

        RVMLogging.out.println(RVMLogging.Level.CRITICAL
            , "Specification " + "URL_SetURLStreamHandlerFactory" + " has been violated" + " on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/URL_SetURLStreamHandlerFactory.html");

		    
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "URL.setURLStreamHandlerFactory() can be called at most once in a given Java Virtual Machine.");
    
    }
    




    /**
     * Resets to packed value 0 (no event, state 0) and clears the match flag.
     */
    final void reset() {

        //reset all propositional states
		pairValue.set(calculatePairValue(-1, 0));
        URL_SetURLStreamHandlerFactoryMonitor_Prop_1_Category_match  = false;
    }

    /**
     * Both possible last-event values return, so this method never marks the monitor terminated.
     */
    protected final void terminateInternal(int idnum) {
		final int lastEvent = getLastEvent();
        switch(lastEvent) {
            case -1:
                
                return;
            case 0:
                return;
        }
    }   
	

    public static int getNumberOfEvents() {
        return 1;
    }

    public static int getNumberOfStates() {
        return 4;
    }

}
