/*
 * Fans the two map events out to every held monitor that is not terminated, compacting the array
 * in the same pass.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.Map;

final class CharSequence_NotInMapRawMonitor_Set extends AbstractMonitorSet<CharSequence_NotInMapRawMonitor>{
	
CharSequence_NotInMapRawMonitor_Set(){
	this.size = 0;
	// Starts with room for four monitors and an empty size; slots from size onward stay null.
	this.elements = new CharSequence_NotInMapRawMonitor[4];
}
final void event_map_put(Map map) {
	int numAlive = 0;
	for(int i = 0; i < this.size; i++){
		CharSequence_NotInMapRawMonitor monitor = this.elements[i];
		if(monitor.isTerminated()){
		}
		else{
			elements[numAlive] = monitor;
			numAlive++;
			monitor.event_map_put(map);
		}
	}
	for(int i = numAlive; i < this.size; i++){
		elements[i] = null;
	}
	this.size = numAlive;
}
/**
 * Same pass as event_map_put: live monitors keep their order, and slots past the new size are
 * nulled.
 */
final void event_map_putall(Map map,Map m) {
	int numAlive = 0;
	for(int i = 0; i < this.size; i++){
		CharSequence_NotInMapRawMonitor monitor = this.elements[i];
		if(monitor.isTerminated()){
		}
		else{
			elements[numAlive] = monitor;
			numAlive++;
			monitor.event_map_putall(map,m);
		}
	}
	for(int i = numAlive; i < this.size; i++){
		elements[i] = null;
	}
	this.size = numAlive;
}
}
