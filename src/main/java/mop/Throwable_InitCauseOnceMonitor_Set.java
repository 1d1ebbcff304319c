/*
 * Keeps Throwable_InitCauseOnceMonitor instances in an array and dispatches each of the three
 * events to them. Every event method walks the first size slots and skips terminated monitors. It
 * moves survivors down to close the gaps, applies the event, and calls the match handler when the
 * monitor's flag is set. The trailing slots are then nulled and size is reduced, so terminated
 * monitors are dropped as a side effect of delivering events.
 */
package mop;

final class Throwable_InitCauseOnceMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Throwable_InitCauseOnceMonitor> {
	Throwable_InitCauseOnceMonitor_Set(){
		this.size = 0;
		this.elements = new Throwable_InitCauseOnceMonitor[4];
	}
	/**
	 * Survivors are written to elements[numAlive], which is never ahead of the read index i, so
	 * compacting in place never overwrites a monitor not yet visited. For example, with monitors
	 * A, B (terminated) and C, C moves to slot 1 and slot 2 is cleared.
	 */
	final void event_createWithoutThrowable(java.lang.Throwable t) {
        int numAlive = 0;
        for(int i = 0; i < this.size; i++){
            Throwable_InitCauseOnceMonitor monitor = elements[i];
            if(!monitor.isTerminated()){
                elements[numAlive] = monitor;
                numAlive++;
                monitor.Prop_1_event_createWithoutThrowable(t);
                if(monitor.Throwable_InitCauseOnceMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        for(int i = numAlive; i < size; i++){
            elements[i] = null;
        }
        size = numAlive;
    }
	/**
	 * Neither create table can reach state 3, and the event rewrites the flag first, so this
	 * handler check never fires.
	 */
	final void event_createWithThrowable(java.lang.Throwable t) {
        int numAlive = 0;
        for(int i = 0; i < this.size; i++){
            Throwable_InitCauseOnceMonitor monitor = elements[i];
            if(!monitor.isTerminated()){
                elements[numAlive] = monitor;
                numAlive++;
                monitor.Prop_1_event_createWithThrowable(t);
                if(monitor.Throwable_InitCauseOnceMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        for(int i = numAlive; i < size; i++){
            elements[i] = null;
        }
        size = numAlive;
    }
	/**
	 * Only this event can raise the flag, because the initCause table is the only one with a
	 * transition into state 3. The handler is called once for each monitor whose flag is true
	 * after its event.
	 */
	final void event_initCause(java.lang.Throwable t) {
        int numAlive = 0;
        for(int i = 0; i < this.size; i++){
            Throwable_InitCauseOnceMonitor monitor = elements[i];
            if(!monitor.isTerminated()){
                elements[numAlive] = monitor;
                numAlive++;
                monitor.Prop_1_event_initCause(t);
                if(monitor.Throwable_InitCauseOnceMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        for(int i = numAlive; i < size; i++){
            elements[i] = null;
        }
        size = numAlive;
    }

}
