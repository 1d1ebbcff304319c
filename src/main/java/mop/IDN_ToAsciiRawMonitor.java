/*
 * Checks each IDN.toASCII input for characters outside ASCII and logs a critical violation when
 * one is found. It keeps no state machine: getState always reports -1, and the only state is the
 * last event id, which event_toascii sets to 0 and reset sets back to -1.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class IDN_ToAsciiRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
   @Override
protected Object clone() {
      try {
         return super.clone();
      }
      catch (CloneNotSupportedException e) {
         throw new InternalError(e.toString());
      }
   }
   /**
    * Returns true for an empty string; a null input throws NullPointerException at input.length().
    */
   private boolean isAsciiSafe(String input) {
      // Any character above 127 is outside the ASCII range.
      for (int i = 0; i < input.length(); i++) {
         int c = input.charAt(i);
         if (c > 127) return false;
   }
      return true;
}

   @Override
public final int getState() {
      return -1;
   }

   final boolean event_toascii(String input) {
      RVM_lastevent = 0;
      boolean safe = isAsciiSafe(input);
      if (!safe) {
         RVMLogging.out.println(RVMLogging.Level.CRITICAL, new StringBuilder("Specification IDN_ToAscii has been violated on line ").append(ViolationRecorder.getLineOfCode()).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/IDN_ToAscii.html").toString());
         RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The input to IDN.toASCII() should not be used in an internationalized domain name.");
      }
      // Returns true whatever the input, so a violation shows only in the log.
      return true;
   }


   
   final void reset() {
      RVM_lastevent = -1;
   }


   @Override
protected final void terminateInternal(int idnum) {
      // Every case returns without setting RVM_terminated, so this method never terminates the
      // monitor.
      switch(RVM_lastevent) {
         case -1:
         return;
         case 0:
         return;
      }
      return;
   }


}
