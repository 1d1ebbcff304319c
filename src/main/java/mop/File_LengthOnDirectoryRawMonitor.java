package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.io.File;

/**
 * Raw monitor with no state machine: each bad_length event asks the file itself, so getState
 * always reports -1.
 */
class File_LengthOnDirectoryRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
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
	 * Logs when f denotes an existing directory, whose length() value is unspecified. A missing
	 * path or a plain file passes. Always returns true.
	 */
	final boolean event_bad_length(File f) {
		// 0 is the only event id, and terminateInternal switches on it.
		RVM_lastevent = 0;

		// Declared before the try so the result outlives the finally that lowers the counter.
		boolean directory;
		// f may be a subclass, so isDirectory() is counted as inside the monitor's own control
		// flow; finally lowers the counter even if it throws.
		MultiSpec_1MonitorAspect.ajc$cflowCounter$0.inc();
		try {
			// The advice binds f through target(), which never matches a null receiver.
			directory = f.isDirectory();
		} finally {
			MultiSpec_1MonitorAspect.ajc$cflowCounter$0.dec();
		}
		if (directory) {
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification File_LengthOnDirectory has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/File_LengthOnDirectory.html");
			RVMLogging.out.println(RVMLogging.Level.CRITICAL, "length() was invoked on a File instance that represents a directory; the returned value is unspecified.");
		}
		return true;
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
			//bad_length
			case 0:
				return;
		}
		return;
	}
}
