/*
 * Checks, for one Reader, whether reset is called after reads have gone past the read-ahead limit
 * given to mark. The limit and rest counters track how many characters may still be read. The bad
 * and good reset events choose themselves by the sign of rest, and return false without a
 * transition when the sign does not fit. State and last event share one AtomicInteger updated by
 * compare-and-set. State 1 is the match, and the match handler logs it, along with the line of the
 * read that went past the limit when one was recorded.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.io.Reader;
import java.util.concurrent.atomic.AtomicInteger;

class Reader_ReadAheadLimitMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
    protected Object clone() {
        try {
            Reader_ReadAheadLimitMonitor ret = (Reader_ReadAheadLimitMonitor)
                    super.clone();
            // Gives the clone its own AtomicInteger so it does not share state with the original.
            ret.pairValue = new AtomicInteger(pairValue.get());
            return ret;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    Reader_ReadAheadLimitMonitor() {
        this.pairValue = new AtomicInteger(calculatePairValue(-1, 0));
    }

    public final int getState() {
        return getState(pairValue.get());
    }

    public final int getLastEvent() {
        return getLastEvent(pairValue.get());
    }

    private final int getState(final int pairValue) {
        return pairValue & 3;
    }

    private final int getLastEvent(final int pairValue) {
        return (pairValue >> 2) - 1;
    }

    // Packs the last event (offset by one) into the upper bits and the state into the low two bits.
    private final int calculatePairValue(final int lastEvent, final int state) {
        return ((lastEvent + 1) << 2) | state;
    }

    /**
     * State 0 is the normal state. badreset moves 0 or 1 to state 1, a match. Any other event from
     * 1 goes to 2, and every event keeps 2 at 2. getState masks two bits even though only states 0
     * to 2 occur.
     */
    static final int[] Prop_1_transition_mark = { 0 ,2 ,2 };

    static final int[] Prop_1_transition_read1 = { 0 ,2 ,2 };

    static final int[] Prop_1_transition_readn = { 0 ,2 ,2 };

    static final int[] Prop_1_transition_badreset = { 1 ,1 ,2 };

    static final int[] Prop_1_transition_goodreset = { 0 ,2 ,2 };

    private final int handleEvent(final int eventId, final int[] table) {
        int oldpairvalue;
        int nextstate;
        int nextpairvalue;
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

    /**
     * The read-ahead limit from the most recent mark, or 0 after a badreset.
     */
    int limit = 0;

    /**
     * Characters still allowed since the mark. A negative value means the limit was passed and
     * picks badreset over goodreset.
     */
    int rest = 0;

    /**
     * Line of the latest read that left rest below zero, shown by the match handler; each read
     * that leaves rest negative overwrites it.
     */
    String LOC = null;

    volatile boolean Reader_ReadAheadLimitMonitor_Prop_1_Category_match = false;

    final boolean Prop_1_event_mark(Reader r, int l) {
        {
            // Both counters are set before the transition, so a new mark starts a fresh count.
            limit = l;
            rest = l;
        }
        final int nextstate = handleEvent(0, Prop_1_transition_mark);

        {
            Reader_ReadAheadLimitMonitor_Prop_1_Category_match = (nextstate == 1);
        }

        return true;
    }

    final boolean Prop_1_event_read1(Reader r, int n) {
        {
            // n is the value read returned, and -1 means no character was read. For example, after
            // mark with 2, three reads leave rest at 1, 0 and then -1, and the third records its
            // line in LOC.
            if (n != -1) {
                rest--;
                if (rest < 0) {
                    LOC = ViolationRecorder.getLineOfCode();
                }
            }
        }
        final int nextstate = handleEvent(1, Prop_1_transition_read1);

        {
            Reader_ReadAheadLimitMonitor_Prop_1_Category_match = (nextstate == 1);
        }

        return true;
    }

    final boolean Prop_1_event_readn(Reader r, int n) {
        {
            if (n != -1) {
                // Subtracts the count actually read. For example, after mark with 5, a read of 3
                // leaves 2, and a read of 4 then leaves -2 and sets LOC.
                rest -= n;
                if (rest < 0) {
                    LOC = ViolationRecorder.getLineOfCode();
                }
            }
        }
        final int nextstate = handleEvent(2, Prop_1_transition_readn);

        {
            Reader_ReadAheadLimitMonitor_Prop_1_Category_match = (nextstate == 1);
        }

        return true;
    }

    final boolean Prop_1_event_badreset(Reader r) {
        {
            // With rest still 0 or more this is not a bad reset. It returns false without a
            // transition, and the match flag keeps its old value. Otherwise both counters drop to
            // 0, so after this any read that consumes a character drives rest negative again.
            if (rest >= 0) {
                return false;
            }
            limit = 0;
            rest = 0;
        }
        final int nextstate = handleEvent(3, Prop_1_transition_badreset);

        {
            Reader_ReadAheadLimitMonitor_Prop_1_Category_match = (nextstate == 1);
        }

        return true;
    }

    final boolean Prop_1_event_goodreset(Reader r) {
        {
            // A reset after overrunning is not good, so this returns false, unchanged. Otherwise
            // rest goes back to limit: after mark with 4 and 3 characters read, rest 1 becomes 4
            // again.
            if (rest < 0) {
                return false;
            }
            rest = limit;
        }
        final int nextstate = handleEvent(4, Prop_1_transition_goodreset);

        {
            Reader_ReadAheadLimitMonitor_Prop_1_Category_match = (nextstate == 1);
        }

        return true;
    }

    final void Prop_1_handler_match() {
        RVMLogging.out.println
                (RVMLogging.Level.CRITICAL, "Specification " + "Reader_ReadAheadLimit" + " has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Reader_ReadAheadLimit.html");
        RVMLogging.out.println
                (RVMLogging.Level.CRITICAL, "The position mark has been invalidated.");
        // LOC stays null until some read drives rest below zero.
        if (LOC != null) {
            RVMLogging.out.println
                    (RVMLogging.Level.CRITICAL, "read() at line " + LOC + " invalidated the mark.");
        }
    }

    final void reset() {
        this.pairValue.set(calculatePairValue(-1,0));

        Reader_ReadAheadLimitMonitor_Prop_1_Category_match = (false);
    }

    private AtomicInteger pairValue;

    boolean alive_parameters_0 = true;

    protected final void terminateInternal(int idnum) {
        // idnum 0 clears the alive flag. Once any event has been seen (last event 0 to 4), a
        // cleared flag terminates the monitor. Last event -1 never does.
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
            case 2:
                if(!alive_parameters_0) {
                    RVM_terminated = true;
                    return;
                }

                break;
            case 3:
                if(!alive_parameters_0) {
                    RVM_terminated = true;
                    return;
                }

                break;
            case 4:
                if(!alive_parameters_0) {
                    RVM_terminated = true;
                    return;
                }

                break;
        }
        return;
    }

    public static int getNumberOfEvents() {
        return 5;
    }

    public static int getNumberOfStates() {
        return 3;
    }
}
