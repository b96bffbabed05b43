package com.tendcloud.tenddata;

import android.util.Log;

/** Stand-in for the analytics SDK's player account: it writes what is set to the log. */
public class TDGAAccount {
	public enum AccountType {
		ANONYMOUS
	}

	private final String id;

	private TDGAAccount(String id) {
		this.id = id;
	}

	public static TDGAAccount setAccount(String id) {
		Log.d(TalkingDataGA.TAG, "account " + id);
		return new TDGAAccount(id);
	}

	public void setAccountType(AccountType type) {
		Log.d(TalkingDataGA.TAG, "account " + id + " type " + type);
	}

	public void setGameServer(String server) {
		Log.d(TalkingDataGA.TAG, "account " + id + " server " + server);
	}
}
