/*
 * Keeps the action string for an IEventReceiver, set in the constructor and replaceable through
 * setAction; subclasses supply any other behavior.
 */
package com.cynevel.sdk.event;

public abstract class EventReceiver implements IEventReceiver{
	private String mAction = "";
	
	public EventReceiver(String pAction) {
		mAction = pAction;
	}

	@Override
	public String getAction() {
		return mAction;
	}

	@Override
	public void setAction(String pAction) {
		mAction = pAction;
	}
	
}
