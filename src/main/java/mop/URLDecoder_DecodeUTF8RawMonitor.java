/*
 * Keeps no automaton; each decode event checks the encoding name on its own. The name is compared
 * without regard to case against two spellings of UTF-8. Any other name produces two critical log
 * lines: a violation report that carries the recorded line of code, and a warning that names the
 * encoding. The method returns true in both cases.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

class URLDecoder_DecodeUTF8RawMonitor extends AbstractSynchronizedMonitor  implements Cloneable, RVMObject {
    /**
     * This is a shallow copy through Object.clone. Because the class is Cloneable,
     * CloneNotSupportedException is not expected and is rethrown as InternalError.
     */
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    //event decode
    final boolean event_decode(String enc) {
		// Records event 0 as the last event. reset sets it back to -1.
		RVM_lastevent = 0;

		// enc must be non-null, or equalsIgnoreCase throws NullPointerException. For example,
		// "UTF-8" and "utf8" pass, while "ISO-8859-1" is logged.
		if (!(enc.equalsIgnoreCase("utf-8") || enc.equalsIgnoreCase("utf8"))) {

		    RVMLogging.out.println(RVMLogging.Level.CRITICAL
		        , "Specification " + "URLDecoder_DecodeUTF8" + " has been violated" + " on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/URLDecoder_DecodeUTF8.html");
		    RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The used encoding '" + enc + "' may introduce incompatibilites.");

    return true;
        }

        return true;
    }		

    public final int getState() {
        return -1;
    }

    final void reset() {

    //reset all propositional states
        RVM_lastevent = -1;

    }

    /**
     * Both possible last-event values simply return, so this method never marks the monitor
     * terminated.
     */
    protected final void terminateInternal(int idnum) {
        switch(RVM_lastevent) {
            case -1:

                return;
            case 0:
                return;
        }
    }   
}
