package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Raw monitor with no state machine. getState always returns -1, and any violation is logged
 * inside event_construct itself.
 */
class NetPermission_NameRawMonitor  extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor implements java.lang.Cloneable,com.runtimeverification.rvmonitor.java.rt.RVMObject {
    /**
     * The target names documented for java.net.NetPermission (JDK 17).
     */
    private static final Set<String> NAMES = new HashSet<String>(Arrays.asList(
            "allowHttpTrace", "accessUnixDomainSocket", "getCookieHandler", "getNetworkInformation",
            "getProxySelector", "getResponseCache", "requestPasswordAuthentication",
            "setCookieHandler", "setDefaultAuthenticator", "setProxySelector", "setResponseCache",
            "specifyStreamHandler"));

    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    @Override public final int getState(){return -1;}

    /**
     * A name is valid when it is a documented target name, or a wildcard: "*" alone, or a prefix
     * ending in ".*" (no other '*') that covers at least one documented name. Names match case
     * sensitively; null, "" and e.g. "setProxySelector " are logged.
     */
    private static boolean isValid(String name) {
        if (name == null)
            return false;
        if (NAMES.contains(name) || name.equals("*"))
            return true;
        // The indexOf test allows only the final '*': "a.*" passes, "a*.*" does not, and "set*"
        // already fails endsWith.
        if (name.endsWith(".*") && name.indexOf('*') == name.length() - 1) {
            // The prefix keeps the dot, so "a.*" gives "a.", which a known name must start with.
            String prefix = name.substring(0, name.length() - 1);
            // HashSet order is unspecified, but any hit returns true, so the order cannot change
            // the result.
            for (String known : NAMES) {
                if (known.startsWith(prefix))
                    return true;
            }
        }
        return false;
    }

    //event construct(String name)
    final boolean event_construct(String name) {
        // Event id 0 is the construct case in terminateInternal.
        RVM_lastevent = 0;

        {
            // An unknown name is logged as a violation. Either way the event returns true.
            if (!isValid(name)) {
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, "Specification " + "NetPermission_Name" + " has been violated" + " on line " + ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at http://runtimeverification.com/monitor/annotated-java/" + "NetPermission_Name" + ".html");
                // A null name prints here as 'null'.
                RVMLogging.out.println(RVMLogging.Level.CRITICAL, "The name '" + name + "' is not a valid NetPermission target name.");
            }
        }

        return true;
    }

    final void reset() {
        // Case -1 in terminateInternal returns at once.
        RVM_lastevent = -1;
    }

    /**
     * No path here sets RVM_terminated, whatever the last event was.
     */
    protected final void terminateInternal(int idnum) {
        switch (RVM_lastevent) {
            case -1:
                return;
            //construct
            case 0:
                return;
        }
        return;
    }

}
