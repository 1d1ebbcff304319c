/*
 * Checks that the elements passed to sort and to min or max calls can be compared with one
 * another, and logs a critical message for each offending element or pair. Both event methods take
 * an array snapshot with toArray and hand it to validate, so later changes to the collection do
 * not affect the check. getState always returns -1, and only RVM_lastevent records which event
 * came last.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.util.Collection;
import java.util.List;

class Collections_ImplementComparableRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {

	protected Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	public final int getState() {
		return -1 ;
	}

	/**
	 * Returns true whatever validate logs, so violations are reported only through the log.
	 */
	final boolean event_invalid_sort(List list) {
		RVM_lastevent = 0;

		Object[] elementData = list.toArray();
		this.validate(elementData, ("Specification Collections_ImplementComparable has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Collections_ImplementComparable.html"));

		return true;
	}



	final boolean event_invalid_minmax(Collection col) {
		RVM_lastevent = 1;

		Object[] elementData = col.toArray();
		this.validate(elementData, ("Specification Collections_ImplementComparable has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Collections_ImplementComparable.html"));

		return true;
	}

	/**
	 * Checks every element for Comparable and every pair whose first element is Comparable in both
	 * directions. An empty array logs nothing. Four elements give six pairs and twelve compareTo calls.
	 */
	private void validate(Object[] arr, String msg) {
        for (int i = 0; i < arr.length; i++) {
            Object o1 = arr[i];
            // A non-Comparable element at i is reported once and its own pairs are skipped. It is
            // still reported as a pair partner when it appears at a later j, because the cast
            // below then fails.
            if(!(o1 instanceof java.lang.Comparable)) {
                RVMLogging.out.println (RVMLogging.Level.CRITICAL, msg);
                RVMLogging.out.println (RVMLogging.Level.CRITICAL, i + "-th element does not implement the Comparable interface.");
                continue;
            }

            Comparable c1 = (Comparable)o1;

            for (int j = i + 1; j < arr.length; j++) {
                // Only ClassCastException is caught, whether from the cast or from either
                // compareTo call; any other exception thrown by compareTo propagates out of the
                // event.
                try {
                    Comparable c2 = (Comparable)arr[j];
                    c1.compareTo(c2);
                    c2.compareTo(c1);
                } catch (ClassCastException e) {
                    RVMLogging.out.println (RVMLogging.Level.CRITICAL, msg);
                    RVMLogging.out.println (RVMLogging.Level.CRITICAL, i + "-th element and " + j + "-th element are not comparable.");
                }
            }
        }
    }

	final void reset() {
		RVM_lastevent = -1;
	}

	@Override
	protected final void terminateInternal(int idnum) {
		switch (RVM_lastevent) {
		case -1:
			return;
		case 0: /*invalid_sort*/
			return;
		case 1: /*invalid_minmax*/
			return;
		}
	}

}
