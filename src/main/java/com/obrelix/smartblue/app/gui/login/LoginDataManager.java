package com.obrelix.smartblue.app.gui.login;

import java.util.Date;
import java.util.Hashtable;

import timber.log.Timber;

/**
 * Remembers the last entered username/password combinations per device.
 * The login data is only valid for a given time interval and is managed by this login data manager class
 * in memory only, it is never written to the persistent storage.
 */

public class LoginDataManager {
	/**
	 * Keyed by device uuid, so each device holds one entry and a later put replaces the earlier
	 * one. Hashtable synchronizes each single call.
	 */
	private final Hashtable<String, LoginData> hash;

	public LoginDataManager() {
		hash = new Hashtable<>();
	}

	/**
	 * The call does nothing if any argument is null, so no partial entry is stored. Each put
	 * stamps the entry with the current time.
	 */
	public void put(String intemuuid, String name, String password) {
		if (intemuuid != null && name != null && password != null) {
			Date date = new Date(); // this object contains the current date value
			LoginData data = new LoginData(name, password, date);
			Timber.d("Add login data to the login data manager: " + intemuuid + ", " + data);
			hash.put(intemuuid, new LoginData(name, password, date));
		}
	}

	 /**
	  * Returns the entry only if it was stored at most interval ms ago. Example: stored at 10000,
	  * now 12500; interval 3000 returns it, interval 2000 returns null. Expired entries stay in
	  * the table. interval must not be null because it is unboxed in the comparison.
	  */
	 public LoginData get(String intemuuid, Long interval) {
		 if(intemuuid != null) {
			 Timber.d("Requested login data: " + intemuuid + ", time interval in milliseconds: " + interval);
			 LoginData loginData = hash.get(intemuuid);
			 if (loginData != null) {
				 Long loginTime = loginData.getDate().getTime();
				 Long now = new Date().getTime();
				 // loginTime <= now rejects entries whose timestamp lies ahead of the current
				 // clock.
				 if (loginTime <= now && (now - loginTime) <= interval) {
					 Timber.d("Returned requested login data,  " + intemuuid + ", time interval in milliseconds: " + interval);
					 return loginData;
				 }
			 }
		 }
		Timber.d("No valid data found");
		 return null;
	}

	public int size() {
		return hash.size();
	}

	public void clear() {
		hash.clear();
	}
}
