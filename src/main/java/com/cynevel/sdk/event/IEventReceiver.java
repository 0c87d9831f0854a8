package com.cynevel.sdk.event;

public interface IEventReceiver {

	public String getAction();

	public void setAction(String pAction);
}
