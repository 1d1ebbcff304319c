/*
 * Reports use of a Dictionary once per monitor. The first use event moves the automaton from state
 * 0 to the match state 1; later uses move it to state 2, which stays silent. State and last event
 * share one AtomicInteger advanced by compare-and-set. The owning set reads the volatile match
 * flag after each event and calls Prop_1_handler_match. terminateInternal never marks the monitor
 * terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.Dictionary;
import java.util.concurrent.atomic.AtomicInteger;

class Dictionary_ObsoleteMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
    protected Object clone() {
        try {
            // The clone receives its own AtomicInteger, copied from the current value, so the two
            // monitors advance independently.
            Dictionary_ObsoleteMonitor ret = (Dictionary_ObsoleteMonitor) super.clone();

            ret.pairValue = new AtomicInteger(pairValue.get());
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /**
     * Example: the first use goes from state 0 to 1 with the flag true, so the handler runs. Later
     * uses go from 1 to 2 and from 2 to 2 with the flag false.
     */
    final static int[] Prop_1_transition_use = { 1 , 2 , 2 };
    volatile boolean Dictionary_ObsoleteMonitor_Prop_1_Category_match = false;
    /**
     * Two low bits for the state (0 to 2) and the last event plus one above them. (-1, 0) encodes
     * to 0; after the first use (0, 1) gives 5, and after the second (0, 2) gives 6.
     */
    private AtomicInteger pairValue = new AtomicInteger(calculatePairValue(-1, 0));

    public final int getState() { return getState(pairValue.get()); }
    public final int getLastEvent() { return getLastEvent(pairValue.get()); }
    private final int getState(int pairValue) { return pairValue & 3; }
    private final int getLastEvent(int pairValue) { return (pairValue >> 2) - 1; }
    private final int calculatePairValue(int lastEvent, int state) { return ((lastEvent + 1) << 2) | state; }

    private final int handleEvent(int eventId, int[] table) {
        int oldpairvalue;
        int nextstate;
        int nextpairvalue;
        // The loop retries with a fresh read whenever compareAndSet finds pairValue changed by
        // another thread, so no concurrent use is lost.
        do {
            oldpairvalue = pairValue.get();
            int oldstate = getState(oldpairvalue);
            nextstate = table[oldstate];
            nextpairvalue = calculatePairValue(eventId, nextstate);
        }
         while(!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
        return nextstate;
    }

    final boolean Prop_1_event_use(final Dictionary d) {

        int nextstate = handleEvent(0, Prop_1_transition_use);
        // Only a transition into state 1 sets the flag, which makes the report fire on the first
        // use alone.
        Dictionary_ObsoleteMonitor_Prop_1_Category_match = nextstate == 1;
        return true;
    }

    final void Prop_1_handler_match() {
        RVMLogging.out.println(Level.CRITICAL, "Specification Dictionary_Obsolete has been violated on line " +
          ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at " +
          "http://runtimeverification.com/monitor/annotated-java/Dictionary_Obsolete.html");
        RVMLogging.out.println(Level.CRITICAL, "The Dictionary class is obsolete. New implementations should implement the Map interface.");// end of handler 1
    }

    /**
     * Returning to encoded (-1, 0) with the flag cleared means the next use reports again.
     */
    final void reset() {
        pairValue.set(calculatePairValue(-1, 0));
        Dictionary_ObsoleteMonitor_Prop_1_Category_match = false;
    }

    /**
     * Both last-event cases return without setting RVM_terminated, so idnum has no effect and the
     * monitor stays live.
     */
    protected final void terminateInternal(int idnum) {
        int lastevent = getLastEvent();
        switch(lastevent) {
            case -1:
            return;
            //use
            case 0: 
            return;
        }
        return;
    }

    public static int getNumberOfEvents() {
        return 1;
    }

    public static int getNumberOfStates() {
        return 3;
    }
}
