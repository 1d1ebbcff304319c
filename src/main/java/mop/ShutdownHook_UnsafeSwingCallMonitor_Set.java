package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

@SuppressWarnings("all")
final class ShutdownHook_UnsafeSwingCallMonitor_Set extends AbstractMonitorSet<ShutdownHook_UnsafeSwingCallMonitor>{

	boolean skipEvent = false;
	ShutdownHook_UnsafeSwingCallMonitor_Set(){
		this.size = 0;
		this.elements = new ShutdownHook_UnsafeSwingCallMonitor[4];
	}
	final void event_register(java.lang.Thread t) {
		int aliveParameters = 0;

		for(int i = 0; i < size; i++) {
			ShutdownHook_UnsafeSwingCallMonitor monitor = (ShutdownHook_UnsafeSwingCallMonitor)elements[i];

			if(!monitor.isTerminated()) {
				// The write index never passes the read index, so packing survivors forward never
				// overwrites a monitor that has not been visited yet.
				elements[aliveParameters++] = monitor;
				ShutdownHook_UnsafeSwingCallMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_register(t);
// The verdict is checked after the event, so the handler fires for each event that lands in unsafe
// state 1.
if(monitorfinalMonitor.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) { 
					monitorfinalMonitor.Prop_1_handler_unsafe();
				}
				// Any monitor's skip request makes the whole set report skip. The monitor flag is
				// then reset for the next event.
				this.skipEvent |= monitorfinalMonitor.skipEvent;
				monitorfinalMonitor.skipEvent = false;
			}
		}

		// Drops references beyond the new size. The array capacity is left unchanged.
		for(int i = aliveParameters; i < size; i++) {
			elements[i] = null;
		}
		size = aliveParameters;
	}

	final void event_unregister(java.lang.Thread t) {
		int aliveParameters = 0;

		for(int i = 0; i < size; i++) {
			ShutdownHook_UnsafeSwingCallMonitor monitor = (ShutdownHook_UnsafeSwingCallMonitor)elements[i];

			if(!monitor.isTerminated()) {
				elements[aliveParameters++] = monitor;
				ShutdownHook_UnsafeSwingCallMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_unregister(t);
if(monitorfinalMonitor.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) { 
					monitorfinalMonitor.Prop_1_handler_unsafe();
				}
				this.skipEvent |= monitorfinalMonitor.skipEvent;
				monitorfinalMonitor.skipEvent = false;
			}
		}

		for(int i = aliveParameters; i < size; i++) {
			elements[i] = null;
		}
		size = aliveParameters;
	}

	final void event_start(java.lang.Thread t) {
		int aliveParameters = 0;

		for(int i = 0; i < size; i++) {
			ShutdownHook_UnsafeSwingCallMonitor monitor = (ShutdownHook_UnsafeSwingCallMonitor)elements[i];

			if(!monitor.isTerminated()) {
				elements[aliveParameters++] = monitor;
				ShutdownHook_UnsafeSwingCallMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_start(t);
if(monitorfinalMonitor.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) { 
					monitorfinalMonitor.Prop_1_handler_unsafe();
				}
				this.skipEvent |= monitorfinalMonitor.skipEvent;
				monitorfinalMonitor.skipEvent = false;
			}
		}

		for(int i = aliveParameters; i < size; i++) {
			elements[i] = null;
		}
		size = aliveParameters;
	}

	/**
	 * Like the other events, but monitors raise skipEvent here and in swingcall2.
	 */
	final void event_swingcall1(java.lang.Thread t) {
		int aliveParameters = 0;

		for(int i = 0; i < size; i++) {
			ShutdownHook_UnsafeSwingCallMonitor monitor = (ShutdownHook_UnsafeSwingCallMonitor)elements[i];

			if(!monitor.isTerminated()) {
				elements[aliveParameters++] = monitor;
				ShutdownHook_UnsafeSwingCallMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_swingcall1(t);
if(monitorfinalMonitor.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) { 
					monitorfinalMonitor.Prop_1_handler_unsafe();
				}
				this.skipEvent |= monitorfinalMonitor.skipEvent;
				monitorfinalMonitor.skipEvent = false;
			}
		}

		for(int i = aliveParameters; i < size; i++) {
			elements[i] = null;
		}
		size = aliveParameters;
	}

	/**
	 * Same dispatch as swingcall1. Its transition table is identical, but the last-event id
	 * recorded is 4.
	 */
	final void event_swingcall2(java.lang.Thread t) {
		int aliveParameters = 0;

		for(int i = 0; i < size; i++) {
			ShutdownHook_UnsafeSwingCallMonitor monitor = (ShutdownHook_UnsafeSwingCallMonitor)elements[i];

			if(!monitor.isTerminated()) {
				elements[aliveParameters++] = monitor;
				ShutdownHook_UnsafeSwingCallMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_swingcall2(t);
if(monitorfinalMonitor.ShutdownHook_UnsafeSwingCallMonitor_Prop_1_Category_unsafe) { 
					monitorfinalMonitor.Prop_1_handler_unsafe();
				}
				this.skipEvent |= monitorfinalMonitor.skipEvent;
				monitorfinalMonitor.skipEvent = false;
			}
		}

		for(int i = aliveParameters; i < size; i++) {
			elements[i] = null;
		}
		size = aliveParameters;
	}


}
