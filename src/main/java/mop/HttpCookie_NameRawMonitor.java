/*
 * Checks a cookie name on each construct event and logs a critical report for the first bad
 * character it finds. A bad character is one above 0x7F, a control character (0x00 to 0x1F, or
 * 0x7F) or a separator. Unlike the domain check, there is no quote handling, and every name is
 * checked for control and separator characters. Nothing is kept between events, and
 * terminateInternal never ends the monitor.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class HttpCookie_NameRawMonitor extends AbstractSynchronizedMonitor
		implements Cloneable, RVMObject {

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

	final boolean event_construct(String name) {

		RVM_lastevent = 0;
		
		String separators = "()<>@,;:\\\"/[]?={} \t"; 

		// Holds the character where the scan stopped; for an empty name the loop never runs and no
		// report is made.
		char ch = 0;
		
		boolean outofrange = false;
	    boolean hasctrl = false;
	    boolean hassep = false;

	    for (int i = 0; i < name.length(); i++) {
	      ch = name.charAt(i);

	      // detect non-ASCII and control/separator characters
	      // in a cookie name
	      if (ch < 0x00 || ch > 0x7F) {
	        outofrange = true;
	        break;
	      } else if (ch <= 0x1F || ch == 0x7F) {
	        hasctrl = true;
	        break;
	      }
	      // Only ASCII characters that are not control characters reach this check; for example,
	      // the name "a b" stops at the space, and the message shows ' '.
	      if (separators.indexOf(ch) != -1) {
	        hassep = true;
	        break;
	      }
	    }

	    if (outofrange || hasctrl || hassep) {
	      RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification HttpCookie_Name has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/HttpCookie_Name.html");
	      RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The specified cookie name '" + name + "' is invalid; it cannot contain '" + ch + "'.");
	    }

	    return true;
	}



    final void reset() {
        RVM_lastevent = -1;
    }

	protected final void terminateInternal(int idnum) {
		switch(RVM_lastevent) {
			case -1:
			return;
			case 0:
			return;
		}
		return;
	}
}
