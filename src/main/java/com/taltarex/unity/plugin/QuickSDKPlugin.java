/*
 * Connects the game to the QuickSDK library. Static entry points forward init, login, logout,
 * payment, role reporting, exit and extension queries to the SDK. The SDK's results come back
 * through notifiers, and each notifier encodes an outcome as a JSON string with a numeric "result"
 * code and passes it to QuickSDKPluginCallback. Init must run first: it stores the product
 * credentials that ReInit replays and registers the notifiers, and without the notifiers the later
 * actions have no way to report back. Most actions are posted to the activity's UI thread with
 * runOnUiThread, while the getters query the SDK directly on the caller's thread.
 */
package com.taltarex.unity.plugin;

import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;
import com.taltarex.unity.YLActivity;
import com.taltarex.unity.util.Logger;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds only static state, so every caller shares one pair of cached credentials, one notifier
 * registration flag and one init result.
 */
public class QuickSDKPlugin {

    /**
     * Result codes written under the "result" key of every JSON message: 0 for success, 1 for
     * failure and 2 for a user cancel. Cancel only appears for login, switch account and pay, the
     * only notifiers here that have an onCancel.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILED = 1;
    public static final int CODE_CANCEL = 2;

    /**
     * Credentials from the last Init call, kept so that ReInit can repeat initialisation without
     * the caller passing them again. Both are null until Init runs.
     */
    private static String cacheProductCode;
    private static String cacheProductKey;
    /**
     * Guards SetNotifier so that the notifiers are registered with the SDK once per process,
     * however many times Init or ReInit runs.
     */
    private static boolean hasSetNotifier;
    /**
     * Init state: -1 while unknown or pending, 0 after the init notifier's onSuccess and 1 after
     * its onFailed. Because the field is volatile, a write made on the notifier's thread is
     * visible to GetInitResult on any other thread.
     */
    private static volatile int initResult = -1;

