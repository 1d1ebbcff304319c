/*
 * Checks, when the class described by an AspectJ Signature is statically initialised, that it
 * declares both a no-argument constructor and one taking a Collection, and logs a critical
 * violation if either is absent. There is no state table: getState reports -1 and only
 * RVM_lastevent records that the event was seen.
 */
package mop;

class Collection_StandardConstructorsRawMonitor extends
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

	@Override
	public final int getState() {
		return -1;
	}

	final boolean event_staticinit(org.aspectj.lang.Signature staticsig) {
		RVM_lastevent = 0;

		Class klass = staticsig.getDeclaringType();

		if (klass != null) {
			try {
				// getDeclaredConstructor throws NoSuchMethodException when the constructor is
				// missing; if the no-argument one is absent, the Collection check is skipped and
				// one pair of messages is logged.
				klass.getDeclaredConstructor();
				klass.getDeclaredConstructor(java.util.Collection.class);

			} catch (NoSuchMethodException e) {
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out
						.println(
								com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
								"Specification Collection_StandardConstructors has been violated on line "
										+ com.runtimeverification.rvmonitor.java.rt.ViolationRecorder
												.getLineOfCode()
										+ ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/Collection_StandardConstructors.html");
				com.runtimeverification.rvmonitor.java.rt.RVMLogging.out
						.println(
								com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level.CRITICAL,
								klass.getName()
										+ " does not define the 'standard' constructors.");
			}
		}

		return true;
	}

	final void reset() {
		RVM_lastevent = -1;
	}

	@Override
	protected final void terminateInternal(int idnum) {
		// Every case returns without setting RVM_terminated, so this method never terminates the
		// monitor.
		switch (RVM_lastevent) {
		case -1:
			return;
		case 0:
			return;
		default:
			return;
		}
	}

}
