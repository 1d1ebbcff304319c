/*
 * Checks a backlog value on each construct or set event and logs two CRITICAL lines when it is
 * zero or negative. It keeps no state machine, only the last event id in RVM_lastevent, which
 * reset sets back to -1. Both event methods build the violation message first, then call check,
 * and return true whatever the value.
 */
package mop;

@SuppressWarnings("all")
class ServerSocket_BacklogRawMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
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
     * Returns at once for any backlog above 0. So 1 passes, while 0 or -5 log the given message
     * followed by a line naming the bad value.
     */
    private void check(int backlog, String msg) {
        if (backlog > 0)
            return;
        com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, msg);
        com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, new StringBuilder("The backlog argument ").append(backlog).append(" is invalid; it should be greater than 0.").toString());
    }
    
    /**
     * Reports -1 because this monitor keeps no states.
     */
    public final int getState() { return -1; }
    ServerSocket_BacklogRawMonitor () {
    }
    
    final boolean event_construct(int backlog) {
        RVM_lastevent = 0;
        // The message, including the current line of code, is built on every call, even when
        // backlog is valid and the message goes unused.
        check(backlog, new StringBuilder("Specification ServerSocket_Backlog has been violated on line ").append(com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode()).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ServerSocket_Backlog.html").toString());
        return true;
    }
    
    final boolean event_set(int backlog) {
        RVM_lastevent = 1;
        check(backlog, new StringBuilder("Specification ServerSocket_Backlog has been violated on line ").append(com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode()).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ServerSocket_Backlog.html").toString());
        return true;
    }
    
    final void reset() {
        RVM_lastevent = -1;
    }
    
    /**
     * Every case returns without setting RVM_terminated, so this method never marks the monitor
     * terminated.
     */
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
