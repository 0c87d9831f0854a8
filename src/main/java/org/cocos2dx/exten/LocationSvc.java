package org.cocos2dx.exten;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

/**
 * 定位服务：取到位置后广播 location_action（getLatitude、getLongitude），然后停止
 */
public class LocationSvc extends Service {
	private static final String TAG = "LocationSvc";
	private LocationManager mLocationManager;

	private final LocationListener mLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			sendLocation(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : mLocationManager.getProviders(true)) {
				Location location = mLocationManager.getLastKnownLocation(provider);
				if (location != null) {
					sendLocation(location);
					return START_NOT_STICKY;
				}
			}
			for (String provider : mLocationManager.getProviders(true)) {
				mLocationManager.requestLocationUpdates(provider, 0, 0, mLocationListener);
			}
		} catch (SecurityException e) {
			Log.w(TAG, "no location permission: " + e);
			stopSelf();
		}
		return START_NOT_STICKY;
	}

	private void sendLocation(Location location) {
		Intent intent = new Intent("location_action");
		intent.putExtra("getLatitude", location.getLatitude());
		intent.putExtra("getLongitude", location.getLongitude());
		sendBroadcast(intent);
		mLocationManager.removeUpdates(mLocationListener);
		stopSelf();
	}
}
