/*
 * Holds one process-wide list of Action callbacks. getInstance creates the list lazily under a
 * class lock. Callers register actions with addAction and later run them all at once with runAll.
 */
package net.ralnotia.inote.event;

import java.util.ArrayList;

public class ActionList {

	private ArrayList actions = new ArrayList();
	private static ActionList instance;
	
	public static ActionList getInstance() {
		if (instance == null) {
			synchronized (ActionList.class) {
				if (instance == null) {
					instance = new ActionList();
				}
			}
		}
		
		return instance;
	}
	
	public void addAction(Action action) {
		actions.add(action);
	}
	
	public void runAll() {
		// Actions run in the order they were added, and null entries are skipped.
		for (Object obj : actions) {
			Action action = (Action)obj;
			if (action != null) {
				action.run();
			}
		}
	}
}
