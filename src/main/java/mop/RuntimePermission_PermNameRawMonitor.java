/*
 * Validates the name given to each RuntimePermission construction. A '*' is accepted only as the
 * whole name, or as the last character right after a '.', and any other placement is logged as a
 * critical violation. No state machine is kept; the monitor records its single event in
 * RVM_lastevent, which reset clears.
 */
package mop;

class RuntimePermission_PermNameRawMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

        /**
         * No fields are declared here, so super.clone's shallow copy is returned directly.
         */
        protected Object clone() {
                try {
                        return super.clone();
                } catch (CloneNotSupportedException e) {
                        throw new InternalError(e.toString());
                }
        }

        /**
         * -1 because there is no state number.
         */
        public final int getState() {
                return -1;
        }

        /**
         * name must be non-null, since indexOf is called on it. index is the first '*', so "a**"
         * fails the last-character test. Examples: "a*b" is reported because the '*' is not last,
         * and "exit*" is reported because 't' precedes the '*', while "a.b.*" passes. When the '.'
         * test runs, index is length - 1 and length is at least 2, so charAt(index - 1) is always
         * in range.
         */
        final boolean event_constructor_runtimeperm(String name, RuntimePermission r) {
            // Records event 0 for terminateInternal.
            RVM_lastevent = 0;
            /* BEGIN JAVAMOP GENERATED CODE */
                int index = name.indexOf("*");
                // Names with no "*", and names of at most one character ("" or "*"), are accepted.
                if(index == -1 || name.length() <= 1) {
                    //Correct naming
                }
                else if(index != name.length() - 1) {
                    //Invalid naming rule for RuntimePermission (incorrect location of *)
                    com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification RuntimePermission_PermName has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/RuntimePermission_PermName.html"); com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "The permission name for RuntimePermission is invalid");
                }
                else if(name.charAt(index - 1) != '.') {
                    //Invalid naming rule for RuntimePermission
                    com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification RuntimePermission_PermName has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/RuntimePermission_PermName.html"); com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "The permission name for RuntimePermission is invalid");
                }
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
         * Every case returns without setting RVM_terminated, so this never terminates the monitor.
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
