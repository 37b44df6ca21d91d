/*
 * Hooks SDK into the activity's life: SDK starts after onCreate and onResume finish, and stops
 * before onPause and onDestroy run.
 */
package com.evlevia.mix;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDK.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDK.onResume();
	}

	@Override
	protected void onPause() {
		SDK.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		SDK.onDestroy();
		super.onDestroy();
	}
}
