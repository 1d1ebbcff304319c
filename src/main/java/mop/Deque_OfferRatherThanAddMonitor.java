/*
 * Tracks one deque through create and add events with a four-state automaton and flags a match
 * when add follows create. The state and the last event are packed into one AtomicInteger that is
 * advanced by compare-and-set. The volatile match flag is rewritten after every event; the owning
 * set reads it and calls Prop_1_handler_match. terminateInternal terminates the monitor once the
 * deque parameter is reported dead after any event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.util.Deque;
import java.util.concurrent.atomic.AtomicInteger;

class Deque_OfferRatherThanAddMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
    protected Object clone() {
        try {
            // super.clone would leave both copies sharing one AtomicInteger, so the clone gets a
            // fresh one holding the same packed value.
            Deque_OfferRatherThanAddMonitor ret = (Deque_OfferRatherThanAddMonitor) super.clone();

            ret.pairValue = new AtomicInteger(pairValue.get());
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /**
     * The tables are indexed by the current state. create moves 0 to 1 and every other state to 3.
     * add moves 1 and 2 to the match state 2, and 0 and 3 to 3, which no event leaves. So create
     * then add matches, each further add matches again, and add before create never does.
     */
    final static int[] Prop_1_transition_create = { 1 , 3 , 3 , 3 };
    final static int[] Prop_1_transition_add = { 3 , 2 , 2 , 3 };
    volatile boolean Deque_OfferRatherThanAddMonitor_Prop_1_Category_match = false;
    /**
     * The low two bits hold the state (0 to 3) and the higher bits hold the last event plus one.
     * The initial pair (-1, 0) encodes to 0.
     */
    private AtomicInteger pairValue;
    {
        pairValue = new AtomicInteger(calculatePairValue(-1, 0));
    }

    public final int getState() { return getState(pairValue.get()); }
    public final int getLastEvent() { return getLastEvent(pairValue.get()); }
    private final int getState(int pairValue) { return pairValue & 3; }
    private final int getLastEvent(int pairValue) { return (pairValue >> 2) - 1; }
    /**
     * Example: after create then add, lastEvent 1 and state 2 give (2 << 2) | 2 = 10. Decoding, 10
     * & 3 = 2 and (10 >> 2) - 1 = 1. The +1 lets lastEvent -1 encode as 0.
     */
    private final int calculatePairValue(int lastEvent, int state) { return ((lastEvent + 1) << 2) | state; }

    private final int handleEvent(int eventId, int[] table) {
        int oldpairvalue;
        int nextstate;
        int nextpairvalue;
        // If another thread changes pairValue between the read and compareAndSet, the loop rereads
        // and recomputes, so each transition applies to the exact state it replaces.
        do {
            oldpairvalue = pairValue.get();
            int oldstate = getState(oldpairvalue);
            nextstate = table[oldstate];
            nextpairvalue = calculatePairValue(eventId, nextstate);
        }
         while(!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
        return nextstate;
    }

    final boolean Prop_1_event_create(final Deque q) {

        int nextstate = handleEvent(0, Prop_1_transition_create);
        // The flag is overwritten on every event, so it reflects only the latest transition and is
        // cleared when a later event leaves state 2.
        Deque_OfferRatherThanAddMonitor_Prop_1_Category_match = nextstate == 2;

        return true;
    }

    final boolean Prop_1_event_add(final Deque q) {

        int nextstate = handleEvent(1, Prop_1_transition_add);
        Deque_OfferRatherThanAddMonitor_Prop_1_Category_match = nextstate == 2;

        return true;
    }

    final void Prop_1_handler_match() {
        RVMLogging.out.println(Level.CRITICAL, "Specification Deque_OfferRatherThanAdd has been violated on line " +
          ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at " +
          "http://runtimeverification.com/monitor/annotated-java/Deque_OfferRatherThanAdd.html");
        RVMLogging.out.println(Level.CRITICAL, "When using a capacity-restricted deque, it is generally preferable to use offerFirst(), offerLast() and offer() instead of addFirst(), addLast() and add().");// end of handler 1
    }

    /**
     * Restores the encoded (-1, 0) pair and clears the flag, so tracking starts over from the
     * initial state.
     */
    final void reset() {
        pairValue.set(calculatePairValue(-1, 0));
        Deque_OfferRatherThanAddMonitor_Prop_1_Category_match = false;
    }

    /**
     * Set to false when termination id 0 arrives; after that it stays false.
     */
    boolean alive_parameters_0 = true;

    /**
     * After id 0, a monitor whose last event was create or add sets RVM_terminated. One that has
     * seen no event (-1) returns live.
     */
    protected final void terminateInternal(int idnum) {
        int lastevent = getLastEvent();
        switch (idnum) {
            case 0:
            alive_parameters_0 = false;
            break;
         }
        switch(lastevent) {
            case -1:
            return;
            //create
            case 0: 
            if (!(alive_parameters_0)) {
                RVM_terminated = true;
                return;
            }
            break;
            //add
            case 1: 
            if (!(alive_parameters_0)) {
                RVM_terminated = true;
                return;
            }
            break;
        }
        return;
    }

    public static int getNumberOfEvents() {
        return 2;
    }

    /**
     * These counts match the two transition tables and their four entries.
     */
    public static int getNumberOfStates() {
        return 4;
    }
}
