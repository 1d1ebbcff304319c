/*
 * Keeps Thread_StartOnceMonitor instances in an array and forwards each start event to the ones
 * not yet terminated. It calls a monitor's match handler when the event set its match flag, and
 * drops terminated monitors from the array in the same pass.
 */
package mop;

final class Thread_StartOnceMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Thread_StartOnceMonitor> {
	Thread_StartOnceMonitor_Set(){
		this.size = 0;
		this.elements = new Thread_StartOnceMonitor[4];
	}
	final void event_start(java.lang.Thread t) {
        int numAlive = 0;
        for(int i = 0; i < this.size; i++){
            Thread_StartOnceMonitor monitor = elements[i];
            if(!monitor.isTerminated()){
                elements[numAlive] = monitor;
                numAlive++;
                monitor.Prop_1_event_start(t);
                if(monitor.Thread_StartOnceMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        // Clears the slots past the survivors so dropped monitors are no longer referenced. For
        // example, size 4 with one terminated monitor leaves numAlive 3, so slot 3 is nulled.
        for(int i = numAlive; i < size; i++){
            elements[i] = null;
        }
        size = numAlive;
    }

}
