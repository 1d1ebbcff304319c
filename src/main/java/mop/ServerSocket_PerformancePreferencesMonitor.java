/*
 * Tracks one server socket through a six-state table machine and flags a match when a set event
 * follows a bind or a bound creation. It uses the same tables and packed state as the
 * receive-buffer monitor, but applies no size filter on set. The current state and the last event
 * id live in one AtomicInteger, which handleEvent updates with a compare-and-set loop. Each event
 * method stores whether the new state is 4 in the volatile match flag, which a caller reads before
 * running Prop_1_handler_match. terminateInternal marks the monitor terminated once its parameter
 * is gone and some event has arrived.
 */
package mop;

@SuppressWarnings("all")
class ServerSocket_PerformancePreferencesMonitor extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractAtomicMonitor implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
    @Override
    protected Object clone() {
        try {
            ServerSocket_PerformancePreferencesMonitor ret = (ServerSocket_PerformancePreferencesMonitor) super.clone();
            // The clone gets its own AtomicInteger, so later events on either copy do not move the
            // other.
            ret.pairValue = new java.util.concurrent.atomic.AtomicInteger(pairValue.get());
            return ret;
        }
        catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
    
    /**
     * Each table maps the current state to the next state. create_bound takes 0 to 2,
     * create_unbound takes 0 to 3, and both send any other state to the sink state 5.
     */
    static final int[] Prop_1_transition_create_bound = {2, 5, 5, 5, 5, 5};
    static final int[] Prop_1_transition_create_unbound = {3, 5, 5, 5, 5, 5};
    static final int[] Prop_1_transition_bind = {5, 1, 5, 1, 5, 5};
    /**
     * set takes 1 and 2 to the match state 4 and leaves 3 at 3. So create_unbound then set stays
     * at 3, while create_bound then set reaches 4.
     */
    static final int[] Prop_1_transition_set = {5, 4, 4, 3, 5, 5};
    volatile boolean ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match = false;
    private java.util.concurrent.atomic.AtomicInteger pairValue;
    
    private final int getState(int pairValue) {
        // Masks the low three bits; for 20, which is 2<<3 | 4, this gives state 4.
        return pairValue & 7;
    }
    
    private final int getLastEvent(int pairValue) {
        // Arithmetic shift, less the + 1 that calculatePairValue adds, so the initial value
        // decodes to -1.
        return (pairValue >> 3) - 1;
    }
    
    // Packs the last event (shifted by one so -1 fits) above the 3-bit state
    private final int calculatePairValue(int lastEvent, int state) {
        // Creating with (-1, 0) gives 0; last event 2 with state 1 gives 3<<3 | 1 = 25.
        return (lastEvent + 1)<<3 | state;
    }
    
    public final int getState() { return getState(pairValue.get()); }
    public final int getLastEvent() { return getLastEvent(pairValue.get()); }
    ServerSocket_PerformancePreferencesMonitor () {
        pairValue = new java.util.concurrent.atomic.AtomicInteger(calculatePairValue(-1, 0));
    }
    
    private final int handleEvent(int eventId, final int[] table) {
        int oldpairvalue, nextpairvalue;
        int nextstate, oldstate;
        // If another thread wins the compare-and-set first, the loop rereads and applies the table
        // to the newer state, so no transition is lost.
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
        // The flag is overwritten on every event, so it is true only right after the move that
        // reached state 4. The next event from 4 goes to 5 and clears it.
        ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match = (nextstate == 4) ? true : false;
        return true;
    }
    
    final boolean Prop_1_event_create_unbound(java.net.ServerSocket sock) {
        int nextstate = handleEvent(1, Prop_1_transition_create_unbound);
        ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match = (nextstate == 4) ? true : false;
        return true;
    }
    
    final boolean Prop_1_event_bind(java.net.ServerSocket sock) {
        int nextstate = handleEvent(2, Prop_1_transition_bind);
        ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match = (nextstate == 4) ? true : false;
        return true;
    }
    
    final boolean Prop_1_event_set(java.net.ServerSocket sock) {
        int nextstate = handleEvent(3, Prop_1_transition_set);
        ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match = (nextstate == 4) ? true : false;
        return true;
    }
    
    final void Prop_1_handler_match() {
        com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, new StringBuilder("Specification ServerSocket_PerformancePreferences has been violated on line ").append(com.runtimeverification.rvmonitor.java.rt.ViolationRecorder.getLineOfCode()).append(". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/ServerSocket_PerformancePreferences.html").toString());
        com.runtimeverification.rvmonitor.java.rt.RVMLogging.out.println(com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL, "Invoking ServerSocket.setPerformancePreferences() after the socket has been bound will have no effect.");
        
    }
    
    final void reset() {
        // Returns to the initial packed value 0, meaning no last event and state 0, but leaves
        // alive_parameters_0 unchanged.
        pairValue.set(calculatePairValue(-1, 0));
        ServerSocket_PerformancePreferencesMonitor_Prop_1_Category_match = false;
    }
    
    boolean alive_parameters_0 = true;
    /**
     * The last event is read before the liveness flag is updated. With no event (-1) it returns
     * early; otherwise the flag decides the result.
     */
    protected final void terminateInternal(int idnum) {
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
