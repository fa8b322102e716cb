/*
 * Declares the application-wide dependencies for the graph that injects SmartBlueApp, together
 * with the bindings of UiModule and DataModule. Most provider methods create an object once and,
 * being @Singleton, have it cached by the graph. Others take already-provided values as
 * parameters: SharedPreferences comes from the app, RxSharedPreferences wraps those preferences,
 * CrashlyticsTree wraps the reporter, PageContainer uses AppFolders and BinaryFile, and
 * AutomationServerImpl uses the EventBus.
 */
package com.obrelix.smartblue.app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obrelix.smartblue.app.automation.AutomationServer;
import com.obrelix.smartblue.app.automation.AutomationServerImpl;
import com.obrelix.smartblue.app.data.DataModule;
import com.obrelix.smartblue.app.data.device.SupportedManufacturerIdsImpl;
import com.obrelix.smartblue.app.gui.UiModule;
import com.obrelix.smartblue.app.gui.firmwareupload.models.PageContainer;
import com.obrelix.smartblue.app.gui.login.LoginDataManager;
import com.obrelix.smartblue.app.utils.AppFolders;
import com.obrelix.smartblue.app.utils.BinaryFile;
import com.obrelix.smartblue.app.utils.CrashlyticsReporter;
import com.obrelix.smartblue.app.utils.CrashlyticsTree;
import com.obrelix.smartblue.app.utils.Prost;
import com.obrelix.smartblue.domain.model.SmartBlueModel;
import com.obrelix.smartblue.domain.utils.SmartBlueReporter;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Singleton;

/**
 * library = true keeps Dagger from reporting provider methods that no injection in the graph uses.
 * staticInjections names Prost for static field injection.
 */
@Module(
        injects = SmartBlueApp.class,
        includes = { UiModule.class, DataModule.class },
        staticInjections = {Prost.class},
        library = true

)
public class SmartBlueModule
{
    private static final String GOOGLE_FLAVOR = "google";
    // Kept so that providesApplication can give the same application object to every consumer,
    // including providesSharedPreferences.
    private final SmartBlueApp app;

    public SmartBlueModule(SmartBlueApp app)
    {
        this.app = app;
    }

    @Provides
    @Singleton
    SmartBlueApp providesApplication()
    {
        return this.app;
    }

    @IsGoogleFlavor
    @Provides
    boolean providesIsGoogleFlavor()
    {
        // Compares the GOOGLE_FLAVOR constant with the literal "google". The result is not cached,
        // because this method has no @Singleton.
        return GOOGLE_FLAVOR.equals("google");
    }

    @Provides
    @Singleton
    EventBus providesEventBus()
    {
        return new EventBus();
    }

    @Provides
    @Singleton
    SharedPreferences providesSharedPreferences(SmartBlueApp app)
    {
        // Uses the app as the Context for opening the default preferences file, so every injected
        // SharedPreferences reads the same store.
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Provides
    @Singleton
    RxSharedPreferences providesRxSharedPreferences(SharedPreferences preferences)
    {
        return RxSharedPreferences.create(preferences);
    }

    @Provides
    @Singleton
    SmartBlueModel providesSmartBlueModel()
    {
        return new SmartBlueModel();
    }

    @Provides
    @Singleton
    SmartBlueReporter providesCrashReporter()
    {
        return new CrashlyticsReporter();
    }

    @Provides
    @Singleton
    CrashlyticsTree providesCrashlyticsTree(SmartBlueReporter crashReporter)
    {
        // Takes the reporter from the graph instead of building one, so the tree shares the
        // CrashlyticsReporter instance with other SmartBlueReporter users.
        return new CrashlyticsTree(crashReporter);
    }

    @Provides
    @Singleton
    AppFolders providesAppFolders()
    {
        return new AppFolders();
    }

    @Provides
    @Singleton
    BinaryFile providesBinaryFile()
    {
        return new BinaryFile();
    }

    @Provides
    @Singleton
    PageContainer providesPageContainer(AppFolders appFolders, BinaryFile binaryFile)
    {
        return new PageContainer(appFolders,binaryFile);
    }

    @Provides
    @Singleton
    SupportedManufacturerIdsImpl providesSupportedManufacturerIdsImpl()
    {
        return new SupportedManufacturerIdsImpl();
    }

    @Provides
    @Singleton
    AutomationServer providesAutomationServer(EventBus eventBus)
    {
        // Returned as the AutomationServer interface, so consumers see only the interface while
        // the implementation shares the singleton EventBus.
        return new AutomationServerImpl(eventBus);
    }

    @Provides
    @Singleton
    LoginDataManager providesLoginDataManager(){ return new LoginDataManager(); }
}
