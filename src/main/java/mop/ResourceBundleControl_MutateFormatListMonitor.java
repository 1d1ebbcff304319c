/*
 * Detects a List being mutated after a create event, using a four-state machine. State 0 is the
 * start, create moves it to 2, a mutate in state 2 moves it to 1 (the match), and 3 is a sink for
 * every other sequence. The state and the last event id share one AtomicInteger, which handleEvent
 * updates with a compare-and-set loop. Each event sets the match flag from the resulting state,
 * and the caller runs the match handler when that flag is set.
 */
package mop;

import java.util.List;

class ResourceBundleControl_MutateFormatListMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

        protected Object clone() {
                try {
                        ResourceBundleControl_MutateFormatListMonitor ret = (ResourceBundleControl_MutateFormatListMonitor) super.clone();
                        // super.clone shares the AtomicInteger reference, so the clone gets its
                        // own counter seeded with the current packed value; without it, both
                        // objects would move together.
                        ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
                        return ret;
                } catch (CloneNotSupportedException e) {
                        throw new InternalError(e.toString());
                }
        }

        /**
         * A create from start state 0 goes to 2; from any other state it goes to sink 3, so a
         * second create can never lead to a match.
         */
        static final int[] Prop_1_transition_create = {2 , 3 , 3 , 3};

        /**
         * Only a mutate in state 2 reaches match state 1. A mutate before any create, or any event
         * after the match, goes to 3, so one create followed by mutates reports exactly once.
         */
        static final int[] Prop_1_transition_mutate = {3 , 3 , 1 , 3};

        /**
         * True only right after an event that ends in state 1; the set reads it immediately after
         * each event call.
         */
        volatile boolean ResourceBundleControl_MutateFormatListMonitor_Prop_1_Category_match;

        /**
         * Two low bits for the state (all four states 0 to 3 fit), with the last event id plus one
         * above them.
         */
        private java.util.concurrent.atomic.AtomicInteger pairValue;

        ResourceBundleControl_MutateFormatListMonitor() {
                ResourceBundleControl_MutateFormatListMonitor_Prop_1_Category_match =  false;

                alive_parameters_0 = true;

                // The packed value 0 means no event yet and state 0.
                pairValue = new java.util.concurrent.atomic.AtomicInteger(calculatePairValue(-1, 0));
        } 

        public final int getState() {
                return getState(pairValue.get());
        }

        public final int getLastEvent() {
                return getLastEvent(pairValue.get());
        }

        private final int getState(int pairValue) {
                return pairValue & 0x3;
        }

        private final int getLastEvent(int pairValue) {
                // Example: after a create the packed value is (1 << 2) | 2 = 6, so this returns (6
                // >> 2) - 1 = 0, while getState gives 2.
                return (pairValue >> 2) - 1;
        }

        private final int calculatePairValue(final int lastEvent, final int state) {
                return (((lastEvent + 1) << 2) | state);
        }

        
        /**
         * Looks up the next state from the current one and installs it together with eventId. A
         * failed compareAndSet means another thread moved the state in between, so the loop
         * recomputes from the fresh value. It returns the installed state.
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
         * create is event id 0 and always returns true; the caller acts on the match flag.
         */
        final boolean Prop_1_event_create(List l) {
            /* BEGIN JAVAMOP GENERATED CODE */
                int nextstate = handleEvent(0, Prop_1_transition_create);
                ResourceBundleControl_MutateFormatListMonitor_Prop_1_Category_match =  (nextstate == 1);
            /* END JAVAMOP GENERATED CODE */
        return true;
        }

        /**
         * mutate is event id 1; a match is flagged only when the prior state was 2.
         */
        final boolean Prop_1_event_mutate(List l) {
            /* BEGIN JAVAMOP GENERATED CODE */
                int nextstate = handleEvent(1, Prop_1_transition_mutate);
                ResourceBundleControl_MutateFormatListMonitor_Prop_1_Category_match =  (nextstate == 1);
            /* END JAVAMOP GENERATED CODE */
        return true;
        }


        /**
         * Logs two critical messages, the first with the line from the violation recorder; the
         * state is not changed.
         */
        final void Prop_1_handler_match() {
            com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification ResourceBundleControl_MutateFormatList has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ResourceBundleControl_MutateFormatList.html"); com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "The list returned by ResourceBundle.Control.getFormats() or getCandidateLocales() was mutated.");
        }


        /**
         * Returns to the constructor's values: no event, state 0, flag cleared.
         */
        final void reset() {
            pairValue.set(calculatePairValue(-1, 0));
                ResourceBundleControl_MutateFormatListMonitor_Prop_1_Category_match =  false;
        }

        boolean alive_parameters_0;

        /**
         * If only a create has been seen (last event 0), the monitor is marked terminated once
         * parameter 0 is dead. With no event, or when the last event was a mutate, it returns
         * without terminating.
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
                   return;
                }
                return;
        }

        /**
         * Event ids 0 and 1.
         */
        public static int getNumberOfEvents() {
            return 2;
        }

        /**
         * States 0 to 3 used by the transition tables.
         */
        public static int getNumberOfStates() {
            return 4;
        }


}
