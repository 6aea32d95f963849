/*
 * Routes a game's calls to one channel SDK through a single lazily created instance, and answers
 * the game directly when no channel exists. The constructor asks ChannelFactory for a Channel and
 * wraps it in a ChannelWrapper. Each forwarding method logs, checks that wrapper, and either
 * delegates or logs an error, with some methods also firing a fixed success or failure callback.
 * onApplicationCreate stores the application context and hands the channel a callback wrapper,
 * which setUserCallBack later fills. Without a channel, setUserCallBack must run before login,
 * logout or switchAccount, because those methods call the callback it stores. Event reporting and
 * log calls go to IDataReport and AppLogManager whether or not a channel exists.
 */
package com.lannorio.bytesdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lannorio.bytesdk.api.callback.BindAccountCallBack;
import com.lannorio.bytesdk.api.callback.ByteSDKGeneralCallback;
import com.lannorio.bytesdk.api.callback.ExitCallBack;
import com.lannorio.bytesdk.api.callback.PayCallBack;
import com.lannorio.bytesdk.api.callback.UserCallBack;
import com.lannorio.bytesdk.api.callback.UserCallBackWrapper;
import com.lannorio.bytesdk.api.channel.Channel;
import com.lannorio.bytesdk.api.channel.ChannelFactory;
import com.lannorio.bytesdk.api.channel.ChannelWrapper;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.PayResult;
import com.lannorio.bytesdk.api.entity.RoleInfo;
import com.lannorio.bytesdk.api.inner.ChannelSubcontractFactory;
import com.lannorio.bytesdk.api.inner.IChannelSubcontract;
import com.lannorio.bytesdk.api.inner.IDataReport;
import com.lannorio.bytesdk.api.log.AppLogManager;
import com.lannorio.bytesdk.api.utils.ByteInfo;
import com.lannorio.bytesdk.api.utils.ByteLog;

import java.text.MessageFormat;
import java.util.Map;

import org.json.JSONObject;

/**
 * 封装所有api,供游戏使用
 */
public class ByteApi implements IByteApi {
	/**
	 * Built once, on the first getInstance call; the constructor is private, so every caller
	 * shares this object.
	 */
	private static ByteApi mInstance = null;
	/**
	 * Raw channel from the factory; it stays null when the factory supplies none, and then channel
	 * stays null too.
	 */
	private static Channel channelReal;
	/**
	 * Non-null only when channelReal was non-null at construction. Every forwarding method tests
	 * this field and takes its no-channel branch when it is null.
	 */
	private static ChannelWrapper channel;
	/**
	 * Assigned only in onApplicationCreate, so it reads null before that call.
	 */
	private static Context applicationContext;
	/**
	 * Created with the instance and given to the channel in onApplicationCreate. setUserCallBack
	 * places the game's callback inside it, so the channel keeps one callback object even if the
	 * game registers its own later.
	 */
	private UserCallBackWrapper userCallBackWrapper;
	/**
	 * Set only by setUserCallBack when there is no channel. login, logout and switchAccount call
	 * it directly in that case.
	 */
	private UserCallBack noChannelCallback;

	/**
	 * 获取app context
	 *
	 * @return
	 */
	public static Context getByteAppContext() {
		// Returns null until onApplicationCreate has run.
		return applicationContext;
	}

	private ByteApi() {
		// A null result here leaves channel null for the whole process, because the constructor
		// runs only once.
		channelReal = ChannelFactory.getInstance().createChannel();
		if (channelReal != null) {
			channel = new ChannelWrapper(channelReal);
		}
		userCallBackWrapper = new UserCallBackWrapper();
	}

	private IDataReport getIDataReport() {
		// Fetched from the factory on every call. onEvent uses the result without a null check, so
		// the factory must always provide a report object.
		return ChannelFactory.getInstance().getDataReport();
	}

	public static ByteApi getInstance() {
		// The outer check skips the lock once the instance exists. The inner check stops two
		// threads that both saw null from building two instances, each of which would create its
		// own channel.
		if (mInstance == null) {
			synchronized (ByteApi.class) {
				if (mInstance == null) {
					mInstance = new ByteApi();
				}
			}
		}

		return mInstance;
	}

