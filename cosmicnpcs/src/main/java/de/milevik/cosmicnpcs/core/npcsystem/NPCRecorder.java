/*
 * Holds state for one recording: its thread, a synchronized list of captured actions and the
 * target file name.
 */
package de.milevik.cosmicnpcs.core.npcsystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NPCRecorder {
	
	public RecordThread recordThread;
	public List<NPCAction> eventsList = Collections.synchronizedList(new ArrayList<NPCAction>());
	public String fileName;
	
}
