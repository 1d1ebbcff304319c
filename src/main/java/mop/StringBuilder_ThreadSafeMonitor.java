/*
 * Flags a StringBuilder used by a thread other than its owner. The first thread to run a safe
 * operation becomes owner, and later safe operations from other threads are refused. An unsafe
 * operation from a non-owner drives the one-bit state to 1, which sets the fail flag. The failure
 * handler logs and resets to state 0 while the owner stays, so each later non-owner unsafe
 * operation fails again.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

class StringBuilder_ThreadSafeMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {

    protected Object clone() {
        try {
            StringBuilder_ThreadSafeMonitor ret = (StringBuilder_ThreadSafeMonitor) super.clone();
            // Gives the copy its own AtomicInteger, since the shallow super.clone would otherwise
            // leave both sharing one.
            ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
            return ret;
        } catch (CloneNotSupportedException e) { throw new InternalError(e.toString()); }
    }

    Thread owner = null;
    /**
     * Safe operations leave the state as it is.
     */
    static final int[] Prop_1_transition_safe_oper = new int[2];
    static {
        Prop_1_transition_safe_oper[0] = 0;
        Prop_1_transition_safe_oper[1] = 1;
    }
    /**
     * Any unsafe operation that gets through moves to state 1, the fail state.
     */
    static final int[] Prop_1_transition_unsafe_oper = new int[2];
    static {
        Prop_1_transition_unsafe_oper[0] = 1;
        Prop_1_transition_unsafe_oper[1] = 1;
    }
    volatile boolean StringBuilder_ThreadSafeMonitor_Prop_1_Category_fail = false;
    private java.util.concurrent.atomic.AtomicInteger pairValue;

    StringBuilder_ThreadSafeMonitor() { 
        pairValue = new java.util.concurrent.atomic.AtomicInteger(calculatePairValue(-1, 0));
    }

    public final int getState() {
        return getState(pairValue.get());
    }

    public final int getLastEvent() {
        return getLastEvent(pairValue.get());
    }

    private final int getState(int pairValue) {
        // Bit 0 holds the state; e.g. calculatePairValue(1, 1) = (2 << 1) | 1 = 5, and 5 & 1 = 1.
        return pairValue&1;
    }

    private final int getLastEvent(int pairValue) {
        // (5 >> 1) - 1 = 1 gives back the unsafe event.
        return (pairValue>>1) - 1;
    }

    // Packs the last event (shifted by one so -1 fits) above the single state bit.
    private final int calculatePairValue(int lastevent, int state) {
        return (lastevent+1)<<1|state;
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

    final boolean Prop_1_event_safe_oper(StringBuilder sb, Thread t) {
        // An empty owner is claimed by this thread; a different owner makes the event return false
        // without any transition.
        if (owner == null || owner == t) 
            owner = t;
        else
            return false;
        int nextstate = handleEvent(0, Prop_1_transition_safe_oper);
        StringBuilder_ThreadSafeMonitor_Prop_1_Category_fail = (nextstate==1);
        return true;
    }

    final boolean Prop_1_event_unsafe_oper(StringBuilder sb, Thread t) {
        // With no owner yet, or from the owner itself, the unsafe event is ignored and false is
        // returned.
        if (owner != null && owner != t) {
            int nextstate = handleEvent(1, Prop_1_transition_unsafe_oper);
            StringBuilder_ThreadSafeMonitor_Prop_1_Category_fail = (nextstate==1);

            return true;
        }
        return false;
    }

    final void Prop_1_handler_fail() {
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification StringBuilder_ThreadSafe has been violated on line "+ViolationRecorder.getLineOfCode()+". Documentation for this property can be found at http://docs.example/monitor/annotated-java/StringBuilder_ThreadSafe.html");
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "More than two threads attempted to use a StringBuilder instance, which may lead to a race condition. Use StringBuffer instead.");
        reset();
    }

    final void reset() {
        pairValue.set(calculatePairValue(-1, 0));
        StringBuilder_ThreadSafeMonitor_Prop_1_Category_fail = false;
    }

    boolean alive_parameters_0 = true;

    protected final void terminateInternal(int idnum) {
        int lastevent = getLastEvent();
        switch(idnum) {
            case 0:
            alive_parameters_0 = false;
            break;
        }
        // Either event as last event lets the monitor end once its parameter is dead; with no
        // event yet it stays.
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
        }
    }

    public static int getNumberOfEvents() {
        return 2;
    }

    public static int getNumberOfStates() {
        return 2;
    }
}
