/*
 * Checks a traffic class value set on a DatagramSocket. The value must lie in 0 to 255. When the
 * socket's local address is IPv4, bit 0 and the top three bits must also be zero. Any breach logs
 * a CRITICAL header line plus the specific reasons. As with the other raw monitors, the only state
 * is RVM_lastevent and the event method always returns true.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.RVMLogging;
import com.runtimeverification.rvmonitor.java.rt.RVMLogging.Level;
import com.runtimeverification.rvmonitor.java.rt.RVMObject;
import com.runtimeverification.rvmonitor.java.rt.ViolationRecorder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractSynchronizedMonitor;

import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;

class DatagramSocket_TrafficClassRawMonitor extends AbstractSynchronizedMonitor implements Cloneable, RVMObject {
    /**
     * Shallow Object.clone is used because the class declares no fields.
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

    final boolean event_settc(final DatagramSocket socket, final int tc) {
        RVM_lastevent = 0;

        // The range test applies to every address family. The two bit tests stay false unless the
        // local address is IPv4, so for other addresses only the range can trigger a report.
        boolean outofrange = ((tc < 0) || (tc > 255));
        boolean mbz = false;
        boolean precedence = false;

        // check characteristic of bytes
        final InetAddress addr = socket.getLocalAddress();
        // Example: tc 33 (binary 00100001) has bit 0 set and 33 >> 5 = 1, so both flags rise. tc
        // 16 gives 0 for both and passes.
        if (addr instanceof Inet4Address) {
            // via the least significant bit MBZ(must be zero)
            mbz = (tc & 0x01) != 0;
            // via the most significant three bits
            precedence = (tc >> 5) != 0;
        }

        if (outofrange || mbz || precedence) {
            RVMLogging.out.println(Level.CRITICAL, "Specification DatagramSocket_TrafficClass has been violated on line " +
                    ViolationRecorder.getLineOfCode() + ". Documentation for this property can be found at " +
                    "http://runtimeverification.com/monitor/annotated-java/DatagramSocket_TrafficClass.html");
            // The range message takes precedence. For tc 300 only that line prints, even if the
            // bit flags are set. Within range, the MBZ and precedence messages are independent and
            // both may print.
            if (outofrange) {
                RVMLogging.out.println(Level.CRITICAL, "The traffic class value " + tc + " is out of range; [0 ~ 255].");
            } else {
                if (mbz) {
                    RVMLogging.out.println(Level.CRITICAL, "The traffic class value sets 1 to MBZ.");
                }
                if (precedence) {
                    RVMLogging.out.println(Level.CRITICAL, "The traffic class value sets non-zero precedence.");
                }
            }
        } // end of handler 1
        return true;
    }

    final void reset() {
        RVM_lastevent = -1;
    }

    protected final void terminateInternal(int idnum) {
        switch (RVM_lastevent) {
            case -1:
                return;
            //settc
            case 0:
                return;
        }
        return;
    }
}
