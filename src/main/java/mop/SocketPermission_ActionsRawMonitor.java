/*
 * When a socket permission is constructed, checks that its actions string is a comma-separated
 * list drawn only from connect, listen, accept and resolve, and logs a critical violation if it is
 * not. There is no automaton here. getState returns -1, the single event sets RVM_lastevent to 0,
 * and terminateInternal never marks the monitor terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.HashSet;

class SocketPermission_ActionsRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject  {
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// this should never happen since we are Cloneable
			throw new InternalError(e.toString());
		}
	}
	@Override
	public final int getState() {
		return -1;
	}
	final boolean event_construct(String actions) {
		RVM_lastevent = 0;
		HashSet<String> possible = new HashSet<String>();
		possible.add("connect");
		possible.add("listen");
		possible.add("accept");
		possible.add("resolve");
		boolean valid = true;
		// Each piece must match exactly: "connect,listen" passes, but "connect, listen" fails
		// because " listen" keeps its space. A string made only of commas, such as ",", splits
		// into an empty array and takes the else branch. An empty string gives one empty piece and
		// fails the lookup. A trailing comma is dropped by split, so "connect," passes.
		String[] split = actions.split(",");
		if (split.length != 0) {
			for (String act : split) {
				if (!possible.contains(act)) {
					valid = false;
					break;
				}
			}
		} else {
			valid = false;
		}
		
		if (!valid) {
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification SocketPermission_Actions has been violated on line " + ViolationRecorder.getLineOfCode() +
   ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/SocketPermission_Actions.html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The 'actions' parameter '" + actions + "' is invalid.");
		}
		
		// The result is true whether or not the actions were valid.
		return true;
	}
	final void reset() {
		RVM_lastevent = -1;
	}
	@Override
	protected final void terminateInternal(int idnum) {
		// Both known last-event values return without setting RVM_terminated, so this monitor
		// stays active.
		switch(RVM_lastevent) {
            case -1:
                return;
            case 0:
                return;
		}
		return;
	}
}
