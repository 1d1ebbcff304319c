/*
 * Checks one rule when a construct event arrives: a non-null actions argument is logged at
 * CRITICAL level as a violation of NetPermission_Actions. No state is kept, so getState always
 * reports -1. Termination never marks this monitor terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;

class NetPermission_ActionsRawMonitor  extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements java.lang.Cloneable,com.runtimeverification.rvmonitor.java.rt.RVMObject {
    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone should not throw; the checked
            // exception is turned into an InternalError.
            throw new InternalError(e.toString());
        }
    }

    @Override public final int getState(){return -1;}

    

    //event construct(String actions)
    final boolean event_construct(String actions) {
        // Records event 0 so terminateInternal knows which event came last.
        RVM_lastevent = 0;

        {

            // Only a null actions passes silently; any other value produces two log lines. The
            // method returns true either way.
            if (!(  actions == null )){
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "NetPermission_Actions" + " has been violated" + " on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/" + "NetPermission_Actions" + ".html");
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The 'actions' value should be null.");
            }
        }

        return true;
    }

    

    final void reset() {
        // -1 means no event has been seen since the reset.
        RVM_lastevent = -1;
    }

    /**
     * Both known last-event values return without setting RVM_terminated.
     */
    protected final void terminateInternal(int idnum) {
        switch (RVM_lastevent) {
            case -1:
                return;
            //construct
            case 0:
                return;
        }
        return;
    }

}
