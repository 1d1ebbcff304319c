/*
 * Fans create and add events out to every live deque monitor. Right after each monitor's
 * transition, the set reads its match flag and runs the handler. The same pass packs surviving
 * monitors to the front of the array and nulls the freed tail.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Deque;

final class Deque_OfferRatherThanAddMonitor_Set extends AbstractMonitorSet<Deque_OfferRatherThanAddMonitor> {

   Deque_OfferRatherThanAddMonitor_Set() {
      this.size = 0;
      // The backing array starts with 4 slots and size 0.
      this.elements = new Deque_OfferRatherThanAddMonitor[4];
   }

   final void event_create(final Deque q) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            Deque_OfferRatherThanAddMonitor monitor = elements[i];
            if (!monitor.isTerminated()) {
                if (i != numAlive) {
                    elements[numAlive] = monitor;
                }
                numAlive++;

                monitor.Prop_1_event_create(q);
                // The flag is checked immediately after this monitor's own transition, so each
                // monitor's handler reflects its own state.
                if(monitor.Deque_OfferRatherThanAddMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        this.size = numAlive;
    }

   /**
    * add is the event that can reach state 2. For example, a monitor that saw create goes from 1
    * to 2 here, and its handler logs the violation.
    */
   final void event_add(final Deque q) {
        int numAlive = 0;
        for (int i = 0; i < size; i++) {
            Deque_OfferRatherThanAddMonitor monitor = elements[i];
            if (!monitor.isTerminated()) {
                if (i != numAlive) {
                    elements[numAlive] = monitor;
                }
                numAlive++;

                monitor.Prop_1_event_add(q);
                if(monitor.Deque_OfferRatherThanAddMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        // Clearing the tail removes references to the terminated monitors skipped above. size then
        // equals the number of survivors.
        for (int i = numAlive; i < size; i++) {
            elements[i] = null;
        }
        this.size = numAlive;
    }

}
