/*
 * Forwards each construct event to every monitor that has not terminated, shifting live monitors
 * down in place and clearing the freed slots so the array holds only live ones.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

@SuppressWarnings("all")
final class InetSocketAddress_PortRawMonitor_Set extends AbstractMonitorSet<InetSocketAddress_PortRawMonitor> {
   InetSocketAddress_PortRawMonitor_Set() {
      this.size = 0;
      this.elements = new InetSocketAddress_PortRawMonitor[4];
   }

   final void event_construct(int port) {
      int numAlive = 0;
      for (int i = 0; i < size; i++) {
         InetSocketAddress_PortRawMonitor monitor = elements[i];
         if (!monitor.isTerminated()) {
            elements[numAlive] = monitor;
            numAlive++;
            monitor.event_construct(port);
         }
      }
      for (int i = numAlive; i < size; i++) {
         elements[i] = null;
      }
      // Shrinks size to the count of live monitors.
      this.size = numAlive;
    }


}
