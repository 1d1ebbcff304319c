package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.IdentityHashMap;

/**
 * Raw monitor with no state machine: each invalid_deephashcode event walks the array itself, so
 * getState always reports -1.
 */
class Arrays_DeepHashCodeRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	/**
	 * Cloneable is implemented, so super.clone cannot throw here; the catch only satisfies the
	 * checked exception.
	 */
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	public final int getState() {
		return -1;
	}

	/**
	 * Logs when arr, or any Object[] reachable from it through nested Object[] elements, is its
	 * own element at some depth; deepHashCode would then recurse without end. A null arr and
	 * arrays of primitives pass. Always returns true.
	 */
	final boolean event_invalid_deephashcode(Object[] arr) {
		// 0 is the only event id, and terminateInternal switches on it.
		RVM_lastevent = 0;

		// A fresh map for each event keeps one walk's path from leaking into the next.
		if (arr != null && containsItself(arr, new IdentityHashMap<Object[], Boolean>())) {
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification Arrays_DeepHashCode has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Arrays_DeepHashCode.html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Arrays.deepHashCode() was invoked on an array that contains itself, directly or through nested arrays.");
		}
		return true;
	}

	/**
	 * Depth-first walk; path holds, by identity, the arrays from the root down to arr. Meeting one
	 * of them again is a cycle. An array shared by two branches without a cycle is not one.
	 */
	private static boolean containsItself(Object[] arr, IdentityHashMap<Object[], Boolean> path) {
		// put returns the previous value, so a non-null result means arr is already on the path
		// from the root.
		if (path.put(arr, Boolean.TRUE) != null)
			return true;
		for (Object e : arr) {
			if (e instanceof Object[] && containsItself((Object[]) e, path))
				return true;
		}
		// Taking arr off the path on the way back lets a later branch meet it again without a
		// report.
		path.remove(arr);
		return false;
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	/**
	 * No case sets RVM_terminated, so this monitor never ends itself here.
	 */
	protected final void terminateInternal(int idnum) {
		switch (RVM_lastevent) {
			case -1:
				return;
			//invalid_deephashcode
			case 0:
				return;
		}
		return;
	}
}
