/*
 * Static helpers that the game layer calls, each reaching Android services through
 * Cocos2dxActivity.getContext(): vibration, phone-call and browser intents, app version and device
 * details, and the Umeng analytics, feedback and push agents. They keep no state, so they can be
 * called in any order.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import org.cocos2dx.lib.Cocos2dxActivity;

public class YHHelper {
	
	public static void playVibrate() {
		Vibrator vibrator = (Vibrator) Cocos2dxActivity.getContext().getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for 500 ms.
		vibrator.vibrate(500);
	}
	
	public static void logUmengEvent(String eventID) {
		MobclickAgent.onEvent(Cocos2dxActivity.getContext(), eventID);
	}
	
    public static void serviceCallPhone(String num) {
    	// ACTION_CALL places the call directly instead of opening the dialler.
    	Intent intent = new Intent(Intent.ACTION_CALL);  
		intent.setData(Uri.parse("tel:" + num));  
		Cocos2dxActivity.getContext().startActivity(intent);  
    }
    
    public static void doUpgradeApp(String downloadUrl) {
    	String url = downloadUrl.trim();
    	if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
    		url = url.trim();
    	} else {
    		url = "http://" + url.trim();
    	}

        Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));  
        Cocos2dxActivity.getContext().startActivity(i);  
    }
	
	/**
	 * Returns an empty string if the package lookup fails.
	 */
	public static String getVersionInfo() {
		PackageManager packageManager =  Cocos2dxActivity.getContext().getPackageManager();
		String versionName = "";
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(Cocos2dxActivity.getContext().getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		return versionName;
		
	}
	
	public static void feedback() {
		
		FeedbackAgent agent = new FeedbackAgent(Cocos2dxActivity.getContext());
   	    agent.startFeedbackActivity();
	
	}
	
    public static String getPhoneOsVersion() {
    	// Prefixes the release string, giving for example "Android 9".
    	return "Android " + Build.VERSION.RELEASE;
    }
	
    public static String getIMEI(){
			TelephonyManager telMgr = (TelephonyManager)Cocos2dxActivity.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			return telMgr.getDeviceId();
    }
    
    public static String getDeviceToken()
    {
    	final Context context = Cocos2dxActivity.getContext();
    	// Returns the push registration id held by the registrar for this context.
    	return UmengRegistrar.getRegistrationId(context);
    }
    
    public static void addUmengAlias(String userId)
    {
    	final Context context = Cocos2dxActivity.getContext();
    	final PushAgent mPushAgent = PushAgent.getInstance(context);
        try {
            // Registers the user id as an alias of type "userId"; errors are printed and
            // swallowed, so the caller never sees a failure, and removeUmengAlias behaves the same
            // way.
            mPushAgent.addAlias(userId,"userId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void removeUmengAlias(String userId)
    {
    	final Context context = Cocos2dxActivity.getContext();
    	final PushAgent mPushAgent = PushAgent.getInstance(context);
        try {
            mPushAgent.removeAlias(userId,"userId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
