/*
 * Forwards each toascii event to every monitor that is not terminated, compacting the array in
 * place so terminated monitors are dropped and the rest keep their order.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

@SuppressWarnings("all")
final class IDN_ToAsciiRawMonitor_Set extends AbstractMonitorSet<IDN_ToAsciiRawMonitor> {
   IDN_ToAsciiRawMonitor_Set() {
      this.size = 0;
      this.elements = new IDN_ToAsciiRawMonitor[4];
   }

   final void event_toascii(String input) {
      int numAlive = 0;
      for (int i = 0; i < size; i++) {
         IDN_ToAsciiRawMonitor monitor = elements[i];
         if (!monitor.isTerminated()) {
            elements[numAlive] = monitor;
            numAlive++;
            monitor.event_toascii(input);
         }
      }
      // Nulls the slots past the new size.
      for (int i = numAlive; i < size; i++) {
         elements[i] = null;
      }
      this.size = numAlive;
    }


}
