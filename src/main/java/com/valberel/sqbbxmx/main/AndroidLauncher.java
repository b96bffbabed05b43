/*
 * Starts the libGDX game on Android: onCreate builds the GdxFrame, passes it to the backend as the
 * application and registers it as the input processor, stores a main-thread Handler in the static
 * mHandler, then initializes the billing SDKs picked by UnitedPay's provider code.
 */
package com.valberel.sqbbxmx.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.torvomex.payment.UnitedPay;
import com.lylib.OBilling;
import com.valberel.sqbbxmx.core.GdxFrame;

public class AndroidLauncher extends AndroidApplication {
	private GdxFrame frame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		frame = new GdxFrame(this);
		initialize(frame, config);
		getInput().setInputProcessor(frame);

		// Static, so code without a reference to this activity can post work to the main thread.
		mHandler=new Handler(Looper.getMainLooper());
		
		// Code 1 initializes two SDKs, code 2 one, and any other code none.
		switch (UnitedPay.getProviderCode(this)) {
		case 1:
			GameInterface.initializeApp(this);
			OBilling.init(this);
			break;
		case 2:
			EgamePay.init(this);
			break;

		default:
			break;
		}

	}
	 public static  Handler mHandler;
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {   
        switch (keyCode) {  
        // Returning true on both press and release consumes Back, and super is not called, so the
        // activity's default Back handling never runs.
        case KeyEvent.KEYCODE_BACK:
            return true;  
        }  
        return false;  
    }  
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		 switch (keyCode) {  
         case KeyEvent.KEYCODE_BACK:  
             return true;  
         }  
         return false;  
	}
}