	/**
	 * 绑定账号
	 *
	 * @param activity
	 * @param customParams
	 * @param bindAccountCallBack
	 */
	@Override
	public void bindAccount(Activity activity, String customParams, final BindAccountCallBack bindAccountCallBack) {
		ByteLog.d(MessageFormat.format("begin to bindAccount customParams={0}", customParams));
		if (channel != null) {
			channel.bindAccount(activity, customParams, bindAccountCallBack);
		} else {
			// Without a channel the failure arrives synchronously, before this method returns,
			// with code 0 and an empty message.
			bindAccountCallBack.onBindAccountFail(0, "");
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to bindAccount customParams={0}", customParams));
	}

	/**
	 * 调用渠道通用接口
	 *
	 * @param method
	 * @param reqContent
	 * @return
	 */
	public Object callByteMethod(String method, Object reqContent) {
		// Same lookup as the four-argument form, with no callback and no custom parameters.
		return callByteMethod(method, reqContent, null, null);
	}

	/**
	 * 通用接口
	 *
	 * @param method
	 * @param reqContent
	 * @param byteSDKGeneralCallback
	 * @param customParams
	 * @return
	 */
	public Object callByteMethod(String method, Object reqContent, ByteSDKGeneralCallback byteSDKGeneralCallback,
			String customParams) {
		Object result = null;
		ByteLog.d(MessageFormat.format("begin to callByteMethod methodName={0}", method));
		if (channel != null) {
			// The channel is only invoked for method names it declares supported. Otherwise the
			// result stays null, so callers cannot tell an unsupported method from a null answer.
			if (channel.isSupportMethod(method)) {
				result = channel.callGeneralMethod(method, reqContent, byteSDKGeneralCallback, customParams);
				ByteLog.e(MessageFormat.format("callByteMethod methodName={0},result = {1}", method, result));
				// Returning here skips the closing "end" log line, which only the failure paths
				// reach.
				return result;
			} else {
				ByteLog.e(MessageFormat.format("current channel not support methodName={0}", method));
			}
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}

		ByteLog.d(MessageFormat.format("end to callByteMethod methodName={0}", method));

		return result;
	}

	/**
	 * 退出游戏
	 *
	 * @param activity
	 * @param exitCallback
	 * @param customParams
	 */
	@Override
	public void exit(Activity activity, final ExitCallBack exitCallback, String customParams) {
		ByteLog.d(MessageFormat.format("begin to exit activity={0},customParams={1}", activity, customParams));
		if (channel != null) {
			channel.exit(activity, exitCallback, customParams);
		} else {
			// The game's exit callback is told through onNoChannelExiter that no channel handles
			// exiting.
			exitCallback.onNoChannelExiter();
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to exit activity={0},customParams={1}", activity, customParams));
	}

	/**
	 * 获取渠道id
	 *
	 * @return
	 */
	@Override
	public String getChannelId() {
		String channelId = null;
		ByteLog.d("begin to getChannelId");
		// Returns null when there is no channel. The closing log line is written only on that
		// path.
		if (channel != null) {
			channelId = channel.getChannelId();
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
			ByteLog.d("end to getChannelId");
		}
		return channelId;
	}

	/**
	 * 获取二次分包渠道id
	 *
	 * @param context
	 * @return
	 */
	@Override
	public String getChildChannelId(Context context) {
		String childChannelId = null;
		// A null context, or a factory that yields no subcontract object, both give a null id.
		if (context == null) {
			ByteLog.e("context is null");
		} else {
			IChannelSubcontract iChannelSubcontract = ChannelSubcontractFactory.getsInstance()
					.getIChannelSubcontract(context);
			if (iChannelSubcontract != null) {
				ByteLog.e("IChannelSubcontract is not null");
				childChannelId = iChannelSubcontract.getChildChannelId(context);
			} else {
				ByteLog.e("IChannelSubcontract is null");
			}
		}
		return childChannelId;
	}

	/**
	 * 获取设备id
	 *
	 * @return
	 */
	@Override
	public String getLogDeviceId() {
		// Delegates to AppLogManager whether or not a channel exists.
		return AppLogManager.getInstance().getLogDeviceId();
	}

	/**
	 * 是否支持绑定账号
	 *
	 * @return
	 */
	@Override
	public boolean isSupportBindAccount() {
		boolean bIsSupport = false;
		// Without a channel, both support queries report false.
		if (channel != null) {
			bIsSupport = channel.isSupportBindAccount();
		}

		return bIsSupport;
	}

	/**
	 * 是否支持获取用户中心
	 *
	 * @return
	 */
	@Override
	public boolean isSupportOpenUserCenter() {
		boolean bIsSupport = false;
		if (channel != null) {
			bIsSupport = channel.isSupportOpenUserCenter();
		}

		return bIsSupport;
	}

	/**
	 * 登录接口
	 *
	 * @param activity
	 * @param customParams
	 */
	@Override
	public void login(Activity activity, String customParams) {
		ByteLog.d(MessageFormat.format("begin to login activity={0},customParams={1},channel={2}",
				activity, customParams, channel));
		if (channel != null) {
			channel.login(activity, customParams);
		} else {
			// Without a channel, login reports success at once with code 200 and an empty string.
			// This needs setUserCallBack to have run first so that noChannelCallback is set.
			noChannelCallback.onLoginSuccess(200, "");
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to login activity={0},customParams={1}", activity, customParams));
	}

	/**
	 * 登出接口
	 *
	 * @param activity
	 * @param customParams
	 */
	@Override
	public void logout(Activity activity, String customParams) {
		ByteLog.d(MessageFormat.format("begin to logout activity={0},customParams={1}", activity, customParams));
		if (channel != null) {
			channel.logout(activity, customParams);
		} else {
			// A logout without a channel is reported as finished with code 200 straight away,
			// again through the callback stored by setUserCallBack.
			noChannelCallback.onLogoutFinish(200, "Logout Success");
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to logout activity={0},customParams={1}", activity, customParams));
	}

	/**
	 * 弹出窗口回调
	 *
	 * @param activity
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		ByteLog.d(MessageFormat.format("begin to onActivityResult activity={0},requestCode={1},resultCode={2}",
				activity, requestCode, resultCode));
		if (channel != null) {
			// The result is only forwarded; with no channel it is dropped after logging.
			channel.onActivityResult(activity, requestCode, resultCode, data);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to onActivityResult activity={0},requestCode={1},resultCode={2}",
				activity, requestCode, resultCode));
	}

	@Override
	public void onApplicationAttachBaseContext(Context context) {
		ByteLog.d("begin to onApplicationAttachBaseContext");
		// Properties load before the channel's attach step runs, and they load even when there is
		// no channel.
		ByteInfo.loadProperties(context);
		if (channel != null) {
			channel.onApplicationAttachBaseContext(context);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d("end to onApplicationAttachBaseContext");
	}

	@Override
	public void onApplicationConfiguratuionChanged(Context context, Configuration newConfig) {
		ByteLog.d("begin to onConfigurationChanged");
		if (channel != null) {
			channel.onApplicationConfigurationChanged(context, newConfig);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d("end to onConfigurationChanged");
	}

	@Override
	public void onApplicationCreate(Context context) {
		ByteLog.d("begin to onApplicationCreate");
		// The context is stored first, so getByteAppContext already returns it while the log
		// manager and the channel initialise.
		applicationContext = context;
		AppLogManager.getInstance().init(context);
		if (channel != null) {
			// The wrapper is handed over before the channel's own create step, so callbacks the
			// channel raises during creation already have a target.
			channel.setUserCallBack(userCallBackWrapper);
			channel.onApplicationCreate(context);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d("end to onApplicationCreate");
	}

	@Override
	public void onApplicationTerminate(Context context) {
		ByteLog.d("begin to onApplicationTerminate");
		if (channel != null) {
			channel.onApplicationTerminate(context);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d("end to onApplicationTerminate");
	}

	@Override
	public void onBackPressed(Activity activity) {
		ByteLog.d(MessageFormat.format("begin to onBackPressed activity={0}", activity));
		if (channel != null) {
			channel.onBackPressed(activity);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to onBackPressed activity={0}", activity));
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		ByteLog.d(MessageFormat.format("begin to onConfigurationChanged activity={0}", activity));
		if (channel != null) {
			channel.onConfigurationChanged(activity, newConfig);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to onConfigurationChanged activity={0}", activity));
	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		ByteLog.d(MessageFormat.format("begin to onCreate activity={0},savedInstanceState={1}",
				activity, savedInstanceState));
		if (channel != null) {
			// Both channel overloads run, first the one with the saved state and then the one with
			// only the activity.
			channel.onCreate(activity, savedInstanceState);
			channel.onCreate(activity);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to onCreate activity={0},savedInstanceState={1}", activity, savedInstanceState));
	}

	@Override
	public void onCreateRole(RoleInfo roleInfo) {
		ByteLog.d(MessageFormat.format("begin to onCreateRole roleInfo={0}", roleInfo));
		if (channel != null) {
			channel.onCreateRole(roleInfo);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to onCreateRole roleInfo={0}", roleInfo));
	}

	/**
	 * Activity onDestroy 回调
	 *
	 * @param activity
	 */
	@Override
	public void onDestroy(Activity activity) {
		ByteLog.d(MessageFormat.format("begin to onDestroy activity={0}", activity));
		if (channel != null) {
			channel.onDestroy(activity);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to onDestroy activity={0}", activity));
	}

	@Override
	public void onEnterGame(RoleInfo roleInfo) {
		ByteLog.d(MessageFormat.format("begin to onEnterGame roleInfo={0}", roleInfo));
		if (channel != null) {
			channel.onEnterGame(roleInfo);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to onEnterGame roleInfo={0}", roleInfo));
	}

	/**
	 * 发送事件
	 *
	 * @param roleInfo  角色信息
	 * @param eventId   事件id
	 * @param eventDesc 事件描述
	 * @param value
	 * @param extend    其他事件属性扩展
	 */
	@Override
	public void onEvent(RoleInfo roleInfo, String eventId, String eventDesc, int value,
			Map extend) {
		ByteLog.d(MessageFormat.format("begin to onEvent,eventId = {0}", eventId));
		// Events always go to the data report, never through the channel, so they are sent even
		// when no channel exists.
		getIDataReport().onEvent(roleInfo, eventId, eventDesc, value, extend);
		ByteLog.d(MessageFormat.format("end to onEvent,eventId = {0}", eventId));
	}

	/**
	 * Activity onKeyDown回调接口
	 *
	 * @param activity
	 * @param keyCode
	 * @param keyEvent
	 * @return 有渠道时返回true,否则返回false
	 */
	@Override
	public boolean onKeyDown(Activity activity, int keyCode, KeyEvent keyEvent) {
		// The return value does not come from the channel call. It is true whenever a channel
		// exists and false otherwise.
		boolean ret = true;
		ByteLog.d(MessageFormat.format("begin to onKeyDown activity={0}", activity));
		if (channel != null) {
			// The channel's handling of the key is not reflected in what this method returns.
			channel.onKeyDown(activity, keyCode, keyEvent);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
			ret = false;
			ByteLog.d(MessageFormat.format("end to onKeyDown activity={0}", activity));
		}

		return ret;
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		ByteLog.d(MessageFormat.format("begin to onNewIntent activity={0}", activity));
		if (channel != null) {
			channel.onNewIntent(activity, intent);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to onNewIntent activity={0}", activity));
	}

	@Override
	public void onPause(Activity activity) {
		ByteLog.d(MessageFormat.format("begin to onPause activity={0}", activity));
		if (channel != null) {
			channel.onPause(activity);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to onPause activity={0}", activity));
	}

	@Override
	public void onRestart(Activity activity) {
		ByteLog.d(MessageFormat.format("begin to onRestart activity={0}", activity));
		if (channel != null) {
			channel.onRestart(activity);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to onRestart activity={0}", activity));
	}

	@Override
	public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
		ByteLog.d(MessageFormat.format("begin to onRestoreInstanceState activity={0}", activity));
		if (channel != null) {
			channel.onRestoreInstanceState(activity, savedInstanceState);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to onRestoreInstanceState activity={0}", activity));
	}

	@Override
	public void onResume(Activity activity) {
		ByteLog.d(MessageFormat.format("begin to onResume activity={0}", activity));
		if (channel != null) {
			channel.onResume(activity);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to onResume activity={0}", activity));
	}

	@Override
	public void onRoleLevelup(RoleInfo roleInfo) {
		ByteLog.d(MessageFormat.format("begin to onRoleLevelup roleInfo={0}", roleInfo));
		if (channel != null) {
			channel.onRoleLevelup(roleInfo);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to onRoleLevelup roleInfo={0}", roleInfo));
	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle outState) {
		ByteLog.d(MessageFormat.format("begin to onSaveInstanceState activity={0}", activity));
		if (channel != null) {
			channel.onSaveInstanceState(activity, outState);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to onSaveInstanceState activity={0}", activity));
	}

	@Override
	public void onStart(Activity activity) {
		ByteLog.d(MessageFormat.format("begin to onStart activity={0}", activity));
		if (channel != null) {
			channel.onStart(activity);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to onStart activity={0}", activity));
	}

	@Override
	public void onStop(Activity activity) {
		ByteLog.d(MessageFormat.format("begin to onStop activity={0}", activity));
		if (channel != null) {
			channel.onStop(activity);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to onStop activity={0}", activity));
	}

	@Override
	public void openUserCenter(Activity activity, String customParams) {
		ByteLog.d(MessageFormat.format("begin to openUserCenter activity={0},customParams={1}",
				activity, customParams));
		if (channel != null) {
			// No callback fires on the no-channel path, so the game gets no answer in that case.
			channel.openUserCenter(activity, customParams);
		} else {
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to openUserCenter activity={0},customParams={1}",
				activity, customParams));
	}

	@Override
	public void pay(Activity activity, final PayInfo payInfo, final PayCallBack payCallBack) {
		ByteLog.d(MessageFormat.format("begin to pay activity={0},payInfo={1}", activity, payInfo));
		if (channel != null) {
			channel.pay(activity, payInfo, payCallBack);
		} else {
			// Without a channel, payment fails synchronously, with the caller's PayInfo and a
			// newly created empty PayResult.
			payCallBack.onPayFail(payInfo, new PayResult());
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to pay activity={0},payInfo={1}", activity, payInfo));
	}

	@Override
	public void sendEvent(String event, JSONObject json) {
		// Any exception from the log manager is caught and printed, so a failed send never reaches
		// the game.
		try {
			AppLogManager.getInstance().sendLog(event, json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否开启debug方式,true使用调试日志
	 *
	 * @param bIsDebug
	 */
	@Override
	public void setDebug(boolean bIsDebug) {
		// Forwarded only to AppLogManager; the channel is not told.
		AppLogManager.getInstance().setDebug(bIsDebug);
	}

	/**
	 * 所有渠道监听到的回调接口都会触发到此回调接口
	 *
	 * @param userCallBack
	 */
	@Override
	public void setUserCallBack(UserCallBack userCallBack) {
		ByteLog.d(MessageFormat.format("begin to setUserCallBack, userCallBack={0}", userCallBack));
		if (channel != null) {
			// With a channel, a null callback is only logged, and any callback already held by the
			// wrapper stays in place.
			if (userCallBack != null) {
				userCallBackWrapper.setUserCallBack(userCallBack);
			} else {
				ByteLog.e(MessageFormat.format("userCallBack={0}", userCallBack));
			}
		} else {
			// Without a channel, the callback is stored for later login and logout answers, and
			// init success with code 200 is reported at once. The argument must therefore be
			// non-null.
			this.noChannelCallback = userCallBack;
			userCallBack.onInitSuccess(200, "Init Success", "");
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to setUserCallBack userCallBack={0}", userCallBack));
	}

	@Override
	public void switchAccount(Activity activity, String customParams) {
		ByteLog.d(MessageFormat.format("begin to switchAccount activity={0},customParams={1}",
				activity, customParams));
		if (channel != null) {
			channel.switchAccount(activity, customParams);
		} else {
			// Switching account without a channel is answered exactly like logout, through the
			// stored callback with code 200.
			noChannelCallback.onLogoutFinish(200, "Logout Success");
			ByteLog.e(MessageFormat.format("current channel={0}", channel));
		}
		ByteLog.d(MessageFormat.format("end to switchAccount activity={0},customParams={1}",
				activity, customParams));
	}

}
