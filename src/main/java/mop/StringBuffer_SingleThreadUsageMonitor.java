/*
 * Tracks, per StringBuffer, whether it goes through init, then one or more uses, then program end.
 * The owner is set by init or the first use. Each event method records the thread, steps the state
 * through handleEvent and its transition table, and sets the match flag when the new state is 2.
 * The caller then runs Prop_1_handler_match, which logs only if usedByOtherThread is still false.
 * State 4 maps to itself in all three tables, so an out-of-order event ends any chance of a match.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.lang.ref.WeakReference;

/**
 * Monitors one StringBuffer. State and last event share one AtomicInteger, so handleEvent updates
 * both with a single compare-and-set. The owner and usedByOtherThread fields are plain fields
 * outside that update.
 */
class StringBuffer_SingleThreadUsageMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {

    protected Object clone() {
        try {
            StringBuffer_SingleThreadUsageMonitor ret = (StringBuffer_SingleThreadUsageMonitor) super.clone();
            // super.clone copies fields shallowly, so without a fresh AtomicInteger the copy and
            // the original would share and overwrite one state.
            ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
            return ret;
        } catch (CloneNotSupportedException e) { throw new InternalError(e.toString()); }
    }

    Thread owner = null;
    boolean usedByOtherThread = false;
    WeakReference Ref_s = null;
    /**
     * Indexed by current state: only state 0 moves to 1, and every other state falls into sink
     * state 4.
     */
    static final int[] Prop_1_transition_init = new int[5];
    static {
        Prop_1_transition_init[0] = 1;
        Prop_1_transition_init[1] = 4;
        Prop_1_transition_init[2] = 4;
        Prop_1_transition_init[3] = 4;
        Prop_1_transition_init[4] = 4;
    }
    /**
     * States 1 and 3 go to 3, so 1 -> 3 on the first use and 3 -> 3 after it; states 0, 2 and 4 go
     * to 4.
     */
    static final int[] Prop_1_transition_use = new int[5];
    static {
        Prop_1_transition_use[0] = 4;
        Prop_1_transition_use[1] = 3;
        Prop_1_transition_use[2] = 4;
        Prop_1_transition_use[3] = 3;
        Prop_1_transition_use[4] = 4;
    }
    /**
     * Only state 3, reached after init and at least one use, goes to the match state 2.
     */
    static final int[] Prop_1_transition_endprogram = new int[5];
    static {
        Prop_1_transition_endprogram[0] = 4;
        Prop_1_transition_endprogram[1] = 4;
        Prop_1_transition_endprogram[2] = 4;
        Prop_1_transition_endprogram[3] = 2;
        Prop_1_transition_endprogram[4] = 4;
    }
    volatile boolean StringBuffer_SingleThreadUsageMonitor_Prop_1_Category_match = false;
    private java.util.concurrent.atomic.AtomicInteger pairValue;

    StringBuffer_SingleThreadUsageMonitor() { 
        pairValue = new java.util.concurrent.atomic.AtomicInteger(calculatePairValue(-1, 0));
    }

    public final int getState() {
        return getState(pairValue.get());
    }

    public final int getLastEvent() {
        return getLastEvent(pairValue.get());
    }

    private final int getState(int pairValue) {
        // The low three bits hold the state; e.g. calculatePairValue(1, 3) = (2 << 3) | 3 = 19,
        // and 19 & 7 = 3.
        return pairValue&7;
    }

    private final int getLastEvent(int pairValue) {
        // For 19 this gives (19 >> 3) - 1 = 1, the use event; the initial value 0 gives -1.
        return (pairValue>>3) - 1;
    }

    // Packs the last event (shifted by one so -1 fits) above the three state bits.
    private final int calculatePairValue(int lastevent, int state) {
        return (lastevent+1)<<3|state;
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

    final boolean Prop_1_event_init(Thread t, StringBuffer s) {
        // Init overwrites any earlier owner, while use only fills an empty one.
        owner = t;
        // Only the first event to arrive stores the weak reference; later events keep it.
        if (Ref_s == null) {
            Ref_s = new WeakReference(s);
        }
        int nextstate = handleEvent(0, Prop_1_transition_init);
        // The init table never yields state 2, so this always clears the flag.
        StringBuffer_SingleThreadUsageMonitor_Prop_1_Category_match = (nextstate==2);
        return true;
    }

    final boolean Prop_1_event_use(StringBuffer s, Thread t) {
        // The first user becomes owner. Any later use from another thread sets usedByOtherThread;
        // nothing here clears it again.
        if (owner == null) {
            owner = t;
        } else if (owner != t) {
            usedByOtherThread = true;
        }
        if (Ref_s == null) {
            Ref_s = new WeakReference(s);
        }
        int nextstate = handleEvent(1, Prop_1_transition_use);
        StringBuffer_SingleThreadUsageMonitor_Prop_1_Category_match = (nextstate==2);
        return true;
    }

    final boolean Prop_1_event_endprogram() {
        int nextstate = handleEvent(2, Prop_1_transition_endprogram);
        StringBuffer_SingleThreadUsageMonitor_Prop_1_Category_match = (nextstate==2);
        return true;
    }

    final void Prop_1_handler_match() {
        // A buffer touched by more than one thread is not reported, even when its state reached 2.
        if (!usedByOtherThread) {
            RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification StringBuffer_SingleThreadUsage has been violated on line "+ViolationRecorder.getLineOfCode()+". Documentation for this property can be found at http://docs.example/monitor/annotated-java/StringBuffer_SingleThreadUsage.html");
            RVMLogging.out.println(RVMLogging.Level.CRITICAL, "A StringBuffer instance is used in a single thread. You may replace it with a StringBuilder instance, which will be faster under most implementations.");
        }
    }

    /**
     * Returns to state 0 with no last event. The owner, usedByOtherThread and weak reference are
     * left unchanged.
     */
    final void reset() {
        pairValue.set(calculatePairValue(-1, 0));
        StringBuffer_SingleThreadUsageMonitor_Prop_1_Category_match = false;
    }

    boolean alive_parameters_0 = true;

    protected final void terminateInternal(int idnum) {
        int lastevent = getLastEvent();
        switch(idnum) {
            case 0:
            // Marks the single tracked parameter as no longer alive; nothing sets it back to true.
            alive_parameters_0 = false;
            break;
        }
        // Only a monitor whose last event was init ends here once its parameter is dead; after
        // use, program end or no event at all, it stays.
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
            return;
            case 2:
            return;
        }
    }

    /**
     * Three events, numbered 0 to 2 as passed to handleEvent.
     */
    public static int getNumberOfEvents() {
        return 3;
    }

    /**
     * Five states, matching the length of each transition table.
     */
    public static int getNumberOfStates() {
        return 5;
    }
}
