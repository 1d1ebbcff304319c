/*
 * Relays the two Character validation events to every live monitor in the array, removing
 * terminated monitors as it goes.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

final class Character_ValidateCharRawMonitor_Set extends AbstractMonitorSet<Character_ValidateCharRawMonitor>{
	
Character_ValidateCharRawMonitor_Set(){
	this.size = 0;
	// Initial capacity is four; size counts the non-null prefix that the event loops walk.
	this.elements = new Character_ValidateCharRawMonitor[4];
}
final void event_charCount(int codePoint) {
	int numAlive = 0;
	for(int i = 0; i < this.size; i++){
		Character_ValidateCharRawMonitor monitor = this.elements[i];
		if(monitor.isTerminated()){
		}
		else{
			elements[numAlive] = monitor;
			numAlive++;
			monitor.event_charCount(codePoint);
		}
	}
	for(int i = numAlive; i < this.size; i++){
		elements[i] = null;
	}
	this.size = numAlive;
}
/**
 * With size 2 and the monitor in slot 0 terminated, the other monitor moves to slot 0, slot 1 is
 * nulled and size becomes 1.
 */
final void event_toCodePoint(char high,char low) {
	int numAlive = 0;
	for(int i = 0; i < this.size; i++){
		Character_ValidateCharRawMonitor monitor = this.elements[i];
		if(monitor.isTerminated()){
		}
		else{
			elements[numAlive] = monitor;
			numAlive++;
			monitor.event_toCodePoint(high,low);
		}
	}
	for(int i = numAlive; i < this.size; i++){
		elements[i] = null;
	}
	this.size = numAlive;
}
}
