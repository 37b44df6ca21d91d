package com.evlevia.mix;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's start: Android starts AppActivity, then the calls come as the game's Lua scripts
 * make them. Run with -Drobolectric.logging=stdout to see what reaches UC and the Lua side.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void play() throws Exception {
		Robolectric.buildActivity(AppActivity.class).setup();
		// Handle 1 gets the sid; 2 is kept for the logout that logoff sends.
		SDK.login(1, 2);
		SDK.submitRoleData("{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"3\",\"zoneId\":1}");
		SDK.pay("{\"dealseq\":\"order-1\",\"RoleId\":\"r1\",\"RoleName\":\"Hero\",\"fee\":6}");
		SDK.exitGame(3, 4);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the Leave click's posted work, so handle 3 is called before logoff.
		shadowOf(Looper.getMainLooper()).idle();
		SDK.logoff();
	}
}
