/*
 * Empty module whose only role is to declare LandingActivity as an injection target, leaving every
 * binding to other modules.
 */
package com.obrelix.smartblue.app.gui.landing;

import dagger.Module;

@Module(
        complete = false,
        library = true,

        injects = {
                LandingActivity.class
        }
)
public class LandingViewModule {

}
