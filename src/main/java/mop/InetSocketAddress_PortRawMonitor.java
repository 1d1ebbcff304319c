/*
 * Checks the port passed when an InetSocketAddress is constructed and logs a critical violation,
 * including the port, when it falls outside 0 to 65535. Only the last event id is kept; getState
 * returns -1 and terminateInternal never marks the monitor terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class InetSocketAddress_PortRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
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

   final boolean event_construct(int port) {
      RVM_lastevent = 0;
      // Both bounds are inclusive: 0 and 65535 pass, while -1 or 65536 is logged with the value in
      // the message.
      if (port < 0 || port > 65535) {
         RVMLogging.out.println(RVMLogging.Level.CRITICAL, new StringBuilder("Specification InetSocketAddress_Port has been violated on line ").append(ViolationRecorder.getLineOfCode()).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/InetSocketAddress_Port.html").toString());
         RVMLogging.out.println(RVMLogging.Level.CRITICAL, new StringBuilder("The specified port ").append(port).append(" is out of range; [0 ~ 65535]").toString());
      }
      return true;
   }


   
   /**
    * -1 stands for no event since the reset.
    */
   final void reset() {
      RVM_lastevent = -1;
   }


   @Override
protected final void terminateInternal(int idnum) {
      switch(RVM_lastevent) {
         case -1:
         return;
         case 0:
         return;
      }
      return;
   }


}
