/*
 * Tracks one ObjectInput through a four-state, table-driven automaton. The violation flag is set
 * when the state reaches 2, which happens when endProg follows create with no close between them,
 * or when create arrives twice without a close. Each event looks up its next state in a static
 * table indexed by the current state and then recomputes the flag; the owning set reads the flag
 * and calls the violation handler. State 3 cannot be left. The input is held weakly, and
 * terminateInternal marks the monitor terminated once the input is gone and the last event was
 * close or endProg.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;

import java.io.ObjectInput;
import java.lang.ref.WeakReference;

class ObjectInput_CloseMonitor  extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements java.lang.Cloneable,com.runtimeverification.rvmonitor.java.rt.RVMObject,mop.IObjectInput_CloseMonitor {
    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /**
     * A weak reference keeps the monitor from holding the input alive; it is set only by the first
     * event that carries the input.
     */
    WeakReference Ref_i=null;

    @Override public final int getState(){return Prop_1_state;}
    int Prop_1_state;
    /**
     * Each table is indexed by the current state. Under create, 0 goes to 1, 1 goes to 2, and 2
     * and 3 go to 3.
     */
    static final int[] Prop_1_transition_create = {1, 2, 3, 3};
    static final int[] Prop_1_transition_close;
    static {

        // Close sends states 0 and 1 back to 0, so a closed input starts over. States 2 and 3 go
        // to 3.
        Prop_1_transition_close = new int[] { 0, 0, 3, 3 };
    }
    static final int[] Prop_1_transition_endProg;
    static {

        // endProg in state 1 (created, not closed) leads to state 2; in state 0 it leaves the
        // state at 0.
        Prop_1_transition_endProg = new int[] { 0, 2, 3, 3 };
    }
    /**
     * True only while the state is exactly 2; the next event moves to 3 and clears it.
     */
    boolean ObjectInput_CloseMonitor_Prop_1_Category_violation = false;
    /**
     * Cleared by terminateInternal when idnum 0 reports that the input is gone.
     */
    boolean alive_parameters_0 = true;

    /**
     * Set once by the constructor and returned by getTau; nothing else in this class reads it.
     */
    private final long tau;
    ObjectInput_CloseMonitor(long tau){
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

    //event create(ObjectInput i)
    final boolean Prop_1_event_create(final ObjectInput i) {
        if(Ref_i==null) { Ref_i = new WeakReference<Object>(i); }
        RVM_lastevent = 0;

        // Example: create, then create again, gives 0, then 1, then 2, and sets the flag.
        Prop_1_state = Prop_1_transition_create[Prop_1_state];
        ObjectInput_CloseMonitor_Prop_1_Category_violation = (Prop_1_state == 2);
        return true;
    }

    //event close(ObjectInput i)
    final boolean Prop_1_event_close(final ObjectInput i) {
        if(Ref_i==null) { Ref_i = new WeakReference<Object>(i); }
        RVM_lastevent = 1;

        Prop_1_state = Prop_1_transition_close[Prop_1_state];
        ObjectInput_CloseMonitor_Prop_1_Category_violation = (Prop_1_state == 2);
        return true;
    }

    //event endProg()
    final boolean Prop_1_event_endProg() {
        // endProg carries no input, so Ref_i is left as it is.
        RVM_lastevent = 2;

            // Example: create then endProg gives 0, 1, 2, and the flag is set. Create, close,
            // endProg gives 0, 1, 0, 0, and the flag is false.
            Prop_1_state = Prop_1_transition_endProg[Prop_1_state];
            ObjectInput_CloseMonitor_Prop_1_Category_violation = (Prop_1_state == 2);
        return true;
    }

    /**
     * Only logs the violation; the state and the flag are left unchanged.
     */
    final void Prop_1_handler_violation() {
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "ObjectInput_Close" + " has been violated" + " on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/" + "ObjectInput_Close" + ".html");
        RVMLogging.out.println(RVMLogging.Level.CRITICAL, "close() was not called.");
    }

    /**
     * Returns to the start state with the flag cleared; Ref_i is kept.
     */
    final void reset() {
        RVM_lastevent = -1;
        Prop_1_state = 0;
        ObjectInput_CloseMonitor_Prop_1_Category_violation = false;
    }

    protected final void terminateInternal(int idnum) {
        switch(idnum){
            case 0:
                alive_parameters_0 = false;
                break;
        }
        // After create alone (case 0), the monitor stays alive even if the input is gone. Case 1
        // falls through into case 2, which repeats the same check.
        switch(RVM_lastevent) {
            case -1:
                return;
            case 0:
                return;
            //close
            case 1:
                // The input is gone after close or endProg, so the monitor is marked terminated
                // and sets drop it on their next pass.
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
     * These counts match the three transition tables and their four entries each.
     */
    public static int getNumberOfEvents() {
        return 3;
    }

    public static int getNumberOfStates() {
        return 4;
    }
}
