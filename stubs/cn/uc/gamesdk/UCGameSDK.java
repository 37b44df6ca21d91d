// Stand-in for the UC game SDK, a sign-in and billing service that can't be had here. It logs
// what it is asked and answers at once: login makes a new session id, pay always answers unpaid,
// and exitSDK asks in a plain dialog.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {
	private static final String TAG = "UC";
	private static final int UNPAID = -500;
	private static final UCGameSDK sdk = new UCGameSDK();

	private UCCallbackListener<String> logoutListener;
	private UCOrientation orientation;
	private UCLoginFaceType loginFaceType;
	private boolean floatButtonCreated;
	private String sid;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	private static void check(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		logoutListener = listener;
		Log.i(TAG, "setLogoutNotifyListener");
	}

	/** Plays UC's part for a test: UC sends the logout listener such notices on its own. */
	public void notifyLogout(int statuscode) {
		logoutListener.callback(statuscode, "");
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
		this.loginFaceType = loginFaceType;
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debug, GameParamInfo gameParamInfo,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "initSDK " + gameParamInfo + " orientation=" + orientation + " loginUI=" + loginFaceType);
		listener.callback(0, "");
	}

	public void login(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		sid = UUID.randomUUID().toString();
		Log.i(TAG, "login " + sid);
		listener.callback(0, "");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		check(logoutListener);
		Log.i(TAG, "logout " + sid);
		sid = null;
		logoutListener.callback(0, "");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		floatButtonCreated = true;
	}

	public void showFloatButton(Activity activity, int x, int y, boolean visible)
			throws UCFloatButtonCreateException {
		if (!floatButtonCreated) {
			throw new UCFloatButtonCreateException();
		}
		Log.i(TAG, "showFloatButton " + x + "," + y + " " + visible);
	}

	public void pay(Context context, PaymentInfo paymentInfo, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "pay " + paymentInfo);
		listener.callback(UNPAID, null);
	}

	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) {
		Log.i(TAG, "exitSDK");
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.callback(which == DialogInterface.BUTTON_POSITIVE ? -702 : -703, "");
			}
		};
		new AlertDialog.Builder(activity).setMessage("Leave the game?").setPositiveButton("Leave", answer)
				.setNegativeButton("Stay", answer).show();
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}
}
