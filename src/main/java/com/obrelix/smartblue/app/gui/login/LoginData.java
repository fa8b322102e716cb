package com.obrelix.smartblue.app.gui.login;

import java.util.Date;

/**
 * A username/password combination and the time it was entered.
 */
public class LoginData {
	private final String username;
	private final String password;
	private final Date date;

	public LoginData(String username, String password, Date date) {
		this.username = username;
		this.password = password;
		this.date = date;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public Date getDate() {
		return date;
	}

	/**
	 * Leaves the password out, because the result is logged.
	 */
	@Override
	public String toString() {
		return "LoginData{username=" + username + ", date=" + date + "}";
	}
}
