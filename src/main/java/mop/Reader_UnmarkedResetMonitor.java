/*
 * Checks that reset() is not called before mark() by running a three-state machine. State 0 is the
 * start, 1 means a mark has been seen, and 2 is the failure state. The current state and the id of
 * the last event share one AtomicInteger, and handleEvent advances it with a compare-and-set loop
 * so that concurrent events never lose a transition. Each event method sets the fail flag from the
 * resulting state, and the caller then checks that flag and runs the handler to log the violation.
 * terminateInternal uses the last event id to decide when the monitor can be marked terminated.
 */
package mop;

import java.io.Reader;

class Reader_UnmarkedResetMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

        protected Object clone() {
                try {
                        // super.clone copies fields shallowly, so without a fresh AtomicInteger
                        // the clone and the original would share and advance one state; the copy
                        // starts from the current packed value.
                        Reader_UnmarkedResetMonitor ret = (Reader_UnmarkedResetMonitor) super.clone();
                        ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
                        return ret;
                } catch (CloneNotSupportedException e) {
                        throw new InternalError(e.toString());
                }
        }

        /**
         * Indexed by the current state: mark moves 0 to 1, keeps 1 at 1, and leaves failure state
         * 2 unchanged.
         */
        static final int[] Prop_1_transition_mark = {1 , 1 , 2};

        /**
         * A reset from start state 0 goes straight to failure state 2, while a reset after a mark
         * stays in 1; state 2 is a sink, so every later event reports the failure again.
         */
        static final int[] Prop_1_transition_reset = {2 , 1 , 2};

        /**
         * Rewritten after each event to whether the new state is 2; the set reads it right after
         * the event call to decide whether to run the handler.
         */
        volatile boolean Reader_UnmarkedResetMonitor_Prop_1_Category_fail;

        /**
         * The low two bits hold the state and the higher bits hold the last event id plus one; see
         * calculatePairValue.
         */
        private java.util.concurrent.atomic.AtomicInteger pairValue;

        Reader_UnmarkedResetMonitor() {
                Reader_UnmarkedResetMonitor_Prop_1_Category_fail =  false;

                alive_parameters_0 = true;

                // Packs last event -1 and state 0 into the value 0, meaning no event has been seen
                // yet.
                pairValue = new java.util.concurrent.atomic.AtomicInteger(calculatePairValue(-1, 0));
        } 

        public final int getState() {
                return getState(pairValue.get());
        }

        public final int getLastEvent() {
                return getLastEvent(pairValue.get());
        }

        private final int getState(int pairValue) {
                // Two bits cover states 0 to 3, enough for the three states used here.
                return pairValue & 0x3;
        }

        private final int getLastEvent(int pairValue) {
                // The field holds lastEvent + 1, so this gives -1 before any event, the case -1
                // in terminateInternal.
                return (pairValue >> 2) - 1;
        }

        private final int calculatePairValue(final int lastEvent, final int state) {
                // Example: lastEvent 1 (reset) with state 2 gives (2 << 2) | 2 = 10, and decoding
                // 10 yields state 2 and last event 1. Adding one keeps the no-event case at 0
                // instead of a negative value.
                return (((lastEvent + 1) << 2) | state);
        }

        
        /**
         * Reads the packed value, looks up the next state in the given table and packs it with
         * eventId. If another thread changed pairValue between the read and compareAndSet, the
         * loop rereads and recomputes. It returns the state it actually installed.
         */
        private final int handleEvent(final int eventId, final int[] table) {
                int oldpairvalue, oldstate, nextstate, nextpairvalue;
                
                do {
                        oldpairvalue = pairValue.get();
                        oldstate = getState(oldpairvalue);
                        nextstate = table[oldstate];
                        nextpairvalue = calculatePairValue(eventId, nextstate);
                } while (!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
                
                return nextstate;
        }

        /**
         * Applies mark as event 0 and always returns true; only the flag tells the caller whether
         * the fail handler should run.
         */
        final boolean Prop_1_event_mark(Reader r) {
            /* BEGIN JAVAMOP GENERATED CODE */
                int nextstate = handleEvent(0, Prop_1_transition_mark);
                Reader_UnmarkedResetMonitor_Prop_1_Category_fail =  (nextstate == 2);
            /* END JAVAMOP GENERATED CODE */
        return true;
        }

        /**
         * Applies reset as event 1; from the start state this sets the fail flag.
         */
        final boolean Prop_1_event_reset(Reader r) {
            /* BEGIN JAVAMOP GENERATED CODE */
                int nextstate = handleEvent(1, Prop_1_transition_reset);
                Reader_UnmarkedResetMonitor_Prop_1_Category_fail =  (nextstate == 2);
            /* END JAVAMOP GENERATED CODE */
        return true;
        }


        /**
         * Logs two critical messages, the first including the line reported by the violation
         * recorder; the monitor's state is left unchanged.
         */
        final void Prop_1_handler_fail() {
            com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification Reader_UnmarkedReset has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Reader_UnmarkedReset.html"); com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "BufferedReader and LineNumberReader allow reset() only after mark() has been invoked.");
        }


        /**
         * Restores the same values the constructor sets: no event, state 0, flag cleared.
         */
        final void reset() {
            pairValue.set(calculatePairValue(-1, 0));
                Reader_UnmarkedResetMonitor_Prop_1_Category_fail =  false;
        }

        /**
         * Cleared when terminateInternal is called with parameter index 0.
         */
        boolean alive_parameters_0;

        /**
         * Called with the index of a parameter that is no longer alive. With no event seen it
         * returns at once. After a mark or a reset (last event 0 or 1), the monitor is marked
         * terminated once parameter 0 is dead.
         */
        protected final void terminateInternal(int idnum) {
                switch(idnum)
                {
                   case 0:
                      alive_parameters_0 = false;
                }
                switch(getLastEvent())
                {
                    case -1:
                   return;
                    case 0:
                   if (!alive_parameters_0) {
                      RVM_terminated = true;
                      return;
                   }
                   break;
                    case 1:
                   if (!alive_parameters_0) {
                      RVM_terminated = true;
                      return;
                   }
                }
                return;
        }

        /**
         * Matches the two event ids, 0 and 1, passed to handleEvent.
         */
        public static int getNumberOfEvents() {
            return 2;
        }

        /**
         * Matches states 0 to 2 used by the transition tables.
         */
        public static int getNumberOfStates() {
            return 3;
        }


}
