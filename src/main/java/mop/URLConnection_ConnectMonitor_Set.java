/*
 * Holds URLConnection_ConnectMonitor instances in an array and forwards explicit and implicit
 * connect events to the live ones. Each pass skips terminated monitors, shifts survivors down over
 * them, applies the event and calls the match handler when the flag is set. It then nulls the
 * leftover tail and shrinks size.
 */
package mop;

final class URLConnection_ConnectMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<URLConnection_ConnectMonitor> {
	URLConnection_ConnectMonitor_Set(){
		this.size = 0;
		this.elements = new URLConnection_ConnectMonitor[4];
	}
	/**
	 * Only this event can trigger the handler, because the explicit table is the only one that
	 * reaches state 2. For example, a second explicit event moves a monitor from state 1 to 2.
	 */
	final void event_explicit(java.net.URLConnection c) {
        int numAlive = 0;
        for(int i = 0; i < this.size; i++){
            URLConnection_ConnectMonitor monitor = elements[i];
            if(!monitor.isTerminated()){
                elements[numAlive] = monitor;
                numAlive++;
                monitor.Prop_1_event_explicit(c);
                if(monitor.URLConnection_ConnectMonitor_Prop_1_Category_match) {
                    monitor.Prop_1_handler_match();
                }
            }
        }
        // Slots from numAlive up to the old size are cleared before size shrinks, so no references
        // to dropped monitors remain outside the live part of the array.
        for(int i = numAlive; i < size; i++){
            elements[i] = null;
        }
        size = numAlive;
    }
	/**
	 * Same compaction as explicit. The implicit table never leads to match state 2, so this
	 * handler check never fires.
	 */
	final void event_implicit(java.net.URLConnection c) {
        int numAlive = 0;
        for(int i = 0; i < this.size; i++){
            URLConnection_ConnectMonitor monitor = elements[i];
            if(!monitor.isTerminated()){
                elements[numAlive] = monitor;
                numAlive++;
                monitor.Prop_1_event_implicit(c);
                if(monitor.URLConnection_ConnectMonitor_Prop_1_Category_match) {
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
