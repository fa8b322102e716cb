/*
 * Dagger module that supplies the one DiscoveryView given to its constructor to injections into
 * DiscoveryActivity and DiscoveryPresenter. complete = false lets other bindings come from
 * elsewhere.
 */
package com.obrelix.smartblue.app.gui.discovery;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
	injects = {
		DiscoveryActivity.class,
		DiscoveryPresenter.class
	},
	complete = false,
	library = true
)
public class DiscoveryViewModule {
	private final DiscoveryView discoveryView;

	public DiscoveryViewModule(DiscoveryView discoveryView) {
		this.discoveryView = discoveryView;
	}

	@Provides
	@Singleton
	DiscoveryView providesDiscoveryView() {
		return discoveryView;
	}
}
