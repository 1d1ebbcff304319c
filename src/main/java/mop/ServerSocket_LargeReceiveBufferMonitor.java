/*
 * Tracks one server socket through a six-state table machine and flags a match when a
 * receive-buffer size above 65536 is set after the socket was bound or was created bound. The
 * state and the id of the last event share one AtomicInteger, so handleEvent can move both with a
 * single compare-and-set and no lock. Each event method runs handleEvent with its own table and
 * stores whether the new state is 4 in the volatile match flag. A caller reads that flag to decide
 * whether to run Prop_1_handler_match. terminateInternal uses the last event and the alive flag to
 * mark the monitor terminated.
 */
package mop;

@SuppressWarnings("all")
class ServerSocket_LargeReceiveBufferMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
    @Override
    protected Object clone() {
        try {
            ServerSocket_LargeReceiveBufferMonitor ret = (ServerSocket_LargeReceiveBufferMonitor) super.clone();
            // A fresh AtomicInteger keeps the clone's state apart from this one's; the boolean
            // fields are copied by value.
            ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
            return ret;
        }
        catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
    
    /**
     * Each table is indexed by the current state and gives the next state. From 0, create_bound
     * goes to 2 and create_unbound goes to 3, and state 5 maps to 5 under every event.
     */
    static final int[] Prop_1_transition_create_bound = {2, 5, 5, 5, 5, 5};
    static final int[] Prop_1_transition_create_unbound = {3, 5, 5, 5, 5, 5};
    /**
     * bind moves states 1 and 3 to 1. set moves 1 and 2 to 4, keeps 3 at 3 and sends the rest to
     * 5, so create_unbound, bind, set reaches the match state 4.
     */
    static final int[] Prop_1_transition_bind = {5, 1, 5, 1, 5, 5};
    static final int[] Prop_1_transition_set = {5, 4, 4, 3, 5, 5};
    volatile boolean ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match = false;
    private java.util.concurrent.atomic.AtomicInteger pairValue;
    
    private final int getState(int pairValue) {
        // The low three bits hold the state, which is enough for states 0 to 5; for example, 36
        // gives 4.
        return pairValue & 7;
    }
    
    private final int getLastEvent(int pairValue) {
        // Arithmetic shift, less the + 1 that calculatePairValue adds, so the initial value
        // decodes to -1.
        return (pairValue >> 3) - 1;
    }
    
    // Packs the last event (shifted by one so -1 fits) above the 3-bit state
    private final int calculatePairValue(int lastEvent, int state) {
        // For last event 3 and state 4 this gives 4<<3 | 4 = 36, and last event -1 with state 0
        // gives 0.
        return (lastEvent + 1)<<3 | state;
    }
    
    public final int getState() { return getState(pairValue.get()); }
    public final int getLastEvent() { return getLastEvent(pairValue.get()); }
    ServerSocket_LargeReceiveBufferMonitor () {
        pairValue = new java.util.concurrent.atomic.AtomicInteger(calculatePairValue(-1, 0));
    }
    
    private final int handleEvent(int eventId, final int[] table) {
        int oldpairvalue, nextpairvalue;
        int nextstate, oldstate;
        // The loop retries until the compare-and-set succeeds. If another thread changes pairValue
        // between the read and the write, the next state is recomputed from the value actually
        // replaced.
        do {
            oldpairvalue = pairValue.get();
            oldstate = getState(oldpairvalue);
            nextstate = table[oldstate];
            nextpairvalue = calculatePairValue(eventId, nextstate);
        } while (!pairValue.compareAndSet(oldpairvalue, nextpairvalue));
        return nextstate;
    }
    
    final boolean Prop_1_event_create_bound(java.net.ServerSocket sock) {
        int nextstate = handleEvent(0, Prop_1_transition_create_bound);
        ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match = (nextstate == 4) ? true : false;
        return true;
    }
    
    final boolean Prop_1_event_create_unbound(java.net.ServerSocket sock) {
        int nextstate = handleEvent(1, Prop_1_transition_create_unbound);
        ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match = (nextstate == 4) ? true : false;
        return true;
    }
    
    final boolean Prop_1_event_bind(java.net.ServerSocket sock) {
        int nextstate = handleEvent(2, Prop_1_transition_bind);
        ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match = (nextstate == 4) ? true : false;
        return true;
    }
    
    final boolean Prop_1_event_set(java.net.ServerSocket sock, int size) {
        // Sizes of 65536 or less return false before handleEvent, which leaves both the state and
        // the match flag as they were.
        if (size <= 65536) {
            return false;
        }
        int nextstate = handleEvent(3, Prop_1_transition_set);
        ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match = (nextstate == 4) ? true : false;
        return true;
    }
    
    final void Prop_1_handler_match() {
        com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, new StringBuilder("Specification ServerSocket_LargeReceiveBuffer has been violated on line ").append(com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode()).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ServerSocket_LargeReceiveBuffer.html").toString());
        com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "A receive window large than 64K bytes must be set before the server socket is bound.");
        
    }
    
    final void reset() {
        pairValue.set(calculatePairValue(-1, 0));
        ServerSocket_LargeReceiveBufferMonitor_Prop_1_Category_match = false;
    }
    
    /**
     * Cleared by terminateInternal for idnum 0 and not restored by reset.
     */
    boolean alive_parameters_0 = true;
    protected final void terminateInternal(int idnum) {
        // The last event is read before alive_parameters_0 changes; with no event (-1) it returns
        // early, otherwise the flag decides the outcome.
        int lastevent = getLastEvent();
        switch(idnum) {
            case 0:
            alive_parameters_0 = false;
            break;
        }
        switch(lastevent) {
            case -1:
            return;
            case 0:
            if(!(alive_parameters_0)) {
                RVM_terminated = true;
                return;
            }
            break;
            case 1:
            if(!(alive_parameters_0)) {
                RVM_terminated = true;
                return;
            }
            break;
            case 2:
            if(!(alive_parameters_0)) {
                RVM_terminated = true;
                return;
            }
            break;
            case 3:
            if(!(alive_parameters_0)) {
                RVM_terminated = true;
                return;
            }
            break;
        }
    }
    
    public static int getNumberOfEvents() { return 4; }
    public static int getNumberOfStates() { return 6; }
}
