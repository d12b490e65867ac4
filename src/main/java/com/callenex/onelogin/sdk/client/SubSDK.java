/*
 * Static entry points that route one-click login requests to LoginManager, CmAuthHelper or
 * UniLoginManager, based on the model and operator values held by the shared SubLoginConfig
 * singleton. init stores appId and appKey in that singleton and asks OneLoginApi for
 * configuration. getPhoneNumber later reads those same keys back, so it depends on init having run
 * first. Most entry points report a failure, including a thrown exception, through
 * CallbackUtil.doCallback with false and a message rather than throwing. quitActivity only prints
 * the stack trace, and isShowLog and setTimeout only write to the config.
 */
package com.callenex.onelogin.sdk.client;

import android.content.Context;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.callenex.onelogin.sdk.model.RequestConfig;
import com.callenex.onelogin.sdk.ui.LoginPageConfig;
import com.callenex.onelogin.sdk.utils.CallbackUtil;
import com.callenex.onelogin.sdk.utils.Logger;

import app.core.api.ConfigResultCallback;
import app.core.api.SubLoginConfig;
import app.core.api.OneLoginApi;
import app.login.sdk.CmAuthHelper;
import app.login.sdk.LoginManager;
import app.login.sdk.UniLoginManager;

/**
 * Each call branches on getModel() and getOperator() from SubLoginConfig. A model or operator that
 * no branch takes is reported to the callback as a failure.
 */
public class SubSDK {
	/**
	 * 设置sdk日志信息开关功能
	 * @param show 控制开关
	 */
	public static void isShowLog(boolean show) {
		// Sets both the shared config's debug flag and the SDK Logger flag, so the two stay in
		// step.
		SubLoginConfig.getInstance().setDebugOpen(show);
		Logger.isShowLog = show;
	}
	/**
	 * 初始化接口
	 * @param context   上下文
	 * @param appId     应用AppId
	 * @param appKey    应用AppKey
	 * @param callback  回调参数
	 */
	public static void init(Context context, String appId, String appKey, SubCallback callback) {
		try {
			// The null check runs before any state is written, so a rejected call leaves any
			// previously stored appId and appKey in place.
			if (context == null || appId == null || appKey == null) {
				Logger.force("PlatformManager", "error param");
				CallbackUtil.doCallback(callback, false, "一键登录参数错误");
				return;
			}
			// These are stored on the singleton because getPhoneNumber reads them back instead of
			// taking them as parameters.
			SubLoginConfig.getInstance().appId = appId;
			SubLoginConfig.getInstance().appKey = appKey;
			OneLoginApi.init(context);
			RequestConfig config = new RequestConfig();
			config.setAppid(appId);
			config.setAppkey(appKey);
			config.setAuthcode("YOUR_AUTH_CODE");
			// The operator type from CmAuthHelper is sent as the request type as an int;
			// getPhoneNumber sends the same value as a string.
			int network = SubSDK.getNetworkType(context);
			config.setType(network);
			OneLoginApi.getConfigs(config, new ConfigResultCallback(context, callback));
		} catch (Exception e) {
			// Any exception in the steps above, including one thrown by OneLoginApi, is reported
			// with the same network-error message.
			CallbackUtil.doCallback(callback, false, "网络异常");
		}
	}

	/**
	 * 获取网络类型
	 */
	public static int getNetworkType(Context context) {
		CmAuthHelper.getInstance();
		// Returns the operator type as an int; both init and getPhoneNumber use it as the request
		// type.
		return CmAuthHelper.getOperatorType(context);
	}

