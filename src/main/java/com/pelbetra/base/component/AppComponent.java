/*
 * Dagger component that builds one @Singleton graph from the listed modules. Each provision method
 * returns the instance those modules bind, and scoped bindings return the same object on every
 * call. Objects scoped to a screen come from viewComponent(), whose subcomponent can also use
 * every binding in this graph.
 */
package com.pelbetra.base.component;

import com.google.gson.Gson;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.module.AnalyticsModule;
import com.pelbetra.base.module.ApiModule;
import com.pelbetra.base.module.AppModule;
import com.pelbetra.base.module.DaoModule;
import com.pelbetra.base.module.DatabaseModule;
import com.pelbetra.base.module.RetrofitModule;
import com.pelbetra.base.module.S3Module;
import com.pelbetra.base.module.SchedulerModule;
import com.pelbetra.base.module.ServiceModule;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.AccountsService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Ability;
import com.pelbetra.base.utils.DataStore;
import com.pelbetra.base.utils.RoxService;
import com.pelbetra.base.utils.realtime.AblyClient;
import com.pelbetra.base.utils.realtime.PresenceClient;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * Application-wide graph. Exposes the shared services to code that cannot be injected (the
 * application, services, static helpers) and creates the per-view subcomponent.
 */
@Singleton
@Component(modules = {
        AppModule.class,
        DatabaseModule.class,
        DaoModule.class,
        RetrofitModule.class,
        ApiModule.class,
        ServiceModule.class,
        S3Module.class,
        SchedulerModule.class,
        AnalyticsModule.class
})
public interface AppComponent {
    // Dagger generates each provision method from the module bindings. Adding a method for a type
    // that no module or @Inject constructor provides fails at compile time.
    PostsService postService();

    CommunitiesService communitiesService();

    UsersService usersService();

    GroupsService groupsService();

    AuthService authService();

    TokenService tokenService();

    PushTokensService pushTokenService();

    AccountsService accountsService();

    ClientService clientService();

    PermissionsService permissionsService();

    AnalyticsService analyticsService();

    RoxService roxService();

    Preferences preferences();

    UploadManager uploadManager();

    Config config();

    Gson gson();

    OkHttpClient okHttpClient();

    PresenceClient presenceClient();

    AblyClient ablyClient();

    Ability ability();

    DataStore dataStore();

    // Each call returns a new builder. The subcomponent it builds reaches every binding here, so
    // objects scoped to a view need no provision method of their own in this component.
    ViewComponent.Builder viewComponent();
}
