/*
 * Keeps a group of thread-use monitors for ProcessBuilder and forwards safe and unsafe operation
 * events to each live one. It runs the fail handler for any monitor that reports failure.
 * Terminated monitors are dropped by sliding live ones forward, then the tail is cleared and size
 * reset to the live count.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

@SuppressWarnings("all")
 final class ProcessBuilder_ThreadSafeMonitor_Set extends AbstractMonitorSet<ProcessBuilder_ThreadSafeMonitor>{
	ProcessBuilder_ThreadSafeMonitor_Set(){
		this.size = 0;
		this.elements = new ProcessBuilder_ThreadSafeMonitor[4];
	}
	final void event_safe_oper(final ProcessBuilder pb, final Thread t){
		int numAlive = 0;
		ProcessBuilder_ThreadSafeMonitor monitor;
		int i = 0;
		for(; i < size; i++) {
			monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				boolean handled = monitor.Prop_1_event_safe_oper(pb, t) ;
				// Checking handled skips monitors that ignored the event, whose fail flag may be
				// left from before.
				if(handled && monitor.ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail){
					monitor.Prop_1_handler_fail() ;
				}
			}
		}
		for(i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		this.size = numAlive;
	}

	final void event_unsafe_oper(final ProcessBuilder pb, final Thread t){
		int numAlive = 0;
		ProcessBuilder_ThreadSafeMonitor monitor;
		int i = 0;
		for(; i < size; i++) {
			monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				boolean handled = monitor.Prop_1_event_unsafe_oper(pb, t) ;
				if(handled && monitor.ProcessBuilder_ThreadSafeMonitor_Prop_1_Category_fail){
					monitor.Prop_1_handler_fail() ;
				}
			}
		}
		for(i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		this.size = numAlive;
	}


}