	/**
	 * 此接口用于获取登录凭证。
	 *
	 * @param callback 回调参数
	 */
	public static void getLoginAccessCode(Context context, SubCallback callback) {
		try {
			SubLoginConfig config = SubLoginConfig.getInstance();
			String model = config.getModel();
			int openType = config.getOperator();
			// If getModel returns null, equals throws a NullPointerException, and the catch below
			// turns it into an access_code failure.
			if (model.equals("0")) {
				LoginManager.getInstance().requestAccessCode(context, callback);
			} else if (model.equals("1")) {
				// In model "1" the operator picks the manager: 1 uses CmAuthHelper and 2 uses
				// UniLoginManager. Operator 3 and any other value fail, each with its own message.
				if (openType == 1) {
					CmAuthHelper.getInstance().requestPhoneInfo(context, callback);
				} else if (openType == 2) {
					UniLoginManager.getInstance().preGetToken(context, callback);
				} else if (openType == 3) {
					CallbackUtil.doCallback(callback, false, "通道参数配置错误，请联系ACME管理员");
				} else {
					Logger.d("PlatformManager", "no openType");
					CallbackUtil.doCallback(callback, false, "未知运营商，打开数据网络");
				}
			} else {
				CallbackUtil.doCallback(callback, false, "access_code获取失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			CallbackUtil.doCallback(callback, false, "access_code获取失败");
		}
	}

	/**
	 * 打开授权页，获取login_token接口调用
	 * @param context 上下文
	 * @param themeConfig 授权页面展示主题风格
	 * @param callback 回调参数
	 */
	public static void getLoginToken(Context context, AuthThemeConfig themeConfig, SubCallback callback) {
		try {
			SubLoginConfig config = SubLoginConfig.getInstance();
			String model = config.getModel();
			// Unlike the LoginPageConfig overload, model "1" goes to CmAuthHelper whatever the
			// operator value is.
			if (model.equals("0")) {
				LoginManager.getInstance().requestLoginToken(context, themeConfig, callback);
			} else if (model.equals("1")) {
				CmAuthHelper.getInstance().loginAuth(context, themeConfig, callback);
			} else {
				CallbackUtil.doCallback(callback, false, "login_token获取失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
			CallbackUtil.doCallback(callback, false, "login_token获取失败");
		}
	}

	/**
	 * 打开授权页，获取login_token接口调用
	 *
	 * @param loginPageConfig 授权页面展示主题风格
	 * @param callback        回调参数
	 */
	public static void getLoginToken(Context context, LoginPageConfig loginPageConfig, SubCallback callback) {
		try {
			SubLoginConfig config = SubLoginConfig.getInstance();
			String model = config.getModel();
			int openType = config.getOperator();
			if (model.equals("0")) {
				LoginManager.getInstance().startLoginPage(context, loginPageConfig, callback);
			} else if (model.equals("1")) {
				// Only operator 2 opens this page in model "1"; operator 1 uses the AuthThemeConfig
				// overload, and any other operator is reported as a failure.
				if (openType == 2) {
					UniLoginManager.getInstance().startLoginPage(context, callback, loginPageConfig);
				}else if (openType == 3) {
					CallbackUtil.doCallback(callback, false, "通道参数配置错误，请联系ACME管理员");
				} else {
					CallbackUtil.doCallback(callback, false, "login_token获取失败");
				}
			} else {
				CallbackUtil.doCallback(callback, false, "login_token获取失败");
			}
		} catch (Exception e) {
			Logger.d("exception",e.getMessage());
			CallbackUtil.doCallback(callback, false, "login_token获取失败");
		}
	}

	/**
	 * 此接口用于获取本机号码。
	 *
	 * @param callback 回调参数
	 */
	public static void getPhoneNumber(Context context, SubCallback callback) {
		try {
			// Starts empty so that a case with no token source falls through to the empty-token
			// failure below. That covers model "1" with operator 3 and any unknown model.
			String token = "";
			if (context == null) {
				Logger.force("PlatformManager", "error param");
				CallbackUtil.doCallback(callback, false, "本机号码校验参数错误");
				return;
			}
			SubLoginConfig config = SubLoginConfig.getInstance();
			String model = config.getModel();
			int openType = config.getOperator();
			String appId = config.appId;
			String appKey = config.appKey;
			if (model.equals("0")) {
				token = LoginManager.getInstance().getToken();
			} else if (model.equals("1")) {
				if (openType == 1) {
					token = CmAuthHelper.getInstance().getToken();
				} else if (openType == 2) {
					token = UniLoginManager.getInstance().getToken();
				}
			}
			// For example, model "1" with operator 3 leaves token as "", so the call ends with the
			// empty-token message and makes no network request.
			if (token == null || token.equals("")) {
				CallbackUtil.doCallback(callback, false, "token为空");
				return;
			}
			int network = SubSDK.getNetworkType(context);
			// The network type is sent as a decimal string, so operator 2 becomes "2".
			String type = "" + network;
			String authCode = "YOUR_AUTH_CODE";
			// appId and appKey are the values init wrote to the singleton.
			OneLoginApi.getMobile(appId, appKey, token, type, authCode, callback);
		} catch (Exception e) {
			CallbackUtil.doCallback(callback, false, "获取手机号码失败");
		}
	}

	/**
	 * 设置网络请求超时时间
	 *
	 * @param timeout 请求超时时间
	 */
	public static void setTimeout(int timeout) {
		// Only stored on the shared config; no range check is done here.
		SubLoginConfig.getInstance().setTimeout(timeout);
	}

	/**
	 * 关闭一键登录授权页面
	 */
	public static void quitActivity(Context context) {
		try {
			SubLoginConfig config = SubLoginConfig.getInstance();
			String model = config.getModel();
			int openType = config.getOperator();

			// In model "0", operator 1 closes the page through quitAuthActivity2 with the context,
			// and any other operator closes it through finishLoginPage.
			if (model.equals("0")) {
				if (openType == 1) {
					LoginManager.getInstance().quitAuthActivity2(context);
				} else {
					LoginManager.getInstance().finishLoginPage();
				}
			} else if (model.equals("1")) {
				// These are two separate ifs, but the operator is a single int, so at most one of
				// them runs; other operators close nothing.
				if (openType == 1) {
					CmAuthHelper.getInstance().quitAuth(context);
				}
				if (openType == 2) {
					UniLoginManager.getInstance().finishLoginPage();
				}
			}
		} catch (Exception e) {
			// Exceptions are only printed, because this method takes no callback.
			e.printStackTrace();
		}
	}
}
