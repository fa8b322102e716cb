/*
 * Supplies a `SensorPageView` that already exists, passed in at construction, to the graph so the
 * presenter can receive it; other bindings must come from other modules.
 */
package com.obrelix.smartblue.app.gui.sensormenu.sensorpage;

import com.obrelix.smartblue.app.gui.sensormenu.SensorMenuActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(injects = {SensorMenuActivity.class, SensorPagePresenter.class}, complete = false, library = true)
public class SensorPageViewModule {
	private final SensorPageView sensorPageView;

	public SensorPageViewModule(SensorPageView sensorPageView) {
		this.sensorPageView = sensorPageView;
	}

	@Provides
	@Singleton
	SensorPageView providesSensorPageView() {
		return sensorPageView;
	}
}
