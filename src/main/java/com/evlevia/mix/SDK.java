/*
 * Connects a Cocos2d-x Lua game to the UC game SDK using static state shared by all methods: one
 * activity and integer Lua function handles. init saves the activity and calls ucInit, which first
 * registers a logout listener and then initializes the SDK; once that succeeds, it shows the float
 * button and logs in. Each handle waits in a static field until an SDK callback answers it through
 * callBack on the GL thread. A successful login is cached as sid JSON in loginBackInfo so later
 * login calls are answered immediately, and logoff clears that cache.
 */
package com.evlevia.mix;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDK {
	private static final String LOG = "com.sds.SDK";

	/**
	 * Set by the constructor and used by every method, so init must come first.
	 */
	private static Cocos2dxActivity context;
	public static final String notifyurl = "http://pay.example:8080/admin/mixUcLzPay";

	private static SDK instance = null;
	/**
	 * Lua handle awaiting the login result; 0 means none is pending.
	 */
	private static int loginRhand = 0;

	/**
	 * Cached {"sid":"..."} from the last successful SDK login; logoff resets it to empty.
	 */
	private static String loginBackInfo = "";

	/**
	 * Only the first call builds the instance and starts the SDK; repeat calls are ignored along
	 * with their activity.
	 */
	public static void init(Cocos2dxActivity context) {
		if (instance == null) {
			instance = new SDK(context);
			ucInit();
		}
	}

	public static SDK getInstance() {
		return instance;
	}

	public SDK(Cocos2dxActivity context) {
		// Writing a static field means any new instance overrides the activity used everywhere.
		SDK.context = context;
	}

	/**
	 * Answered with an empty string on logout status 0 or -2; each login call overwrites it.
	 */
	private static int m_nLoginOutHandle = 0;

	/**
	 * A cached sid is returned at once and the handle cleared; with no cache, the SDK login
	 * callback answers it.
	 */
	public static void login(int rhand,int nLoginOutHandle) {
		loginRhand = rhand;
		m_nLoginOutHandle = nLoginOutHandle;
		if (loginBackInfo != "") {
			callBack(loginRhand, loginBackInfo);
			loginRhand = 0;
		} else {
			ucLogin();
		}
	}

	/**
	 * Clearing the cache first makes the next login call start a fresh SDK login rather than
	 * replay the old sid.
	 */
	public static void logoff() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					loginBackInfo = "";
					loginRhand = 0;
					UCGameSDK.defaultSDK().logout();
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static String TAG = "mix";
	private static int m_nSureExitHandler = 0;
	private static int m_nCancelExitHandler = 0;

	/**
	 * Setters run in order, and a failure skips the rest:
	 * {"dealseq":"A1","RoleId":"7","RoleName":"Kai","fee":6} gives amount 6, but a non-numeric fee
	 * makes getInt throw after the other four fields are set, and pay still goes ahead.
	 */
	public static void pay(String userInfo) {
		PaymentInfo pInfo = new PaymentInfo();
		try {
			// 请使用研运自己的订单
			JSONObject info = new JSONObject(userInfo);
			pInfo.setCustomInfo(info.getString("dealseq"));// 订单号(必须)
			pInfo.setRoleId(info.getString("RoleId"));// 角色ID
			pInfo.setRoleName(info.getString("RoleName"));// 角色名
			pInfo.setNotifyUrl(notifyurl);
			pInfo.setAmount(info.getInt("fee"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// The payment callback disregards the status and order.
			UCGameSDK.defaultSDK().pay(context, pInfo,
					new UCCallbackListener<OrderInfo>() {
						@Override
						public void callback(int statuscode, OrderInfo orderInfo) {
							// 不论成功与否都直接回到游戏
							backGame();
						}
					});
		} catch (UCCallbackListenerNullException e) {
		}
	}

	/**
	 * Queued on the GL thread where Lua runs, and the handle is released after use, so each handle
	 * can be answered once.
	 */
	private static void callBack(final int rhand, final String param) {
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(rhand, param);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(rhand);
			}
		});
	}

	/**
	 * Posts ["0", data] to whatever loginRhand holds when the runnable runs, without releasing
	 * that handle.
	 */
	private void loginsuccessRes(String data) {
		final String accessToken = data;
		final String userID = "0";
		JSONArray arr = new JSONArray();
		arr.put(userID);
		arr.put(accessToken);
		final String param = arr.toString();
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(loginRhand, param);
			}
		});
		backGame();
	}

	/**
	 * Runs on the UI thread, creating the button before showing it; SDK exceptions are only
	 * logged.
	 */
	public static void showFloatButton() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(context,
							new UCCallbackListener<String>() {
								@Override
								public void callback(int statuscode, String data) {
								}
							});
					UCGameSDK.defaultSDK().showFloatButton(context, 100, 50, true);
				} catch (UCCallbackListenerNullException e) {
					Log.e(TAG, e.getMessage(), e);
				} catch (UCFloatButtonCreateException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * The logout listener is in place before initSDK is called, so it can catch notices raised
	 * during initialization.
	 */
	public static void ucInit() {
		try {
			// 对游戏登录界面关闭事件进行监听，监听到触发事件后，游戏做相应处理。
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String msg) {
					String s = "游戏接收到用户退出通知。" + msg + statuscode;
					Log.e("UCGameSDK", s);
					if (statuscode == -10) {
						// 重新进入游戏，需要初始化SDK
						SDK.ucInit();
					}
					if (statuscode == -11) {
						// 重新登陆
						SDK.ucLogin();
					}
					// Status 0 and -2 both send an empty string to the logout handle from the
					// latest login call.
					if (statuscode == 0) {
						// 断开账号登陆
						SDK.callBack(m_nLoginOutHandle, "");
					}
					if (statuscode == -2) {
						// 断开账号登陆
						SDK.callBack(m_nLoginOutHandle, "");
					}
				}
			});
		} catch (UCCallbackListenerNullException e1) {

		}
		// 初始化SDK，成功后显示悬浮按钮并登录
		try {

			// CP, game and server ids and the feature switch go into the init parameters;
			// orientation and login UI are set before initSDK.
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(0);
			gpi.setGameId(0);
			gpi.setServerId(0);
			gpi.setFeatureSwitch(new FeatureSwitch(true, false));
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
			UCGameSDK.defaultSDK()
					.setLoginUISwitch(UCLoginFaceType.USE_WIDGET);

			// Any code other than 0 is ignored, so no Lua side hears of the failure and a pending
			// login handle stays set.
			UCGameSDK.defaultSDK().initSDK(context, UCLogLevel.ERROR, false,
					gpi, new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							switch (code) {
								case 0: // SDK初始化成功
									showFloatButton();
									ucLogin();
									break;
								default:
									break;
							}
						}
					});
		} catch (UCCallbackListenerNullException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Also triggered by init success and by the -11 notice, so the result may arrive when no Lua
	 * handle is waiting.
	 */
	public static void ucLogin() {
		try {
			UCGameSDK.defaultSDK().login(context,
					new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							if (0 == code) {
								String sid = UCGameSDK.defaultSDK().getSid();
								JSONObject obj = new JSONObject();
								try {
									obj.put("sid", sid);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// The sid is cached before any callback so that a later login call
								// can replay it. A handle of 0 means no Lua side is waiting, and the
								// next login call picks up the cached value. callBack releases the
								// handle, so it is cleared once answered.
								loginBackInfo = obj.toString();
								if (loginRhand != 0) {
									callBack(loginRhand, loginBackInfo);
									loginRhand = 0;
								}
							}
						}
					});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The handles must be stored before exitSDK runs, because its callback reads them.
	 */
	public static void exitGame(int sureHand, int cancelHand) {
		m_nSureExitHandler = sureHand;
		m_nCancelExitHandler = cancelHand;
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDK.exitSDK();
			}
		});
	}

	/**
	 * Answers and releases the sure-exit handle.
	 */
	public static void sureExitCallback() {
		SDK.callBack(m_nSureExitHandler, "");
	}

	/**
	 * Answers and releases the cancel-exit handle.
	 */
	public static void cancelExitCallback() {
		SDK.callBack(m_nCancelExitHandler, "");
	}

	/**
	 * Called after payment results and by loginsuccessRes, but it does nothing.
	 */
	private static void backGame() {
	}

	/**
	 * Lifecycle hooks with empty bodies.
	 */
	public static void onResume() {
	}

	public static void onPause() {
	}

	public static void onDestroy() {
	}

	public static void exitSDK() {
		UCGameSDK.defaultSDK().exitSDK(context,
				new UCCallbackListener<String>() {
					@Override
					public void callback(int statuscode, String data) {
						// Status -703 goes to the cancel handle and -702 to the sure handle; other
						// codes reach neither.
						if (-703 == statuscode) {
							SDK.cancelExitCallback();
						} else if (-702 == statuscode) {
							SDK.sureExitCallback();
						}
					}
				});
	}

	/**
	 * Prints the raw input, then parses it; a parse failure throws to the caller before
	 * submitExtendData runs under the key loginGameRole.
	 */
	public static void submitRoleData(String roleData)
			throws JSONException {
		System.out.println("tester roleData "+ roleData);
		JSONObject jsonExData =new JSONObject(roleData);
		UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
	}
}
