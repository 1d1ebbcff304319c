/*
 * Tracks close and manipulate (write or flush) events for one writer through a four-state table
 * and flags a manipulate that follows a close. The state and the last event id share one
 * AtomicInteger, which is updated by a compare-and-set loop. The owning set calls the match
 * handler whenever the volatile flag is true after an event. Once the writer parameter is reported
 * dead after any event, terminateInternal marks the monitor terminated so that sets can drop it.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.io.Writer;
import java.util.concurrent.atomic.AtomicInteger;

class Writer_ManipulateAfterCloseMonitor extends AbstractAtomicMonitor  implements Cloneable, RVMObject {
    protected Object clone() {
        try {
            Writer_ManipulateAfterCloseMonitor ret = (Writer_ManipulateAfterCloseMonitor) super.clone();
            // The clone receives a separate AtomicInteger so it does not share packed state with
            // the original.
            ret.pairValue = new AtomicInteger(pairValue.get());
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /**
     * The manipulate table maps states as 0→3, 1→2, 2→2, 3→3. A manipulate before any close falls
     * into sink state 3, which never matches. A manipulate after a close reaches state 2, which is
     * a match.
     */
    static final int [] Prop_1_transition_manipulate =     {3, 2, 2, 3};
    /**
     * The close table maps states as 0→1, 1→1, 2→3, 3→3. Repeated closes stay in state 1. A close
     * after a match moves to sink state 3.
     */
    static final int [] Prop_1_transition_close =     {1, 1, 3, 3};
    //set to true whenever the ere matches
    volatile boolean Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match  = false;
    
        
	/**
	 * The low two bits hold the state and the upper bits hold the last event id plus one.
	 */
	private AtomicInteger pairValue;
	
	Writer_ManipulateAfterCloseMonitor(){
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
		return (pairValue >> 2) - 1;
	}
		
	private final int calculatePairValue(int lastEvent, int state) {
		return ((lastEvent + 1) << 2) | state;
	}
	
	/**
	 * Retries until no other thread has changed the packed value between the read and the
	 * compare-and-set, so the state and the event id change together.
	 */
	private final int handleEvent(int eventId, final int[] table){
		int oldpairvalue, nextstate, nextpairvalue;
		do {
			oldpairvalue = pairValue.get();
			int oldstate = getState(oldpairvalue);
			nextstate = table[oldstate];
			nextpairvalue = calculatePairValue(eventId, nextstate);
		} while(!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
		return nextstate;
	}	
 
    //event manipulate
    final boolean Prop_1_event_manipulate(Writer w) {
		final int nextstate = handleEvent(0, Prop_1_transition_manipulate); 
        // For example, close followed by write takes the monitor 0→1→2, so the flag becomes true.
        // Write followed by close takes it 0→3→3, so the flag stays false.
        Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match  = (nextstate == 2);       
        return true;
    }		



    //event close
    final boolean Prop_1_event_close(Writer w) {
		// Event id 1 is packed into the upper bits. For example, a close from state 0 stores
		// ((1+1)<<2)|1 = 9.
		final int nextstate = handleEvent(1, Prop_1_transition_close); 
        Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match  = (nextstate == 2);       
        return true;
    }		



    final void Prop_1_handler_match() {

        RVMLogging.out.println(RVMLogging.Level.CRITICAL
            , "Specification " + "Writer_ManipulateAfterClose" + " has been violated" + " on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Writer_ManipulateAfterClose.html");

		    
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "write() or flush() was invoked after close().");
    
    }
    




    /**
     * Returns to packed value 0 (no event, state 0) and clears the match flag.
     */
    final void reset() {

        //reset all propositional states
		pairValue.set(calculatePairValue(-1, 0));
        Writer_ManipulateAfterCloseMonitor_Prop_1_Category_match  = false;
    }

    //alive_parameters_0 tells whether the writer parameter is still alive
    boolean alive_parameters_0 = true;
    /**
     * idnum 0 means the writer parameter is gone. If no event has been recorded yet, the method
     * returns without terminating. After event 0 or event 1, a dead writer sets the terminated
     * flag, which the set's next pass uses to remove the monitor.
     */
    protected final void terminateInternal(int idnum) {
		final int lastEvent = getLastEvent();
        switch(idnum) {

            case 0:
                alive_parameters_0 = false;
                break;
        }
        switch(lastEvent) {
            case -1:
                
                return;
            case 0:
                if (!alive_parameters_0)
                    { RVM_terminated = true; return;}
                break;
            case 1:
                if (!alive_parameters_0)
                    { RVM_terminated = true; return;}
                break;
        }
    }   
	

    /**
     * These counts match the two transition tables and their four-state width.
     */
    public static int getNumberOfEvents() {
        return 2;
    }

    public static int getNumberOfStates() {
        return 4;
    }

}
