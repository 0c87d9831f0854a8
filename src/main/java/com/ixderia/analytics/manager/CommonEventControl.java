/*
 * Drives the built-in lifecycle events through one eagerly created singleton. A "phone_online"
 * drive and a "user_online" drive are each opened with a "start_time" operation and later closed
 * with an "end_time" operation on the same drive object. Starting reports at once; ending switches
 * the drive to cached reporting before sending the closing operation. The static on... wrappers
 * also log in with an empty UserData, or log out, when SGAgent reports a non-online game. The
 * pay... methods build one-off EventData carrying product_id and pay_type properties and pass them
 * to SGAgent.onEvent.
 */
package com.ixderia.analytics.manager;

import com.ixderia.analytics.SGAgent;
import com.ixderia.analytics.model.EventData;
import com.ixderia.analytics.model.EventDrive;
import com.ixderia.analytics.model.OperateData;
import com.ixderia.analytics.model.UserData;

import java.util.HashMap;
import java.util.Map;

public class CommonEventControl {

	private static CommonEventControl INSTANCE = new CommonEventControl();
	
	/**
	 * Kept from start to end so the end operation goes through the same drive object; null until
	 * the first start, which makes an end before any start do nothing.
	 */
	private EventDrive phoneOnlineEventDrive = null;
	private EventDrive userOnlineEventDrive = null;
	
	/**
	 * Set only by userOnlineEventStart and cleared only by userOnlineEventEnd when a drive exists;
	 * HandleAction.exitSdk reads it to decide whether a user session still needs closing.
	 */
	private boolean isUserOnline = false;
	
	private CommonEventControl() {

	}
	
	public static CommonEventControl getInstance() {
		return INSTANCE;
	}
	
	public static void onPhoneOnlineEventStart() {
		getInstance().phoneOnlineEventStart();
		// if not online game, start login event. or will skip this step.
		if(!SGAgent.isOnlineGame()) SGAgent.login(new UserData());
	}

	public static void onPhoneOnlineEventEnd() {
		getInstance().phoneOnlineEventEnd();
		// if not online game, end login event. or will skip this step.
		if(!SGAgent.isOnlineGame()) SGAgent.logout();
	}
	
	public static void onUserOnlineEventStart() {
		getInstance().userOnlineEventStart();
	}
	
	public static void onUserOnlineEventEnd() {
		getInstance().userOnlineEventEnd();
	}
	
	public static boolean isUserOnline() {
		return getInstance().isUserOnline;
	}
	
	public void phoneOnlineEventStart() {
		// Each call creates a new drive and replaces any earlier one without ending it.
		phoneOnlineEventDrive = SGAgent.createEventDrive("phone_online");
		// With reportNow true, HandleAction.onEventLine sends this start record at once, provided
		// an auit is stored; otherwise it is cached like any other.
		phoneOnlineEventDrive.setReportNow(true);
		
		OperateData operateData = new OperateData("start_time");
		phoneOnlineEventDrive.onEvent(operateData);
	}
	
	public void phoneOnlineEventEnd() {
		if(phoneOnlineEventDrive != null) {
			// Switching to false makes HandleAction.onEventLine cache the end record in the
			// database for the next heartbeat batch instead of sending it immediately.
			phoneOnlineEventDrive.setReportNow(false);
			
			OperateData operateData = new OperateData("end_time");
			phoneOnlineEventDrive.onEvent(operateData);
		}
	}
	
	public void userOnlineEventStart() {
		isUserOnline = true;
		userOnlineEventDrive = SGAgent.createEventDrive("user_online");
		userOnlineEventDrive.setReportNow(true);
		
		OperateData operateData = new OperateData("start_time");
		userOnlineEventDrive.onEvent(operateData);
	}

	public void userOnlineEventEnd() {
		if(userOnlineEventDrive != null) {
			// The flag is only cleared when a drive exists, and the drive is not nulled
			// afterwards, so a second end call would send another end_time record.
			isUserOnline = false;
			userOnlineEventDrive.setReportNow(false);
			
			OperateData operateData = new OperateData("end_time");
			userOnlineEventDrive.onEvent(operateData);
		}
	}
	
	public void paySuccEvent(int money, String productId, String payType) {
		EventData eventData = new EventData("user_pay");
		// The amount travels as its decimal string in the event value, e.g. 600 becomes "600".
		eventData.setValue(String.valueOf(money));
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("product_id", productId);
		properties.put("pay_type", payType);
		eventData.setProperties(properties);
		
		SGAgent.onEvent(eventData);
	}
	

	public void payBeginEvent(String productId, String payType) {
		EventData eventData = new EventData("pay_begin");
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("product_id", productId);
		properties.put("pay_type", payType);
		eventData.setProperties(properties);
		
		SGAgent.onEvent(eventData);
	}
	
	public void payEndEvent(int status, String productId, String payType) {
		EventData eventData = new EventData("pay_end");
		// The status integer becomes the value string in the same way, e.g. 1 becomes "1".
		eventData.setValue(String.valueOf(status));
		
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("product_id", productId);
		properties.put("pay_type", payType);
		eventData.setProperties(properties);
		
		SGAgent.onEvent(eventData);
	}

}
