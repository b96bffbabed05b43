/*
 * Receives payment results from three billing SDK callback interfaces and turns each into the same
 * game-side effect. On success, GdxFrame.me.success() runs first and then GdxFrame.me.isPaying is
 * cleared. Failure, cancel, timeout and unknown results only clear isPaying. Every path shows a
 * short Toast on the stored activity.
 */
package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unicom.dcLoader.Utils;

import java.util.Map;

public class PayListener implements GameInterface.IPayCallback,EgamePayListener,Utils.UnipayPayResultListener{

	
	/**
	 * Used only as the Context for Toast messages.
	 */
	private Activity activity;
	
	public PayListener( Activity activity) {
		this.activity = activity;
	}

	@Override
	public void payCancel(Map<String, String> params) {
		// Clearing isPaying on every outcome lets the game start another payment.
		GdxFrame.me.isPaying=false;
		Log.d("pay","cancel");
		// A duration of 0 is Toast.LENGTH_SHORT.
		Toast.makeText(activity, "操作取消", 0).show();
	}

	@Override
	public void payFailed(Map<String, String> params, int code) {
		GdxFrame.me.isPaying=false;
		Log.d("pay","fail");
		Toast.makeText(activity, "操作失败", 0).show();
	}

	@Override
	public void paySuccess(Map<String, String> params) {
		// success() runs before isPaying is cleared, so the reward is applied while the payment
		// still counts as in progress.
		GdxFrame.me.success();
		GdxFrame.me.isPaying=false;
		Log.d("pay","success");
		Toast.makeText(activity, "操作成功", 0).show();
		
	}

	@Override//联通支付
	public void PayResult(String payCode, int flag, int flag2, String error) {
		 // flag 1 means success, 2 failure and 3 cancel; anything else is reported as unknown.
		 // payCode, flag2 and error are not used.
		 switch (flag) {
	        case 1:
	        	GdxFrame.me.success();
				GdxFrame.me.isPaying=false;
				Log.d("pay","success");
				Toast.makeText(activity, "操作成功", 0).show();
	            break;
	        case 2:
	        	GdxFrame.me.isPaying=false;
				Log.d("pay","fail");
				Toast.makeText(activity, "操作失败", 0).show();
	            break;
	        case 3:
	        	GdxFrame.me.isPaying=false;
				Log.d("pay","cancle");
				Toast.makeText(activity, "操作取消", 0).show();
	            break;
	        default:
	        	GdxFrame.me.isPaying=false;
				Log.d("pay","else......");
				Toast.makeText(activity, "操作结果未知", 0).show();
	            break;
	        }
	}

	@Override//移动支付
	public void onResult(int resultCode, String billingIndex, Object extra) {
		 // resultCode 1 means success and 2 failure; anything else is reported as unknown.
		 // billingIndex is not used.
		 switch (resultCode) {
         case 1:
        	
        	 // Code 1 whose extra value is "10" counts as an SMS timeout, not a success, and
        	 // grants nothing. extra must not be null here.
        	 if("10".equals(extra.toString())){
 				GdxFrame.me.isPaying=false;
 				Toast.makeText(activity, "短信超时", 0).show();		
 				 // This return skips the success path below and, unlike the other paths, writes no
 				 // log line.
 				 return;
 			   }
        	 	GdxFrame.me.success();
				GdxFrame.me.isPaying=false;
				Log.d("pay","success");
				Toast.makeText(activity, "操作成功", 0).show();
             break;
         case 2:
        	 GdxFrame.me.isPaying=false;
				Log.d("pay","fail");
				Toast.makeText(activity, "操作失败", 0).show();
             break;
         default:
        	 GdxFrame.me.isPaying=false;
				Log.d("pay","else......");
				Toast.makeText(activity, "操作结果未知", 0).show();
             break;
         }
	}
	
}
