/*
 * Runs once at process start, before any activity, loading a payment SDK, a native library,
 * analytics and a second payment SDK in that order.
 */
package com.valberel.sqbbxmx.main;

import android.app.Application;
import android.util.Log;

import com.torvomex.payment.helper.UnitedPayLoader;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unicom.dcLoader.Utils;

public class CmgameApplication extends Application {

	@Override
	public void onCreate() {

		super.onCreate();
		UnitedPayLoader.loadSdk(this);
		// Throws UnsatisfiedLinkError if the library is absent, which aborts startup.
		System.loadLibrary("megjb");
		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "YYH");// 初始化Data Analytic平台的SDK
		
		
		Utils.getInstances().initSDK(this,new Utils.UnipayPayResultListener() {
			// 可在此方法中根据返回码执行相应增加道具等操作，建议以此回调为准（强烈建议）
			@Override
			public void PayResult(String payCode, int flag, int flag2, String error) {
				
			}
		});
		Log.d("联合支付测试","支付成功");
	}

	
}
