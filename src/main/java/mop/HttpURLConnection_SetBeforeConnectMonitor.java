/*
 * Tracks, per HttpURLConnection, whether a set event follows a connect event, using a three-state
 * table machine whose state and last event id share one AtomicInteger. handleEvent advances that
 * value with a compare-and-set retry loop. Each event method then stores, in a volatile flag,
 * whether the new state is the failure state 2, and the caller checks that flag before calling the
 * failure handler. reset restores the initial value and clears the flag, and terminateInternal
 * ends the monitor once its parameter is gone after any event.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor;

import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicInteger;

class HttpURLConnection_SetBeforeConnectMonitor extends AbstractAtomicMonitor implements Cloneable, RVMObject {
   @Override
protected Object clone() {
      try {
         HttpURLConnection_SetBeforeConnectMonitor ret = (HttpURLConnection_SetBeforeConnectMonitor) super.clone();
         // Gives the copy its own counter holding the same packed value, so events on the copy and
         // on the original move separate states.
         ret.pairValue = new AtomicInteger(pairValue.get());
         return ret;
      }
      catch (CloneNotSupportedException e) {
         throw new InternalError(e.toString());
      }
   }

   static final int[] Prop_1_transition_set;
   static final int[] Prop_1_transition_connect;

   volatile boolean HttpURLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail = false;


   private AtomicInteger pairValue;

   HttpURLConnection_SetBeforeConnectMonitor() {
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
      return pairValue & 3;
   }

   final private int getLastEvent(int pairValue) {
      return (pairValue >> 2) - 1;
   }

   final private int calculatePairValue(int lastEvent, int state) {
      // Example: last event 1 with state 1 packs to (2 << 2) | 1 = 9; 9 & 3 gives state 1 and (9
      // >> 2) - 1 gives event 1, while the initial -1 and 0 pack to 0.
      return (((lastEvent + 1) << 2) | state);
   }

   final private int handleEvent(int eventId, int[] table) {
      int oldpairvalue;
      int oldstate;
      int nextstate;
      int nextpairvalue;
      // If another thread changes pairValue between the read and the compare-and-set, the loop
      // retries from the new value, so no transition is lost.
      do {
         oldpairvalue = pairValue.get();
         oldstate = getState(oldpairvalue);
         nextstate = table[oldstate];
         nextpairvalue = calculatePairValue(eventId, nextstate);
      } while (!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
      return nextstate;
   }

   final boolean Prop_1_event_set(HttpURLConnection c) {
      int nextstate = handleEvent(0, Prop_1_transition_set);
      HttpURLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail = (nextstate == 2);
      return true;
   }

   final boolean Prop_1_event_connect(HttpURLConnection c) {
      int nextstate = handleEvent(1, Prop_1_transition_connect);
      HttpURLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail = (nextstate == 2);
      return true;
   }

   final void Prop_1_handler_fail() {
      RVMLogging.out.println(RVMLogging.Level.CRITICAL, new StringBuilder("Specification HttpURLConnection_SetBeforeConnect has been violated on line ").append(ViolationRecorder.getLineOfCode()).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/HttpURLConnection_SetBeforeConnect.html").toString());
      RVMLogging.out.println(RVMLogging.Level.CRITICAL, "setFixedLengthStreamingMode(), setChunkedStreamingMode() or setRequestMethod() should not be invoked after the connection was made.");
   }


   
   final void reset() {
      pairValue.set(calculatePairValue(-1, 0));
      HttpURLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail = false;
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
         case 0:
         // After either a set or a connect, a dead parameter 0 sets RVM_terminated; with no event
         // yet, the method has already returned.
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

   boolean alive_parameters_0 = true;

   static {
      // Set leaves state 0 at 0, the array default, and sends 1 and 2 to the absorbing failure
      // state 2; combined with the connect table below, the sequence set, connect, set runs 0, 0,
      // 1, 2.
      int[] transition_set = new int[3];
      transition_set[1] = 2;
      transition_set[2] = 2;
      
      Prop_1_transition_set = transition_set;
   }

   static {
      int[] transition_connect = new int[3];
      transition_connect[0] = 1;
      transition_connect[1] = 1;
      transition_connect[2] = 2;
      
      Prop_1_transition_connect = transition_connect;
   }

   public static int getNumberOfEvents() {
      return 2;
   }

   public static int getNumberOfStates() {
      return 3;
   }

}
