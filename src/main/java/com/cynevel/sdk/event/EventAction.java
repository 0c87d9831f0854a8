/*
 * Holds an ordered list of action strings, filled by any constructor or addAction overload;
 * entries are appended in the given order and duplicates are kept.
 */
package com.cynevel.sdk.event;

import java.util.ArrayList;
import java.util.List;

public class EventAction {
	private List<String> mActions = new ArrayList<String>();

	public EventAction() {
		
	}
	
	public EventAction(String pAction) {
		mActions.add(pAction);
	}
	
	public EventAction(List<String> pActions) {
		mActions.addAll(pActions);
	}
	
	/**
	 * Called with no arguments, this leaves the list empty.
	 */
	public EventAction(String... pActions) {
		for (String action : pActions) {
			mActions.add(action);
		}
	}
	
	public void addAction(String pAction) {
		mActions.add(pAction);
	}
	
	public void addAction(String... pActions) {
		for (String action : pActions) {
			mActions.add(action);
		}
	}
	
	public void addAction(List<String> pActions) {
		mActions.addAll(pActions);
	}

	
}
