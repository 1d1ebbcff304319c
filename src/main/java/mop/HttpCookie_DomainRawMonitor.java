/*
 * Checks a cookie domain string on each setdomain event and logs a critical report when it finds a
 * bad character; nothing is kept between events. A value wrapped in double quotes has them removed
 * and is then also checked for control and separator characters. An unquoted value is checked only
 * for characters above 0x7F. The scan stops at the first bad character, so ch holds it for the
 * message. reset and terminateInternal deal only with the last-event marker and never terminate
 * the monitor.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class HttpCookie_DomainRawMonitor extends AbstractSynchronizedMonitor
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

	final boolean event_setdomain(String domain) {

		RVM_lastevent = 0;

		// Characters not allowed inside a quoted domain, including space and tab.
		String separators = "()<>@,;:\\\"/[]?={} \t"; 

		char ch = 0;

		boolean quoted = false;
		boolean outofrange = false;
		boolean hasctrl = false;
		boolean hassep = false;
		
		String valuestring = domain;

	    // A length of at least two stops a lone quote from counting as both ends; for example
	    // "\"a.b\"" becomes a.b with quoted set to true.
	    if ((valuestring.length() >= 2)
	        && (valuestring.charAt(0) == '"')
	        && (valuestring.charAt(valuestring.length() - 1) == '"')) {
	      quoted = true;
	      valuestring = valuestring.substring(1, valuestring.length() - 1);
	    }

	    for (int i = 0; i < valuestring.length(); i++) {
	      ch = valuestring.charAt(i);

	      // To set a domain, there can be no non-ASCII characters at all
	      if (ch < 0x00 || ch > 0x7F) {
	        outofrange = true;
	        break;
	      }
	      
	      // Check against control characters and separators
	      // Only checks if the domain string is quoted
	      if (quoted) {
	        if (ch <= 0x1F || ch == 0x7F) {
	          hasctrl = true;
	          break;
	        }
	        if (separators.indexOf(ch) != -1) {
	          hassep = true;
	          break;
	        }
	      }
	    }
		
	    if (outofrange || hasctrl || hassep) {
	      RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification HttpCookie_Domain has been violated on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/HttpCookie_Domain.html");
	      // valuestring is the unquoted form, so the outer quotes do not appear in the message.
	      RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The specified domain '" + valuestring + "' is invalid; it cannot contain '" + ch + "'.");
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
