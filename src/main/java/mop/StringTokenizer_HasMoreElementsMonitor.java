/*
 * Checks the order of three events on one StringTokenizer: a has-next result of true, a has-next
 * result of false, and a next call. A next is reported unless the latest has-next event since the
 * previous next was true. From state 2 a next returns to 0, and from state 0 it goes to violation
 * state 1. State 1 moves to sink 3 on any further event and 3 never leaves, so each monitor
 * reports at most once.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.StringTokenizer;

class StringTokenizer_HasMoreElementsMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {

    protected Object clone() {
        try {
            StringTokenizer_HasMoreElementsMonitor ret = (StringTokenizer_HasMoreElementsMonitor) super.clone();
            // A fresh AtomicInteger keeps the clone from sharing state with the original after the
            // shallow super.clone.
            ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
            return ret;
        } catch (CloneNotSupportedException e) { throw new InternalError(e.toString()); }
    }

    /**
     * A true result moves states 0 and 2 to state 2; states 1 and 3 go to sink 3.
     */
    static final int[] Prop_1_transition_hasnexttrue = new int[4];
    static {
        Prop_1_transition_hasnexttrue[0] = 2;
        Prop_1_transition_hasnexttrue[1] = 3;
        Prop_1_transition_hasnexttrue[2] = 2;
        Prop_1_transition_hasnexttrue[3] = 3;
    }
    /**
     * A false result drops 0 and 2 back to 0, so a true result followed by a false one no longer
     * allows a next.
     */
    static final int[] Prop_1_transition_hasnextfalse = new int[4];
    static {
        Prop_1_transition_hasnextfalse[0] = 0;
        Prop_1_transition_hasnextfalse[1] = 3;
        Prop_1_transition_hasnextfalse[2] = 0;
        Prop_1_transition_hasnextfalse[3] = 3;
    }
    /**
     * Trace: hasnexttrue 0 -> 2, next 2 -> 0, then next again 0 -> 1, the violation.
     */
    static final int[] Prop_1_transition_next = new int[4];
    static {
        Prop_1_transition_next[0] = 1;
        Prop_1_transition_next[1] = 3;
        Prop_1_transition_next[2] = 0;
        Prop_1_transition_next[3] = 3;
    }
    volatile boolean StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation = false;
    private java.util.concurrent.atomic.AtomicInteger pairValue;

    StringTokenizer_HasMoreElementsMonitor() { 
        pairValue = new java.util.concurrent.atomic.AtomicInteger(calculatePairValue(-1, 0));
    }

    public final int getState() {
        return getState(pairValue.get());
    }

    public final int getLastEvent() {
        return getLastEvent(pairValue.get());
    }

    private final int getState(int pairValue) {
        // Two low bits hold states 0 to 3; e.g. calculatePairValue(2, 1) = (3 << 2) | 1 = 13, and
        // 13 & 3 = 1.
        return pairValue&3;
    }

    private final int getLastEvent(int pairValue) {
        // (13 >> 2) - 1 = 2, the next event.
        return (pairValue>>2) - 1;
    }

    // Packs the last event (shifted by one so -1 fits) above the two state bits.
    private final int calculatePairValue(int lastevent, int state) {
        return (lastevent+1)<<2|state;
    }

    private final int handleEvent(int event, int[] table) {
        int oldpairvalue, newpairvalue, oldstate, newstate;
        do {
            oldpairvalue = pairValue.get();
            oldstate = getState(oldpairvalue);
            newstate = table[oldstate];
            newpairvalue = calculatePairValue(event, newstate);
        } while (!pairValue.compareAndSet(oldpairvalue, newpairvalue));
        return newstate;
    }

    final boolean Prop_1_event_hasnexttrue(StringTokenizer st, boolean b) {
        // Only a true result counts as this event; a false one returns false and leaves the state
        // and flag alone.
        if (!b) return false;
        int nextstate = handleEvent(0, Prop_1_transition_hasnexttrue);
        StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation = (nextstate==1);
        return true;
    }

    final boolean Prop_1_event_hasnextfalse(StringTokenizer st, boolean b) {
        // Mirror of the case above: only a false result is taken.
        if (b) return false;
        int nextstate = handleEvent(1, Prop_1_transition_hasnextfalse);
        StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation = (nextstate==1);
        return true;
    }

    final boolean Prop_1_event_next(StringTokenizer st) {
        int nextstate = handleEvent(2, Prop_1_transition_next);
        StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation = (nextstate==1);
        return true;
    }

    /**
     * Logs without resetting, so the monitor stays in state 1 until its next event moves it to 3.
     */
    final void Prop_1_handler_violation() {
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification StringTokenizer_HasMoreElements has been violated on line "+ViolationRecorder.getLineOfCode()+". Documentation for this property can be found at http://docs.example/monitor/annotated-java/StringTokenizer_HasMoreElements.html");
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "StringTokenizer.hasMoreTokens()/hasMoreElements() did not return false before calling nextToken()/nextElement().");
    }

    final void reset() {
        pairValue.set(calculatePairValue(-1, 0));
        StringTokenizer_HasMoreElementsMonitor_Prop_1_Category_violation = false;
    }

    boolean alive_parameters_0 = true;

    protected final void terminateInternal(int idnum) {
        int lastevent = getLastEvent();
        switch(idnum) {
            case 0:
            alive_parameters_0 = false;
            break;
        }
        // Whatever the last event, the monitor ends once its parameter is dead; it stays only if
        // no event has arrived.
        switch(lastevent) {
            case -1:
            return;
            case 0:
            if(!(alive_parameters_0)) {
                RVM_terminated = true;
                return;
            }
            break;
            case 1:
            if(!(alive_parameters_0)) {
                RVM_terminated = true;
                return;
            }
            break;
            case 2:
            if(!(alive_parameters_0)) {
                RVM_terminated = true;
                return;
            }
            break;
        }
    }

    public static int getNumberOfEvents() {
        return 3;
    }

    public static int getNumberOfStates() {
        return 4;
    }
}
