/*
 * Detects a manipulate event on an InputStream after a close event, using a four-state table
 * machine whose state and last event id share one AtomicInteger. handleEvent advances that value
 * with a compare-and-set retry loop. Each event method then stores, in a volatile flag, whether
 * the new state is the match state 1, and the caller checks that flag before calling the match
 * handler. reset restores the initial value and clears the flag, and terminateInternal ends the
 * monitor only if its parameter is gone after a close.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

class InputStream_ManipulateAfterCloseMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
   @Override
protected Object clone() {
      try {
         InputStream_ManipulateAfterCloseMonitor ret = (InputStream_ManipulateAfterCloseMonitor) super.clone();
         // Gives the copy its own counter with the same packed value, so the two monitors move
         // separately.
         ret.pairValue = new AtomicInteger(pairValue.get());
         return ret;
      }
      catch (CloneNotSupportedException e) {
         throw new InternalError(e.toString());
      }
   }

   /**
    * Indexed by current state. Close then manipulate goes 0, 2, 1 and matches; a further event
    * from 1 goes to 3, where every event stays, and a manipulate from 0 also goes straight to 3.
    */
   static final int[] Prop_1_transition_manipulate = { 3, 3, 1, 3 };
   static final int[] Prop_1_transition_close = { 2, 3, 2, 3 };

   volatile boolean InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;


   private AtomicInteger pairValue;

   InputStream_ManipulateAfterCloseMonitor() {
      pairValue = new AtomicInteger(calculatePairValue(-1, 0));
   }


   @Override
public final int getState() {
      return getState(pairValue.get());
   }

   @Override
public final int getLastEvent() {
      return getLastEvent(pairValue.get());
   }

   final private int getState(int pairValue) {
      // Four states fit the two low bits; the event id starts at bit 2, offset by one so that -1
      // packs as 0.
      return pairValue & 3;
   }

   final private int getLastEvent(int pairValue) {
      return (pairValue >> 2) - 1;
   }

   final private int calculatePairValue(int lastEvent, int state) {
      return (((lastEvent + 1) << 2) | state);
   }

   final private int handleEvent(int eventId, int[] table) {
      int oldpairvalue;
      int oldstate;
      int nextstate;
      int nextpairvalue;
      do {
         oldpairvalue = pairValue.get();
         oldstate = getState(oldpairvalue);
         nextstate = table[oldstate];
         nextpairvalue = calculatePairValue(eventId, nextstate);
      } while (!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
      return nextstate;
   }

   final boolean Prop_1_event_manipulate(InputStream i) {
      int nextstate = handleEvent(0, Prop_1_transition_manipulate);
      InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match = (nextstate == 1);
      return true;
   }

   final boolean Prop_1_event_close(InputStream i) {
      int nextstate = handleEvent(1, Prop_1_transition_close);
      InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match = (nextstate == 1);
      return true;
   }

   final void Prop_1_handler_match() {
      RVMLogging.err.println(RVMLogging.Level.CRITICAL, new StringBuilder("Specification InputStream_ManipulateAfterClose has been violated on line ").append(ViolationRecorder.getLineOfCode()).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/InputStream_ManipulateAfterClose.html").toString());
      RVMLogging.err.println(RVMLogging.Level.CRITICAL, "read(), available(), reset() or skip() was invoked after close().");
   }


   
   final void reset() {
      pairValue.set(calculatePairValue(-1, 0));
      InputStream_ManipulateAfterCloseMonitor_Prop_1_Category_match = false;
   }


   @Override
protected final void terminateInternal(int idnum) {
      int lastEvent = getLastEvent();
      switch(idnum){
         case 0:
         alive_parameters_0 = false;
         break;
      }
      switch(lastEvent) {
         case -1:
         return;
         // After a manipulate, the monitor stays alive even when parameter 0 is gone.
         case 0:
         return;
         case 1:
         if(!alive_parameters_0) {
            RVM_terminated = true;
            return;
         }
         break;
      }
      return;
   }

   boolean alive_parameters_0 = true;

   public static int getNumberOfEvents() {
      return 2;
   }

   public static int getNumberOfStates() {
      return 4;
   }

}
