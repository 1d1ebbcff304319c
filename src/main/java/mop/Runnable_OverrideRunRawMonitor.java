/*
 * Checks, each time a static initializer event arrives, that the declaring class declares run()
 * itself, and logs a critical violation when it does not. No state machine is kept: getState is
 * always -1, and the only recorded state is RVM_lastevent, which reset clears and
 * terminateInternal reads.
 */
package mop;

class Runnable_OverrideRunRawMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {

        /**
         * The class declares no fields of its own, so the shallow copy from super.clone is
         * returned directly.
         */
        protected Object clone() {
                try {
                        return super.clone();
                } catch (CloneNotSupportedException e) {
                        throw new InternalError(e.toString());
                }
        }

        public final int getState() {
                // -1 because this monitor has no transition table or state number.
                return -1;
        }

        /**
         * Reports a violation when the declaring type of the static initializer does not itself
         * declare run().
         */
        final boolean event_staticinit(org.aspectj.lang.Signature staticsig) {
            // Records event 0 for terminateInternal before the check runs.
            RVM_lastevent = 0;
            /* BEGIN JAVAMOP GENERATED CODE */
                Class klass = staticsig.getDeclaringType();
                try{
                    if(klass != null){
                        // getDeclaredMethod looks only at methods declared in klass itself, so a
                        // no-argument run() that is only inherited still throws
                        // NoSuchMethodException. The returned Method is discarded because only its
                        // existence matters. A null declaring type skips the check entirely.
                        klass.getDeclaredMethod("run");
                    }
                }catch(NoSuchMethodException e){
                    com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Specification Runnable_OverrideRun has been violated on line " + com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Runnable_OverrideRun.html"); com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "A Runnable class should provide/override run() method.");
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
         * Every path returns without setting RVM_terminated, so this method never marks the
         * monitor terminated.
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
