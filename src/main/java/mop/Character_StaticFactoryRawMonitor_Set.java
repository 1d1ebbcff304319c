/*
 * Dispatches each Character constructor event to the held monitors that are not terminated.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class Character_StaticFactoryRawMonitor_Set extends AbstractMonitorSet<Character_StaticFactoryRawMonitor>{
	
Character_StaticFactoryRawMonitor_Set(){
	this.size = 0;
	this.elements = new Character_StaticFactoryRawMonitor[4];
}
/**
 * Live monitors slide forward over terminated ones in order. The freed tail slots are nulled so
 * size marks the first empty slot.
 */
final void event_constructor_create(Character c) {
	int numAlive = 0;
	for(int i = 0; i < this.size; i++){
		Character_StaticFactoryRawMonitor monitor = this.elements[i];
		if(monitor.isTerminated()){
		}
		else{
			elements[numAlive] = monitor;
			numAlive++;
			monitor.event_constructor_create(c);
		}
	}
	for(int i = numAlive; i < this.size; i++){
		elements[i] = null;
	}
	this.size = numAlive;
}
}
