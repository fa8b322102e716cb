/*
 * Supplies the one LoginView instance passed in at construction as a singleton binding for
 * LoginView.
 */
package com.obrelix.smartblue.app.gui.login;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(library = true, complete = false, injects = LoginActivity.class)
public class LoginViewModule {
	private final LoginView loginView;

	public LoginViewModule(LoginView loginView) {
		this.loginView = loginView;
	}

	@Provides @Singleton LoginView provLoginView() { return loginView; }
}
