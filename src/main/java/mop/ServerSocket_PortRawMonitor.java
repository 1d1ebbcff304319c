/*
 * Checks the port given on each construct event and logs two CRITICAL lines when it falls outside
 * 0 to 65535. It keeps no state machine and records only the last event id.
 */
package mop;

@SuppressWarnings("all")
class ServerSocket_PortRawMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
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
     * Returns -1 because there are no states to report.
     */
    public final int getState() { return -1; }
    ServerSocket_PortRawMonitor () {
    }
    
    final boolean event_construct_port(int port) {
        RVM_lastevent = 0;
        
        // Both ends of the range are valid, so 0 and 65535 pass, while -1 or 65536 are logged.
        if (port >= 0 && port <= 65535)
            return true;
        com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, new StringBuilder("Specification ServerSocket_Port has been violated on line ").append(com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode()).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ServerSocket_Port.html").toString());
        com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, new StringBuilder("The specified port ").append(port).append(" is out of range; [0 ~ 65535]").toString());
        
        // Returns true whether or not the port was in range.
        return true;
    }
    
    final void reset() {
        RVM_lastevent = -1;
    }
    
    protected final void terminateInternal(int idnum) {
        // Both cases return, so RVM_terminated is never set here.
        switch(RVM_lastevent) {
            case -1:
            return;
            case 0:
            return;
        }
        return;
    }
    
}
