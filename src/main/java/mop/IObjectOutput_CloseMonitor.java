/*
 * Declares an empty interface that joins IMonitor and IDisableHolder into one type.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.IDisableHolder;
import com.runtimeverification.rvmonitor.java.rt.tablebase.IMonitor;

interface IObjectOutput_CloseMonitor extends IMonitor, IDisableHolder {

}
