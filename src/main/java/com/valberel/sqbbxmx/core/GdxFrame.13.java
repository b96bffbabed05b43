package com.valberel.sqbbxmx.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.InputProcessor;
import com.lylib.OBilling;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unicom.dcLoader.Utils;
import com.valberel.sqbbxmx.main.AndroidLauncher;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class GdxFrame extends ApplicationAdapter implements
		InputProcessor,AniInterfaceStateListener,AnimationListener{
	static BasicTimer u_mode_time;
	AniInterface AniFace_LiBao;
	LiBao libao;
	private Block[][] map;
	AniInterface AniFace_ChaoZhi;
	AniInterface AniFace_TuiSong;
	private final String[] payCode_CTCC = {
			"TOOL1",
			"TOOL2",
			"TOOL3", 
			"TOOL4",
			"TOOL5",
			"TOOL6",
			"TOOL7", 
			"TOOL8",
			"TOOL9",
			"TOOL10" };
	private final String[] payCode_CMCC = {"001","002","003","004","005","006","007","008","009","010",};
	/**
	 * Same array as payCode_CMCC, not a copy, so CMCC and CUCC always use identical codes.
	 */
	private final String[] payCode_CUCC = payCode_CMCC;
	/**
	 * Indexed by providerCode: 1, 2 and 3 match the CMCC, CTCC and CUCC branches in payOffLine;
	 * index 0 is unused by those branches.
	 */
	private final String[] providerName = {"","yiDong","dianXin","lianTong"};
	boolean showTS;
	private int[] CHONGZHI_CMCC;
	private int[] CHONGZHI_CTCC;
	private int[] CHONGZHI_CUCC;
	private String uuid;
	public static AwardAni awardAni;

	/**
	 * Starts the offline carrier billing for the given pay point on the UI thread.
	 * @param id pay point, 1-based
	 * @param bool passed to the CMCC billing call
	 */
	public void payOffLine(final int id,final boolean bool){
		// The carrier billing runs on the handler's thread, and the result comes back through
		// payListener.
		AndroidLauncher.mHandler.post(new Runnable() {
			public void run() {
				// Any providerCode other than 1, 2 or 3 starts no billing.
				switch (providerCode) {
				case 1:
					final Activity e = activity;
					boolean isFirst1 = bool;
					// Pay points are 1-based, so id 1 maps to index 0 ("001").
					String paycode = payCode_CMCC[id-1];
					PayListener payListener = GdxFrame.this.payListener;
					OBilling.startBilling((Context) e);
					GameInterface.doBilling(e, true, isFirst1,paycode ,
							null, payListener);
					break;
				case 2:
					HashMap<String, String> payParams = new HashMap<String, String>();
					payParams.put("toolsAlias", payCode_CTCC[id-1]);
					EgamePay.pay(activity, payParams, GdxFrame.this.payListener);
					break;
				case 3:
					Utils.getInstances().pay(activity,
							payCode_CUCC[id-1],
					GdxFrame.this.payListener);
				default:
					break;
				}
			}
		});
	}
	
	public void pay(int id){
		// Only one purchase may run at a time; isPaying stays true until success() clears it, so
		// further calls are ignored until then.
		if (!isPaying) {
			isPaying = true;
			// success() reads feeId to decide the reward, so it must be set before billing starts.
			feeId = id;
			// A fresh id per request ties the onChargeRequest report here to the onChargeSuccess
			// report in success().
			uuid = UUID.randomUUID().toString();
			Map<String,Object> kv2=new TreeMap<String,Object>();
			switch (id) {
			case 1:
				payOffLine(id, true);
				TDGAVirtualCurrency.onChargeRequest(uuid, "001", 2, "CNY",
						20, providerName[providerCode]);
				kv2.put("ZS20", payPoint + "");
				TalkingDataGA.onEvent("ZS20", kv2);
				break;
			case 2:
				payOffLine(id, true);
				TDGAVirtualCurrency.onChargeRequest(uuid, "002", 6, "CNY",
						62, providerName[providerCode]);
				kv2.put("ZS62", payPoint + "");
				TalkingDataGA.onEvent("ZS62", kv2);
				break;
			case 3:
				payOffLine(id, true);
				TDGAVirtualCurrency.onChargeRequest(uuid, "003", 10, "CNY",
						108, providerName[providerCode]);
				kv2.put("ZS108", payPoint + "");
				TalkingDataGA.onEvent("ZS108", kv2);
				break;
			case 4:
				payOffLine(id, true);
				// CTCC reports a smaller price and amount for this pay point (15 CNY for 170) than
				// the other carriers (20 CNY for 220).
				if(providerCode == 2){
					TDGAVirtualCurrency.onChargeRequest(uuid, "004", 15, "CNY",
							170, providerName[providerCode]);
					kv2.put("ZS170", payPoint + "");
					TalkingDataGA.onEvent("ZS170", kv2);
				}else{
					TDGAVirtualCurrency.onChargeRequest(uuid, "004", 20, "CNY",
							220, providerName[providerCode]);
					kv2.put("ZS220", payPoint + "");
					TalkingDataGA.onEvent("ZS220", kv2);
				}
				break;
			case 5:
				payOffLine(id, true);
				if(providerCode == 2){
					TDGAVirtualCurrency.onChargeRequest(uuid, "005", 20, "CNY",
							250, providerName[providerCode]);
					kv2.put("ZS250", payPoint + "");
					TalkingDataGA.onEvent("ZS250", kv2);
				}else{
					TDGAVirtualCurrency.onChargeRequest(uuid, "005", 30, "CNY",
							350, providerName[providerCode]);
					kv2.put("ZS350", payPoint + "");
					TalkingDataGA.onEvent("ZS350", kv2);
				}
				break;
				
			case 6:
				// Pay points 6 to 10 pass false to the CMCC call; points 1 to 5 pass true.
				payOffLine(id, false);
				TDGAVirtualCurrency.onChargeRequest(uuid, "006", 4, "CNY",
						75, providerName[providerCode]);
				kv2.put("xinShouLiBao", payPoint + "");
				TalkingDataGA.onEvent("xinShouLiBao", kv2);
				break;
			case 7:
				payOffLine(id, false);
				TDGAVirtualCurrency.onChargeRequest(uuid, "007", 15, "CNY",
						200, providerName[providerCode]);
				kv2.put("chaoZhiLiBao", payPoint + "");
				TalkingDataGA.onEvent("chaoZhiLiBao", kv2);
				break;
			case 8:
				payOffLine(id, false);
				TDGAVirtualCurrency.onChargeRequest(uuid, "008", 19, "CNY",
						230, providerName[providerCode]);
				kv2.put("SWliBao", payPoint + "");
				TalkingDataGA.onEvent("SWliBao", kv2);
				break;
			case 9:
				payOffLine(id, false);
				TDGAVirtualCurrency.onChargeRequest(uuid, "009", 20, "CNY",
						300, providerName[providerCode]);
				kv2.put("CWliBao", payPoint + "");
				TalkingDataGA.onEvent("CWliBao", kv2);
				break;
			case 10:
				payOffLine(id, false);
				TDGAVirtualCurrency.onChargeRequest(uuid, "010", 15, "CNY",
						210, providerName[providerCode]);
				kv2.put("jinHuaSHiLiBao", payPoint + "");
				TalkingDataGA.onEvent("jinHuaSHiLiBao", kv2);
				break;
			}
		}
	}
	
	public void success(){
		isPaying = false;
		Log.d("联合支付测试", "支付成功");
		TDGAVirtualCurrency.onChargeSuccess(uuid);
		switch (feeId) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			System.out.println("11111");
			Item addstar = new Item(12);
			switch (providerCode) {
			case 1:
				addstar.num = CHONGZHI_CMCC[feeId-1];
				break;
			case 2:
				addstar.num = CHONGZHI_CTCC[feeId-1];
				break;
			case 3:
				addstar.num = CHONGZHI_CUCC[feeId-1];
				break;
			// An unknown provider is credited with the CMCC amounts.
			default:
				addstar.num = CHONGZHI_CMCC[feeId-1];
				break;
			}
			if (showTuiSong) {
				AniFace_TuiSong.setAniSt("close", null);
			}
			if (showTS) {
				// Adds a 50 bonus on top of the carrier's amount.
				addstar.num += 50;
				AniFace_TuiSong.setAniSt("close", null);
			}
			addObjToList(addstar);
			save();
			break;
		case 6:
			AniFace_LiBao.setAniSt("close", null);
			// Each gift pack maps to its own libao list: 6→2, 7→4, 8→3, 9→0, 10→1.
			awardAni.toShow(libao.getList(2), 0);
			save();
			break;
		case 7:
			AniFace_ChaoZhi.setAniSt("close", null);
			// Only pay point 7 also starts the shared u_mode_time timer.
			u_mode_time.start();
			awardAni.toShow(libao.getList(4), 0);
			save();
			break;
		case 8:
			AniFace_LiBao.setAniSt("close", null);
			awardAni.toShow(libao.getList(3), 0);
			save();
			break;
		case 9:
			AniFace_LiBao.setAniSt("close", null);
			awardAni.toShow(libao.getList(0), 0);
			// Only pay point 9 clears permit00.
			permit00 = false;
			save();
			break;
		case 10:
			AniFace_LiBao.setAniSt("close", null);
			awardAni.toShow(libao.getList(1), 0);
			save();
			break;
		default:
			break;
		}
	}
	
	static Activity activity;
	int providerCode;
	private int feeId;
	private PayListener payListener;
	static boolean permit00;
	int payPoint;
	public boolean isPaying = false;
	private boolean showTuiSong;

	private void exit(){
		// Finishes the activity first, then ends the process with status -1.
		activity.finish();
		System.exit(-1);
	}
}
