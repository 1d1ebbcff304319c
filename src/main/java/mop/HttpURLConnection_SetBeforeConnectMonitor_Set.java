/*
 * Holds the live monitors for HttpURLConnection events and forwards each set or connect event to
 * every monitor not yet terminated. While forwarding, it compacts the array in place, dropping
 * terminated monitors and keeping the order of the rest, and calls the failure handler right after
 * any monitor reports failure.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.net.HttpURLConnection;

@SuppressWarnings("all")
final class HttpURLConnection_SetBeforeConnectMonitor_Set extends AbstractMonitorSet<HttpURLConnection_SetBeforeConnectMonitor> {
   HttpURLConnection_SetBeforeConnectMonitor_Set() {
      this.size = 0;
      this.elements = new HttpURLConnection_SetBeforeConnectMonitor[4];
   }

   final void event_set(HttpURLConnection c) {
      int numAlive = 0;
      // numAlive never passes i, so writing elements[numAlive] only overwrites a slot already
      // visited.
      for (int i = 0; i < size; i++) {
         HttpURLConnection_SetBeforeConnectMonitor monitor = elements[i];
         if (!monitor.isTerminated()) {
            elements[numAlive] = monitor;
            numAlive++;
            monitor.Prop_1_event_set(c);
            if (monitor.HttpURLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail) {
               monitor.Prop_1_handler_fail();
            }

         }
      }
      // Clears the slots vacated by compaction so dropped monitors are not kept reachable through
      // the array.
      for (int i = numAlive; i < size; i++) {
         elements[i] = null;
      }
      this.size = numAlive;
    }

   final void event_connect(HttpURLConnection c) {
      int numAlive = 0;
      for (int i = 0; i < size; i++) {
         HttpURLConnection_SetBeforeConnectMonitor monitor = elements[i];
         if (!monitor.isTerminated()) {
            elements[numAlive] = monitor;
            numAlive++;
            monitor.Prop_1_event_connect(c);
            if (monitor.HttpURLConnection_SetBeforeConnectMonitor_Prop_1_Category_fail) {
               monitor.Prop_1_handler_fail();
            }

         }
      }
      for (int i = numAlive; i < size; i++) {
         elements[i] = null;
      }
      this.size = numAlive;
    }


}