    /**
     * Retries initialisation with the cached credentials on the UI thread. It first sets
     * initResult back to -1, so a caller polling GetInitResult sees pending instead of the
     * previous failure until the SDK reports again. The notifiers are not registered again if Init
     * already ran, because hasSetNotifier is set.
     */
    public static void ReInit() {
        YLActivity.GetInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initResult = -1;
                Init(cacheProductCode, cacheProductKey);
            }
        });
    }

    /**
     * Polling alternative to the OnInit callback; see initResult for the values it returns.
     */
    public static int GetInitResult() {
        return initResult;
    }

    /**
     * Caches the credentials first so ReInit can replay them, then registers the notifiers before
     * the SDK's init is called, so the init notifier is already in place. This method runs on the
     * caller's thread, not the UI thread, and it does not reset initResult; only ReInit does.
     */
    public static void Init(String productCode, String productKey) {
        cacheProductCode = productCode;
        cacheProductKey = productKey;

        SetNotifier();

        Sdk.getInstance().init(YLActivity.GetInstance(), productCode, productKey);
    }

    /**
     * Installs one notifier per SDK event type. Each handler builds a JSONObject that always holds
     * a "result" code plus whatever fields the event supplies, and passes its string form to the
     * matching QuickSDKPluginCallback method. Any exception while building or sending the message
     * is logged through Logger and swallowed, so that message is lost instead of being thrown back
     * into the SDK.
     */
    private static void SetNotifier() {
        if (hasSetNotifier) {
            return;
        }
        hasSetNotifier = true;

        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.d("Brenwick", "Quick Init Success");
                // Set before the message is built, so GetInitResult reports success even if
                // building or delivering the JSON fails. The message sent is {"result":0}.
                initResult = 0;
                try {
                    JSONObject json = new JSONObject();
                    json.put("result", CODE_SUCCESS);
                    QuickSDKPluginCallback.OnInit(json.toString());
                } catch (Exception e) {
                    Logger.Error("QuickSDK OnInit " + e.getMessage());
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                Log.d("Brenwick", "Quick Init Fail");
                // As on success, the state is updated before the JSON is built. The message looks
                // like {"result":1,"message":"...","trace":"..."}. org.json removes a key when it
                // is put with a null value, so a null message or trace leaves that key out.
                initResult = 1;
                try {
                    JSONObject json = new JSONObject();
                    json.put("result", CODE_FAILED);
                    json.put("message", message);
                    json.put("trace", trace);
                    QuickSDKPluginCallback.OnInit(json.toString());
                } catch (Exception e) {
                    Logger.Error("QuickSDK OnInit " + e.getMessage());
                }
            }
        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                try {
                    Log.d("Brenwick", "Quick Login Success");
                    JSONObject json = new JSONObject();
                    json.put("result", CODE_SUCCESS);
                    // userInfo may be null. In that case the message carries only {"result":0}, so
                    // the receiver must not assume a userInfo object is present.
                    if (null != userInfo) {
                        // The same field names are used in the switch-account notifier, so one
                        // parser on the receiving side can read both messages.
                        JSONObject userInfoJson = new JSONObject();
                        userInfoJson.put("uid", userInfo.getUID());
                        userInfoJson.put("userName", userInfo.getUserName());
                        userInfoJson.put("token", userInfo.getToken());
                        userInfoJson.put("channelToken", userInfo.getChannelToken());
                        userInfoJson.put("platformUsername", userInfo.getPlatformUsername());
                        userInfoJson.put("platformUid", userInfo.getPlatformUid());
                        userInfoJson.put("platformPassword", userInfo.getPlatformPassword());
                        userInfoJson.put("platformStatus", userInfo.getPlatformStatus());
                        userInfoJson.put("stopCreateTime", userInfo.getStopCreateTime());
                        userInfoJson.put("isStopCreateRole", userInfo.isStopCreateRole());
                        userInfoJson.put("isQGPay", userInfo.getIsQGPay());
                        json.put("userInfo", userInfoJson);
                    }
                    QuickSDKPluginCallback.OnLogin(json.toString());
                } catch (Exception e) {
                    Logger.Error("QuickSDK OnLogin " + e.getMessage());
                }
            }

            @Override
            public void onCancel() {
                try {
                    JSONObject json = new JSONObject();
                    // A cancel carries no details; the receiver gets just {"result":2}.
                    json.put("result", CODE_CANCEL);
                    QuickSDKPluginCallback.OnLogin(json.toString());
                } catch (Exception e) {
                    Logger.Error("QuickSDK OnLogin " + e.getMessage());
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                try {
                    Log.d("Brenwick", "Quick Login Fail " + message);
                    JSONObject json = new JSONObject();
                    json.put("result", CODE_FAILED);
                    json.put("message", message);
                    json.put("trace", trace);
                    QuickSDKPluginCallback.OnLogin(json.toString());
                } catch (Exception e) {
                    Logger.Error("QuickSDK OnLogin " + e.getMessage());
                }
            }
        });

        // Logout has no cancel path. Only success (0), or failure (1) with message and trace, ever
        // reaches OnLogout.
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("result", CODE_SUCCESS);
                    QuickSDKPluginCallback.OnLogout(json.toString());
                } catch (Exception e) {
                    Logger.Error("QuickSDK OnLogout " + e.getMessage());
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("result", CODE_FAILED);
                    json.put("message", message);
                    json.put("trace", trace);
                    QuickSDKPluginCallback.OnLogout(json.toString());
                } catch (Exception e) {
                    Logger.Error("QuickSDK OnLogout " + e.getMessage());
                }
            }
        });

        // Reports through OnSwitchAccount with the same three outcomes and the same payload shape
        // as the login notifier.
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("result", CODE_SUCCESS);
                    if (null != userInfo) {
                        JSONObject userInfoJson = new JSONObject();
                        userInfoJson.put("uid", userInfo.getUID());
                        userInfoJson.put("userName", userInfo.getUserName());
                        userInfoJson.put("token", userInfo.getToken());
                        userInfoJson.put("channelToken", userInfo.getChannelToken());
                        userInfoJson.put("platformUsername", userInfo.getPlatformUsername());
                        userInfoJson.put("platformUid", userInfo.getPlatformUid());
                        userInfoJson.put("platformPassword", userInfo.getPlatformPassword());
                        userInfoJson.put("platformStatus", userInfo.getPlatformStatus());
                        userInfoJson.put("stopCreateTime", userInfo.getStopCreateTime());
                        userInfoJson.put("isStopCreateRole", userInfo.isStopCreateRole());
                        userInfoJson.put("isQGPay", userInfo.getIsQGPay());
                        json.put("userInfo", userInfoJson);
                    }
                    QuickSDKPluginCallback.OnSwitchAccount(json.toString());
                } catch (Exception e) {
                    Logger.Error("QuickSDK OnSwitchAccount " + e.getMessage());
                }
            }

            @Override
            public void onCancel() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("result", CODE_CANCEL);
                    QuickSDKPluginCallback.OnSwitchAccount(json.toString());
                } catch (Exception e) {
                    Logger.Error("QuickSDK OnSwitchAccount " + e.getMessage());
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("result", CODE_FAILED);
                    json.put("message", message);
                    json.put("trace", trace);
                    QuickSDKPluginCallback.OnSwitchAccount(json.toString());
                } catch (Exception e) {
                    Logger.Error("QuickSDK OnSwitchAccount " + e.getMessage());
                }
            }
        });

        // Every payment outcome includes the cpOrderId the SDK reports. Only success adds the
        // SDK's own order id and the extras string, and only failure adds message and trace.
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderId, String extrasParams) {
                try {
                    Log.d("Brenwick", "Quick Pay Success");
                    JSONObject json = new JSONObject();
                    json.put("result", CODE_SUCCESS);
                    json.put("sdkOrderID", sdkOrderID);
                    json.put("cpOrderId", cpOrderId);
                    json.put("extrasParams", extrasParams);
                    QuickSDKPluginCallback.OnPay(json.toString());
                } catch (Exception e) {
                    Logger.Error("QuickSDK OnPay " + e.getMessage());
                }
            }

            @Override
            public void onCancel(String cpOrderId) {
                try {
                    Log.d("Brenwick", "Quick Pay Cancel");
                    JSONObject json = new JSONObject();
                    json.put("result", CODE_CANCEL);
                    json.put("cpOrderId", cpOrderId);
                    QuickSDKPluginCallback.OnPay(json.toString());
                } catch (Exception e) {
                    Logger.Error("QuickSDK OnPay " + e.getMessage());
                }
            }

            @Override
            public void onFailed(String cpOrderId, String message, String trace) {
                try {
                    Log.d("Brenwick", "Quick Pay Fail " + message);
                    JSONObject json = new JSONObject();
                    json.put("result", CODE_FAILED);
                    json.put("cpOrderId", cpOrderId);
                    json.put("message", message);
                    json.put("trace", trace);
                    QuickSDKPluginCallback.OnPay(json.toString());
                } catch (Exception e) {
                    Logger.Error("QuickSDK OnPay " + e.getMessage());
                }
            }
        });

        // Exit results are forwarded as success or failure only, with no cancel case.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("result", CODE_SUCCESS);
                    QuickSDKPluginCallback.OnExit(json.toString());
                } catch (Exception e) {
                    Logger.Error("QuickSDK OnExit " + e.getMessage());
                }
            }

            @Override
            public void onFailed(String message, String trace) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("result", CODE_FAILED);
                    json.put("message", message);
                    json.put("trace", trace);
                    QuickSDKPluginCallback.OnExit(json.toString());
                } catch (Exception e) {
                    Logger.Error("QuickSDK OnExit " + e.getMessage());
                }
            }
        });
    }

    /**
     * Starts the SDK login on the UI thread and returns at once. The outcome arrives later through
     * the login notifier, which exists only after Init has run.
     */
    public static void Login() {
        YLActivity.GetInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(YLActivity.GetInstance());
            }
        });
    }

    /**
     * Expects JSON such as
     * {"createRole":true,"gameRoleInfo":{"serverID":"1","gameRoleName":"Hero"}}. createRole
     * becomes false when it is absent, and each missing role field becomes an empty string.
     * Because the work runs later on the UI thread, errors are only logged and never reach the
     * caller.
     */
    public static void SetGameRoleInfo(final String jsonStr) {
        YLActivity.GetInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The cast throws when the top-level value is not an object, for example an
                    // array. A missing "gameRoleInfo" makes optJSONObject return null, so the
                    // first optString call below throws. Both cases end in the catch, and the SDK
                    // is not called.
                    JSONObject json = (JSONObject) new JSONTokener(jsonStr).nextValue();
                    JSONObject gameRoleJson = json.optJSONObject("gameRoleInfo");
                    boolean createRole = json.optBoolean("createRole");
                    GameRoleInfo gameRoleInfo = new GameRoleInfo();
                    gameRoleInfo.setServerID(gameRoleJson.optString("serverID", ""));
                    gameRoleInfo.setServerName(gameRoleJson.optString("serverName", ""));
                    gameRoleInfo.setGameRoleName(gameRoleJson.optString("gameRoleName", ""));
                    gameRoleInfo.setGameRoleID(gameRoleJson.optString("gameRoleID", ""));
                    gameRoleInfo.setGameBalance(gameRoleJson.optString("gameBalance", ""));
                    gameRoleInfo.setVipLevel(gameRoleJson.optString("vipLevel", ""));
                    gameRoleInfo.setGameUserLevel(gameRoleJson.optString("gameUserLevel", ""));
                    gameRoleInfo.setPartyName(gameRoleJson.optString("partyName", ""));
                    gameRoleInfo.setRoleCreateTime(gameRoleJson.optString("roleCreateTime", ""));
                    gameRoleInfo.setPartyId(gameRoleJson.optString("partyId", ""));
                    gameRoleInfo.setGameRoleGender(gameRoleJson.optString("gameRoleGender", ""));
                    gameRoleInfo.setGameRolePower(gameRoleJson.optString("gameRolePower", ""));
                    gameRoleInfo.setPartyRoleId(gameRoleJson.optString("partyRoleId", ""));
                    gameRoleInfo.setPartyRoleName(gameRoleJson.optString("partyRoleName", ""));
                    gameRoleInfo.setProfessionId(gameRoleJson.optString("professionId", ""));
                    gameRoleInfo.setProfession(gameRoleJson.optString("profession", ""));
                    gameRoleInfo.setFriendlist(gameRoleJson.optString("friendlist", ""));
                    // The role object is built fresh on every call, and createRole is passed
                    // through as parsed.
                    User.getInstance().setGameRoleInfo(YLActivity.GetInstance(), gameRoleInfo, createRole);
                } catch (Exception e) {
                    Logger.Error("QuickSDKPlugin.SetGameRoleInfo " + e.getMessage());
                }
            }
        });
    }

    /**
     * Expects one object holding both an "orderInfo" object and a "gameRoleInfo" object; the role
     * fields are parsed exactly as in SetGameRoleInfo. The method returns as soon as the work is
     * posted, and the payment result comes back later through the pay notifier.
     */
    public static void Pay(final String jsonStr) {
        YLActivity.GetInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = (JSONObject) new JSONTokener(jsonStr).nextValue();
                    JSONObject orderInfoJson = json.optJSONObject("orderInfo");
                    JSONObject gameRoleJson = json.optJSONObject("gameRoleInfo");
                    OrderInfo orderInfo = new OrderInfo();
                    // If either nested object is absent, optJSONObject returns null and the first
                    // optString call on it throws. The catch logs the error and no payment starts.
                    orderInfo.setGoodsID(orderInfoJson.optString("goodsID", ""));
                    orderInfo.setGoodsName(orderInfoJson.optString("goodsName", ""));
                    orderInfo.setGoodsDesc(orderInfoJson.optString("goodsDesc", ""));
                    orderInfo.setCpOrderID(orderInfoJson.optString("cpOrderID", ""));
                    // Missing numbers are not rejected: optDouble yields NaN for an absent price
                    // or amount, and optInt yields 0 for an absent count, and these values are
                    // passed to the SDK as they are. Numbers sent as strings, such as "price":"6",
                    // are still converted to 6.0.
                    orderInfo.setPrice(orderInfoJson.optDouble("price"));
                    orderInfo.setCount(orderInfoJson.optInt("count"));
                    orderInfo.setAmount(orderInfoJson.optDouble("amount"));
                    orderInfo.setCallbackUrl(orderInfoJson.optString("callbackUrl", ""));
                    orderInfo.setExtrasParams(orderInfoJson.optString("extrasParams", ""));
                    orderInfo.setQuantifier(orderInfoJson.optString("quantifier", ""));
                    orderInfo.setExternalParams(orderInfoJson.optString("externalParams", ""));
                    GameRoleInfo gameRoleInfo = new GameRoleInfo();
                    gameRoleInfo.setServerID(gameRoleJson.optString("serverID", ""));
                    gameRoleInfo.setServerName(gameRoleJson.optString("serverName", ""));
                    gameRoleInfo.setGameRoleName(gameRoleJson.optString("gameRoleName", ""));
                    gameRoleInfo.setGameRoleID(gameRoleJson.optString("gameRoleID", ""));
                    gameRoleInfo.setGameBalance(gameRoleJson.optString("gameBalance", ""));
                    gameRoleInfo.setVipLevel(gameRoleJson.optString("vipLevel", ""));
                    gameRoleInfo.setGameUserLevel(gameRoleJson.optString("gameUserLevel", ""));
                    gameRoleInfo.setPartyName(gameRoleJson.optString("partyName", ""));
                    gameRoleInfo.setRoleCreateTime(gameRoleJson.optString("roleCreateTime", ""));
                    gameRoleInfo.setPartyId(gameRoleJson.optString("partyId", ""));
                    gameRoleInfo.setGameRoleGender(gameRoleJson.optString("gameRoleGender", ""));
                    gameRoleInfo.setGameRolePower(gameRoleJson.optString("gameRolePower", ""));
                    gameRoleInfo.setPartyRoleId(gameRoleJson.optString("partyRoleId", ""));
                    gameRoleInfo.setPartyRoleName(gameRoleJson.optString("partyRoleName", ""));
                    gameRoleInfo.setProfessionId(gameRoleJson.optString("professionId", ""));
                    gameRoleInfo.setProfession(gameRoleJson.optString("profession", ""));
                    gameRoleInfo.setFriendlist(gameRoleJson.optString("friendlist", ""));
                    Log.d("Brenwick", "Quick Pay Call");
                    Payment.getInstance().pay(YLActivity.GetInstance(), orderInfo, gameRoleInfo);
                } catch (Exception e) {
                    Logger.Error("QuickSDKPlugin.Pay " + e.getMessage());
                }
            }
        });
    }

    /**
     * Asynchronous like Login; the result is delivered to OnLogout by the logout notifier.
     */
    public static void Logout() {
        YLActivity.GetInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(YLActivity.GetInstance());
            }
        });
    }

    /**
     * Runs the SDK's exit on the UI thread; the outcome arrives through the exit notifier.
     */
    public static void Exit() {
        YLActivity.GetInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().exit(YLActivity.GetInstance());
            }
        });
    }

    /**
     * This getter and the ones below call the SDK directly on the caller's thread, unlike the
     * actions above that are posted to the UI thread. Each returns the SDK's value unchanged.
     */
    public static int GetChannelType() {
        return Extend.getInstance().getChannelType();
    }

    public static String GetExtrasConfig(String key) {
        return Extend.getInstance().getExtrasConfig(key);
    }

    public static boolean IsShowExitDialog() {
        return QuickSDK.getInstance().isShowExitDialog();
    }

    public static boolean IsFunctionSupported(int funcID) {
        return Extend.getInstance().isFunctionSupported(funcID);
    }

    /**
     * funcID is passed through without any interpretation. The call is posted without checking
     * support first; IsFunctionSupported can be asked beforehand.
     */
    public static void CallFunction(final int funcID) {
        YLActivity.GetInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Extend.getInstance().callFunction(YLActivity.GetInstance(), funcID);
            }
        });
    }

    /**
     * Like the other getters, this reads from the SDK's AppConfig on the caller's thread.
     */
    public static String GetOaid() {
        return AppConfig.getInstance().getOaid();
    }
}
