/*
 * Checks what starting AppActivity sends to UC, and in what order, and that a later login hands
 * Lua the sid from that startup.
 */
package com.evlevia.mix;

import static org.junit.Assert.assertEquals;

import cn.uc.gamesdk.UCGameSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Gathers the messages logged under one tag in the order they were logged; SDKTest uses it
	 * too.
	 */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startInitialisesUcShowsTheFloatButtonAndLogsIn() {
		Robolectric.buildActivity(AppActivity.class).setup();
		String sid = UCGameSDK.defaultSDK().getSid();
		assertEquals(List.of("setLogoutNotifyListener",
				"initSDK cpId=0 gameId=0 serverId=0 features=true,false orientation=PORTRAIT loginUI=USE_WIDGET",
				"showFloatButton 100,50 true", "login " + sid), logs("UC"));

		// No new session is made here: Lua receives the sid read right after startup.
		SDK.login(7, 8);
		assertEquals(List.of("call 7 {\"sid\":\"" + sid + "\"}", "release 7"), logs("Cocos2dxLuaJavaBridge"));
	}
}
