/*
 * Builds the dependency graph when the application starts. onCreate creates the app component from
 * the modules listed in buildAppComponent and then derives the single view component from it. Both
 * components are handed out through the getters. Both fields stay null until onCreate has run, so
 * a caller that reaches them earlier gets null.
 */
package com.pelbetra.base.app;

import android.app.Application;

import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.component.DaggerAppComponent;
import com.pelbetra.base.component.ViewComponent;
import com.pelbetra.base.module.AnalyticsModule;
import com.pelbetra.base.module.AppModule;
import com.pelbetra.base.module.DatabaseModule;
import com.pelbetra.base.module.RetrofitModule;
import com.pelbetra.base.module.S3Module;

/**
 * Owns the object graph: builds the app component once in onCreate and one view component from
 * it, which screens, fragments and services reach through a cast of their application.
 */
public class BasePotatoApplication extends Application {

    private AppComponent appComponent;
    private ViewComponent viewComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // This line must come first, because the view component below is built from appComponent.
        appComponent = buildAppComponent();
        viewComponent = appComponent.viewComponent().build();
    }

    /**
     * Passes the modules whose constructors need the application; ApiModule, ServiceModule and
     * SchedulerModule are left to the builder's defaults.
     */
    protected AppComponent buildAppComponent() {
        // The method is protected and onCreate calls it rather than building the graph inline, so
        // a subclass can return a component built from other modules.
        return DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .databaseModule(new DatabaseModule(this))
                .retrofitModule(new RetrofitModule(this))
                .s3Module(new S3Module(this))
                .analyticsModule(new AnalyticsModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public ViewComponent getViewComponent() {
        return viewComponent;
    }
}
