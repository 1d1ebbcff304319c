/*
 * Checks that a comparator can compare every pair of elements passed to a sort or to a min/max
 * call, and logs a critical violation for each pair that raises ClassCastException. Both event
 * methods record their event id in RVM_lastevent and hand the collection's array to validate.
 * There is no state table, so getState reports -1.
 */
package mop;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

class Collections_ComparableRawMonitor extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor
		implements Cloneable, com.runtimeverification.rvmonitor.java.rt.RVMObject {
	@Override
	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	private void validate(Object[] arr, Comparator comp, String msg) {
		// Each unordered pair i<j is tried in both orders, so n elements cost n(n-1)/2 pairs; 4
		// elements give 6 pairs and 12 compare calls, and zero or one element gives no comparison.
		for (int i = 0; i < arr.length; i++) {
			Object o1 = arr[i];
			for (int j = i + 1; j < arr.length; j++) {
				Object o2 = arr[j];
				try {
					// If the first call throws, the reverse call is skipped and the pair is
					// reported once; exceptions other than ClassCastException are not caught here.
					comp.compare(o1, o2);
					comp.compare(o2, o1);
				} catch (ClassCastException e) {
					com.runtimeverification.rvmonitor.java.rt.RVMLogging.out
							.println(
									com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
									msg);
					com.runtimeverification.rvmonitor.java.rt.RVMLogging.out
							.println(
									com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
									i + "-th element and " + j
											+ "-th element are not comparable.");
				}
			}
		}
	}

	@Override
	public final int getState() {
		return -1;
	}

	final boolean event_invalid_sort(List list, Comparator comp) {

		RVM_lastevent = 0;

		// The message, including the current line of code, is built on every event, even when no
		// pair fails.
		validate(
				list.toArray(),
				comp,
				"Specification Collections_Comparable has been violated on line "
						+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder
								.getLineOfCode()
						+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Collections_Comparable.html");

		return true;
	}

	final boolean event_invalid_minmax(Collection col, Comparator comp) {

		RVM_lastevent = 1;

		validate(
				col.toArray(),
				comp,
				"Specification Collections_Comparable has been violated on line "
						+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder
								.getLineOfCode()
						+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Collections_Comparable.html");

		return true;
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	@Override
	protected final void terminateInternal(int idnum) {
		// No branch sets RVM_terminated, so this method never ends the monitor.
		switch (RVM_lastevent) {
		case -1:
			return;
		case 0:
			return;
		case 1:
			return;
		default:
			return;
		}
	}

}
