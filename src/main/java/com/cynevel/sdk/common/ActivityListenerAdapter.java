package com.cynevel.sdk.common;

import android.content.Intent;
import android.os.Bundle;

/**
 * Activity生命周期监听，SGProxy转发给每个注册的监听，子类按需重写
 */
public abstract class ActivityListenerAdapter {

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onBackPressed() {
	}
}
