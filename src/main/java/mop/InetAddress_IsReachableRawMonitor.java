/*
 * Checks the arguments of the two InetAddress.isReachable forms and logs a critical violation when
 * any of them is negative. The one-argument event records last event 0 and checks only timeout.
 * The two-argument event records 1, checks ttl and timeout, and chooses one of three messages. No
 * state machine is kept: getState returns -1, and terminateInternal never marks the monitor
 * terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class InetAddress_IsReachableRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
   @Override
protected Object clone() {
      try {
         return super.clone();
      }
      catch (CloneNotSupportedException e) {
         throw new InternalError(e.toString());
      }
   }
   @Override
public final int getState() {
      return -1;
   }

   final boolean event_isreachable(int timeout) {
      RVM_lastevent = 0;
      // Zero is accepted; only values below zero are logged.
      if (timeout < 0) {
         RVMLogging.out.println(RVMLogging.Level.CRITICAL, new StringBuilder("Specification InetAddress_IsReachable has been violated on line ").append(ViolationRecorder.getLineOfCode()).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/InetAddress_IsReachable.html").toString());
         RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The timeout value for InetAddress.isReachable() should not be a negative value.");
      }
      return true;
   }

   final boolean event_isreachable(int ttl, int timeout) {
      RVM_lastevent = 1;
      // The header line is logged once for any negative argument, then a second message names
      // which ones. For example, ttl -1 with timeout 5 gives the ttl message, ttl 3 with timeout
      // -2 falls to the timeout message, and 0 with 0 logs nothing.
      if (ttl < 0 || timeout < 0) {
         RVMLogging.out.println(RVMLogging.Level.CRITICAL, new StringBuilder("Specification InetAddress_IsReachable has been violated on line ").append(ViolationRecorder.getLineOfCode()).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/InetAddress_IsReachable.html").toString());
         if (ttl < 0 && timeout < 0) {
            RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The ttl value and the timeout value for InetAddress.isReachable() should not be negative values.");
         }
         else if(ttl < 0) {
            RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The ttl value for InetAddress.isReachable() should not be a negative value.");
         }
         else {
            RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The timeout value for InetAddress.isReachable() should not be a negative value.");
         }
      }
      return true;
   }


   
   final void reset() {
      // Restores -1, the value meaning no event seen.
      RVM_lastevent = -1;
   }


   @Override
protected final void terminateInternal(int idnum) {
      switch(RVM_lastevent) {
         case -1:
         return;
         case 0:
         return;
         case 1:
         return;
      }
      return;
   }


}
