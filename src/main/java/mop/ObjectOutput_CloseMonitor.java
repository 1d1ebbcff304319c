/*
 * Tracks one ObjectOutput through a four-state, table-driven automaton. The violation flag is
 * raised in state 2, which is reached when endProg follows create with no close, or when create
 * repeats without a close. Each event indexes its static table with the current state and then
 * recomputes the flag; the owning set reads the flag and calls the handler. State 3 is a sink. The
 * output is referenced weakly, and terminateInternal marks the monitor terminated once the output
 * is gone and the last event was close or endProg.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;

import java.io.ObjectOutput;
import java.lang.ref.WeakReference;

class ObjectOutput_CloseMonitor  extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements java.lang.Cloneable,com.runtimeverification.rvmonitor.java.rt.RVMObject,mop.IObjectOutput_CloseMonitor {
    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /**
     * Weakly held so the monitor does not keep the output reachable; it is filled in only by the
     * first event that carries it.
     */
    WeakReference Ref_o=null;

    @Override public final int getState(){return Prop_1_state;}
    int Prop_1_state;
    /**
     * Indexed by the current state. create moves 0 to 1 and 1 to 2; 2 and 3 lead to 3.
     */
    static final int[] Prop_1_transition_create = {1, 2, 3, 3};
    static final int[] Prop_1_transition_close;
    static {

        // Close takes states 0 and 1 back to 0; states 2 and 3 go to 3.
        Prop_1_transition_close = new int[] { 0, 0, 3, 3 };
    }
    static final int[] Prop_1_transition_endProg;
    static {

        // endProg turns the created, unclosed state 1 into 2; state 0 stays 0.
        Prop_1_transition_endProg = new int[] { 0, 2, 3, 3 };
    }
    /**
     * Holds only while the state equals 2; any later event moves to 3 and clears it.
     */
    boolean ObjectOutput_CloseMonitor_Prop_1_Category_violation = false;
    /**
     * Set false by terminateInternal when idnum 0 reports that the output has been collected.
     */
    boolean alive_parameters_0 = true;

    /**
     * Fixed at construction and exposed through getTau; no other code in this class uses it.
     */
    private final long tau;
    ObjectOutput_CloseMonitor(long tau){
         this.tau = tau;
         Prop_1_state = 0;
    }

    //This monitor needs time information
    private long disable = -1; // Disable information

    public final long getTau(){
        return tau;
    }

    public final long getDisable(){
        return disable;
    }
    public final void setDisable(long value){
        disable = value;
    }

    //event create(ObjectOutput o)
    final boolean Prop_1_event_create(final ObjectOutput o) {
        if(Ref_o==null) { Ref_o = new WeakReference<Object>(o); }
        RVM_lastevent = 0;

        // Example: two creates in a row step 0, then 1, then 2 and set the flag.
        Prop_1_state = Prop_1_transition_create[Prop_1_state];
        ObjectOutput_CloseMonitor_Prop_1_Category_violation = (Prop_1_state == 2);
        return true;
    }

    //event close(ObjectOutput o)
    final boolean Prop_1_event_close(final ObjectOutput o) {
        if(Ref_o==null) { Ref_o = new WeakReference<Object>(o); }
        RVM_lastevent = 1;

        Prop_1_state = Prop_1_transition_close[Prop_1_state];
        ObjectOutput_CloseMonitor_Prop_1_Category_violation = (Prop_1_state == 2);
        return true;
    }

    //event endProg()
    final boolean Prop_1_event_endProg() {
        // endProg has no output argument, so Ref_o is not touched.
        RVM_lastevent = 2;

            // Example: create then endProg steps 0, 1, 2 and flags a violation. Create, close,
            // endProg steps 0, 1, 0, 0 with no flag.
            Prop_1_state = Prop_1_transition_endProg[Prop_1_state];
            ObjectOutput_CloseMonitor_Prop_1_Category_violation = (Prop_1_state == 2);
        return true;
    }

    /**
     * Logging is its only effect; the state is not changed.
     */
    final void Prop_1_handler_violation() {
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "ObjectOutput_Close" + " has been violated" + " on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/" + "ObjectOutput_Close" + ".html");
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "close() was not called.");
    }

    /**
     * Puts the automaton back at state 0 with the flag cleared; the weak reference stays.
     */
    final void reset() {
        RVM_lastevent = -1;
        Prop_1_state = 0;
        ObjectOutput_CloseMonitor_Prop_1_Category_violation = false;
    }

    protected final void terminateInternal(int idnum) {
        switch(idnum){
            case 0:
                alive_parameters_0 = false;
                break;
        }
        // A monitor whose last event was create stays alive even without its output. Case 1 falls
        // through into case 2, which repeats the same test.
        switch(RVM_lastevent) {
            case -1:
                return;
            case 0:
                return;
            //close
            case 1:
                // The output is gone after close or endProg, so the monitor is flagged terminated
                // and sets will discard it.
                if(!(alive_parameters_0)) {
                    RVM_terminated = true;
                    return;
                }
            //endProg
            case 2:
                if(!(alive_parameters_0)) {
                    RVM_terminated = true;
                    return;
                }
        }
        return;
    }

    /**
     * Three events and four states, matching the transition tables.
     */
    public static int getNumberOfEvents() {
        return 3;
    }

    public static int getNumberOfStates() {
        return 4;
    }
}
