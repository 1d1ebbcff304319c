package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.Comparator;

/**
 * Raw monitor that checks all elements of an array for mutual comparability before it is sorted,
 * by natural ordering when comp is null and by comp otherwise.
 */
class Arrays_MutuallyComparableRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
	/**
	 * Cloneable is implemented, so super.clone cannot throw; the catch only satisfies the checked
	 * exception.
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
	 * Always returns true. Violations are only logged, never signalled to the caller. A null
	 * comparator means natural ordering, as in Arrays.sort.
	 */
	final boolean event_invalid_sort(Object[] arr, Comparator comp) {
		// 0 is the only event id, and terminateInternal switches on it.
		RVM_lastevent = 0;

		if (arr != null) {
			// Built once per event, so every report from this event carries the same line number.
			String msg = "Specification Arrays_MutuallyComparable has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Arrays_MutuallyComparable.html";
			// compareTo and compare may run user code, which is counted as inside the monitor's
			// own control flow; finally lowers the counter even if one throws.
			MultiSpec_1MonitorAspect.ajc$cflowCounter$0.inc();
			try {
				validate(arr, comp, msg);
			} finally {
				MultiSpec_1MonitorAspect.ajc$cflowCounter$0.dec();
			}
		}
		return true;
	}

	/**
	 * Under natural ordering every element (null included) must be Comparable; one that is not is
	 * logged once and left out of the pairs. Each pair is then compared both ways, and every
	 * ClassCastException logs its own pair; this takes quadratic time in the array length. Other
	 * exceptions are left for the sort itself to raise.
	 */
	private void validate(Object[] arr, Comparator comp, String msg) {
		// skip[i] marks an element already reported as not Comparable; with a comparator nothing
		// is skipped.
		boolean[] skip = new boolean[arr.length];
		if (comp == null) {
			for (int i = 0; i < arr.length; i++) {
				if (!(arr[i] instanceof Comparable)) {
					skip[i] = true;
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, msg);
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, i + "-th element does not implement the Comparable interface.");
				}
			}
		}
		for (int i = 0; i < arr.length; i++) {
			// Testing skip[i] in the loop condition ends the inner loop at once, so a skipped
			// element is paired with nothing.
			for (int j = i + 1; j < arr.length && !skip[i]; j++) {
				if (skip[j])
					continue;
				try {
					// Both orders are tried because one element's compareTo may accept the other
					// while the reverse call throws.
					if (comp == null) {
						((Comparable) arr[i]).compareTo(arr[j]);
						((Comparable) arr[j]).compareTo(arr[i]);
					} else {
						comp.compare(arr[i], arr[j]);
						comp.compare(arr[j], arr[i]);
					}
				} catch (ClassCastException e) {
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, msg);
					RVMLogging.out.println(RVMLogging.Level.CRITICAL, i + "-th element and " + j + "-th element are not comparable.");
				} catch (RuntimeException e) {
					// not a comparability failure
				}
			}
		}
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	/**
	 * No case sets RVM_terminated, so parameter death never ends this monitor.
	 */
	protected final void terminateInternal(int idnum) {
		switch (RVM_lastevent) {
			case -1:
				return;
			case 0: /*invalid_sort*/
				return;
		}
	}

}
