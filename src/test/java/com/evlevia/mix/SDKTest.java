/*
 * Calls SDK's static methods as the Lua scripts would, then compares the messages logged under the
 * UC tag and under the Lua bridge tag. Each Lua handle that is used shows up as a call line with
 * its string, followed by a release line.
 */
package com.evlevia.mix;

import static com.evlevia.mix.StartTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSDK;

import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The jobs that the Lua scripts call, after the game has started. SDK keeps its state across the
 * cases, so each case first brings about the state it needs.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKTest {
	private static final String LUA = "Cocos2dxLuaJavaBridge";

	@Before
	public void startGame() {
		// setup runs onCreate and onResume, so SDK.init has already registered the logout listener
		// and logged in to UC; clearing the log drops those startup lines.
		Robolectric.buildActivity(AppActivity.class).setup();
		ShadowLog.clear();
	}

	private static String sidJson() {
		// Reads the session id at the moment of the call, so the expected JSON follows whatever
		// session UC holds then.
		return "{\"sid\":\"" + UCGameSDK.defaultSDK().getSid() + "\"}";
	}

	@Test
	public void loginAfterLogoffAsksUcAgainThenReplaysTheCachedSid() {
		// Logging off first leaves UC with no session, so the next login has to go through UC.
		SDK.logoff();
		ShadowLog.clear();
		SDK.login(11, 12);
		List<String> ucLogin = List.of("login " + UCGameSDK.defaultSDK().getSid());
		assertEquals(ucLogin, logs("UC"));
		// While a session is held, a second login must not reach UC: the UC log keeps its one
		// line, yet Lua still gets the same sid.
		SDK.login(13, 14);
		assertEquals(ucLogin, logs("UC"));
		// Only the first handle of each pair is called and released; 12 and 14 never appear.
		assertEquals(List.of("call 11 " + sidJson(), "release 11", "call 13 " + sidJson(), "release 13"), logs(LUA));
	}

	@Test
	public void logoffEndsUcSessionAndTellsTheLogoutHandle() {
		SDK.login(21, 22);
		// Read before logoff, because UC's logout clears the session id.
		String sid = UCGameSDK.defaultSDK().getSid();
		ShadowLog.clear();
		SDK.logoff();
		assertEquals(List.of("logout " + sid), logs("UC"));
		// The second handle, 22, gets an empty string and is then released.
		assertEquals(List.of("call 22 ", "release 22"), logs(LUA));
	}

	@Test
	public void logoutNoticesInitialiseAgainLogInAgainOrTellTheLogoutHandle() {
		SDK.logoff();
		SDK.login(31, 32);
		ShadowLog.clear();
		// Code -10 makes SDK set UC up from the start again (listener, init, float button, then a
		// fresh login), with nothing sent to Lua.
		UCGameSDK.defaultSDK().notifyLogout(-10);
		List<String> uc = logs("UC");
		// Index 1 is the init line, which this case skips.
		assertEquals("setLogoutNotifyListener", uc.get(0));
		assertEquals(List.of("showFloatButton 100,50 true", "login " + UCGameSDK.defaultSDK().getSid()),
				uc.subList(2, 4));
		assertEquals(List.of(), logs(LUA));

		SDK.login(33, 34);
		ShadowLog.clear();
		// Code -11 only logs in to UC again.
		UCGameSDK.defaultSDK().notifyLogout(-11);
		assertEquals(List.of("login " + UCGameSDK.defaultSDK().getSid()), logs("UC"));
		assertEquals(List.of(), logs(LUA));

		ShadowLog.clear();
		UCGameSDK.defaultSDK().notifyLogout(-2);
		// Code -2 goes to the logout handle of the latest login, 34, not 32.
		assertEquals(List.of("call 34 ", "release 34"), logs(LUA));
	}

	@Test
	public void payHandsUcTheOrderAndGoesOnWithoutAFee() {
		SDK.pay("{\"dealseq\":\"d1\",\"RoleId\":\"r1\",\"RoleName\":\"Hero\",\"fee\":6}");
		// Without fee no amount is set, so this order prints amount=null; both orders carry the
		// notify URL from SDK.notifyurl.
		SDK.pay("{\"dealseq\":\"d2\",\"RoleId\":\"r2\",\"RoleName\":\"Hero\"}");
		assertEquals(List.of(
				"pay customInfo=d1 roleId=r1 roleName=Hero amount=6 notifyUrl=" + SDK.notifyurl,
				"pay customInfo=d2 roleId=r2 roleName=Hero amount=null notifyUrl=" + SDK.notifyurl), logs("UC"));
	}

	private static void answerExitDialog(int button) {
		// The click may post its answer to the main looper; idling the looper runs it before the
		// next step.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void exitDialogLeavesThroughSureAndStaysThroughCancel() {
		SDK.exitGame(51, 52);
		answerExitDialog(AlertDialog.BUTTON_POSITIVE);
		SDK.exitGame(53, 54);
		answerExitDialog(AlertDialog.BUTTON_NEGATIVE);
		// The positive button calls the first handle, 51, and the negative button the second, 54;
		// 52 and 53 are never called.
		assertEquals(List.of("call 51 ", "release 51", "call 54 ", "release 54"), logs(LUA));
	}

	@Test
	public void roleDataReachesUcAndMalformedJsonSubmitsNothing() throws JSONException {
		SDK.submitRoleData("{\"roleId\":\"r1\"}");
		// Malformed JSON throws out of submitRoleData before anything reaches UC, so the log holds
		// only the first submission, typed loginGameRole.
		assertThrows(JSONException.class, () -> SDK.submitRoleData("{roleId"));
		assertEquals(List.of("submitExtendData loginGameRole {\"roleId\":\"r1\"}"), logs("UC"));
	}
}
