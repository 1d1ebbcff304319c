/*
 * Checks each RuntimePermission construction that passes an actions argument, and logs a critical
 * violation when that argument is not null. No state machine is kept; the monitor only records its
 * single event in RVM_lastevent, which reset clears.
 */
package mop;

class RuntimePermission_NullActionRawMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

        /**
         * The class declares no fields, so super.clone's shallow copy is enough.
         */
        protected Object clone() {
                try {
                        return super.clone();
                } catch (CloneNotSupportedException e) {
                        throw new InternalError(e.toString());
                }
        }

        public final int getState() {
                // -1 because there is no state number to report.
                return -1;
        }

        final boolean event_constructor_runtimeperm(String name, String actions, RuntimePermission r) {
            // Recorded before the check, so the event counts even on the early return.
            RVM_lastevent = 0;
            /* BEGIN JAVAMOP GENERATED CODE */
                if(actions == null){
                    // A null actions string is the expected case: this returns false and logs
                    // nothing.
                    return false;
                }
                // Any non-null actions string, including an empty one, reaches this log.
                com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification RuntimePermission_NullAction has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/RuntimePermission_NullAction.html"); com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "The actions string should be null.");
            /* END JAVAMOP GENERATED CODE */
        return true;
        }

        /**
         * Marks that no event has been seen.
         */
        final void reset() {
            RVM_lastevent = -1;
        }

        /**
         * All cases return without setting RVM_terminated, so the monitor is never terminated
         * here.
         */
        protected final void terminateInternal(int idnum) {
                switch(RVM_lastevent)
                {
                    case -1:
                   return;
                    case 0:
                   return;
                }
                return;
        }


}
