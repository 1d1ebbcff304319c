/*
 * Forwards each isReachable event, in its one- or two-argument form, to every monitor not
 * terminated. It compacts the array in place, so terminated monitors are dropped and the rest keep
 * their order.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

@SuppressWarnings("all")
final class InetAddress_IsReachableRawMonitor_Set extends AbstractMonitorSet<InetAddress_IsReachableRawMonitor> {
   /**
    * Starts empty with room for four monitors.
    */
   InetAddress_IsReachableRawMonitor_Set() {
      this.size = 0;
      this.elements = new InetAddress_IsReachableRawMonitor[4];
   }

   final void event_isreachable(int timeout) {
      int numAlive = 0;
      // numAlive only trails or equals i, so each write lands on a slot already read.
      for (int i = 0; i < size; i++) {
         InetAddress_IsReachableRawMonitor monitor = elements[i];
         if (!monitor.isTerminated()) {
            elements[numAlive] = monitor;
            numAlive++;
            monitor.event_isreachable(timeout);
         }
      }
      for (int i = numAlive; i < size; i++) {
         elements[i] = null;
      }
      this.size = numAlive;
    }

   final void event_isreachable(int ttl, int timeout) {
      int numAlive = 0;
      for (int i = 0; i < size; i++) {
         InetAddress_IsReachableRawMonitor monitor = elements[i];
         if (!monitor.isTerminated()) {
            elements[numAlive] = monitor;
            numAlive++;
            monitor.event_isreachable(ttl, timeout);
         }
      }
      // Clears leftover references past the new size.
      for (int i = numAlive; i < size; i++) {
         elements[i] = null;
      }
      this.size = numAlive;
    }


}
