/*
 * Checks, for one Reader, whether a manipulate event comes after a close event, using a four-state
 * machine. Its state and last event id are packed into one AtomicInteger, and threads update it
 * through a compare-and-set loop. Each event method advances the state by its own transition table
 * and sets the match flag when the new state is 2. The event methods do not log; the separate
 * match handler prints the violation. reset restores the initial packed value. terminateInternal
 * marks the monitor terminated once parameter 0 is gone and at least one event was seen.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.io.Reader;
import java.util.concurrent.atomic.AtomicInteger;

class Reader_ManipulateAfterCloseMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
    /**
     * super.clone is shallow, so the AtomicInteger is replaced with a fresh copy; without that,
     * the clone and the original would advance one shared state.
     */
    protected Object clone() {
        try {
            Reader_ManipulateAfterCloseMonitor ret = (Reader_ManipulateAfterCloseMonitor)
                    super.clone();
            ret.pairValue = new AtomicInteger(pairValue.get());
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    Reader_ManipulateAfterCloseMonitor() {
        // The packed value for last event -1 and state 0 is 0.
        this.pairValue = new AtomicInteger(calculatePairValue(-1, 0));
    }

    public final int getState() {
        return getState(pairValue.get());
    }

    public final int getLastEvent() {
        return getLastEvent(pairValue.get());
    }

    private final int getState(final int pairValue) {
        // The state always fits the low two bits because the tables only hold values 0 to 3.
        return pairValue & 3;
    }

    private final int getLastEvent(final int pairValue) {
        // An arithmetic shift recovers the offset event and the - 1 undoes the +1 offset in
        // calculatePairValue; for example 4 gives event 0, and 0 gives -1, meaning "no event".
        return (pairValue >> 2) - 1;
    }

    // Packs the last event (offset by one) into the upper bits and the state into the low two bits.
    private final int calculatePairValue(final int lastEvent, final int state) {
        // For example, last event 1 and state 2 give (2 << 2) | 2 = 10.
        return ((lastEvent + 1) << 2) | state;
    }

    /**
     * Traced from state 0: close goes to 1, and manipulate then goes to 2, which is a match.
     * Manipulate before any close goes to 3, and both tables keep 3 forever. From 2, another
     * manipulate stays at 2 and matches again, while close moves to 3.
     */
    static final int[] Prop_1_transition_manipulate = { 3, 2, 2, 3 };

    static final int[] Prop_1_transition_close = { 1, 1, 3, 3 };

    private final int handleEvent(final int eventId, final int[] table) {
        int oldpairvalue;
        int nextstate;
        int nextpairvalue;
        // If another thread changes pairValue between the get and the compareAndSet, the loop
        // rereads and retries, so each event is applied to the latest state. The value returned is
        // the state this call installed.
        do {
            oldpairvalue = pairValue.get();
            final int oldstate = getState(oldpairvalue);
            nextstate = table[oldstate];
            nextpairvalue = calculatePairValue(eventId, nextstate);
        } while (!pairValue.compareAndSet(oldpairvalue,nextpairvalue));

        {
            return nextstate;
        }
    }

    volatile boolean Reader_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;

    final boolean Prop_1_event_manipulate(Reader r) {
        final int nextstate = handleEvent(0, Prop_1_transition_manipulate);

        {
            Reader_ManipulateAfterCloseMonitor_Prop_1_Category_match = (nextstate == 2);
        }

        return true;
    }

    final boolean Prop_1_event_close(Reader r) {
        final int nextstate = handleEvent(1, Prop_1_transition_close);

        {
            Reader_ManipulateAfterCloseMonitor_Prop_1_Category_match = (nextstate == 2);
        }

        return true;
    }

    final void Prop_1_handler_match() {
        RVMLogging.out.println
                (RVMLogging.Level.CRITICAL, "Specification " + "Reader_ManipulateAfterClose" + " has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Reader_ManipulateAfterClose.html");
        RVMLogging.out.println
                (RVMLogging.Level.CRITICAL, "read(), ready(), mark(), reset() or skip() was invoked after close().");
    }

    final void reset() {
        this.pairValue.set(calculatePairValue(-1,0));

        Reader_ManipulateAfterCloseMonitor_Prop_1_Category_match = (false);
    }

    private AtomicInteger pairValue;

    boolean alive_parameters_0 = true;

    /**
     * Only idnum 0 clears the alive flag. Last event -1 (no event yet) returns without
     * terminating. After event 0 or 1, the monitor is terminated only once that flag is false.
     */
    protected final void terminateInternal(int idnum) {
        final int lastevent = getLastEvent();
        switch(idnum) {
            case 0:
                alive_parameters_0 = false;
                break;
        }
        switch(lastevent) {
            case -1:
                return;
            case 0:
                if(!alive_parameters_0) {
                    RVM_terminated = true;
                    return;
                }

                break;
            case 1:
                if(!alive_parameters_0) {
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

    public static int getNumberOfStates() {
        return 4;
    }
}
