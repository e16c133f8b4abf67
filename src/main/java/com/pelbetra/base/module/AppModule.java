/*
 * Declares how app-wide objects are built for Dagger, each marked @Singleton so a component keeps
 * one instance of each. Most methods only pass already-injected services into constructors. The
 * Context given to the constructor is shared by the providers that need it: Preferences, Config,
 * TipTool and DataStore. AblyClient feeds PresenceClient, and PresenceClient is started before it
 * is handed out.
 */
package com.pelbetra.base.module;

import android.content.Context;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.rx.AWSMediaUpload;
import com.pelbetra.base.services.AbilitiesService;
import com.pelbetra.base.services.AnalyticsService;
import com.pelbetra.base.services.ChatService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PermissionSetsService;
import com.pelbetra.base.services.PermissionsService;
import com.pelbetra.base.services.TokenService;
import com.pelbetra.base.services.UploadService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.Ability;
import com.pelbetra.base.utils.DataStore;
import com.pelbetra.base.utils.realtime.AblyClient;
import com.pelbetra.base.utils.realtime.PresenceClient;
import com.pelbetra.base.utils.tiptool.TipTool;

import dagger.Provides;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

import timber.log.Timber;

@dagger.Module
public class AppModule {
    /**
     * A fixed pool of one thread runs submitted tasks one at a time, in submission order; raising
     * this lets tasks run concurrently.
     */
    private static final int THREAD_POOL_SIZE = 1;

    /**
     * Held for the module's whole lifetime and reused by every provider here that needs it.
     */
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Preferences providePreferences() {
        return new Preferences(context);
    }

    @Provides
    @Singleton
    public Config provideConfig() {
        return new Config(context);
    }

    @Provides
    @Singleton
    public ExecutorService provideExecutorService() {
        return Executors.newFixedThreadPool(THREAD_POOL_SIZE);
    }

    @Provides
    @Singleton
    public UploadManager provideUploadManager(
            UploadService uploadService,
            AWSMediaUpload awsMediaUpload,
            AnalyticsService analyticsService
    ) {
        return new UploadManager(uploadService, awsMediaUpload, analyticsService);
    }

    @Provides
    @Singleton
    public TipTool provideTipTool(
            Preferences preferences,
            CommunitiesService communitiesService
    ) {
        return new TipTool(context, preferences, communitiesService);
    }

    @Provides
    @Singleton
    public AblyClient provideAblyClient(
            ChatService chatService,
            Config config,
            TokenService tokenService,
            Preferences preferences
    ) {
        return new AblyClient(chatService, config, tokenService, preferences);
    }

    @Provides
    @Singleton
    public PresenceClient providePresenceClient(
            CommunitiesService communitiesService,
            UsersService usersService,
            AblyClient ablyClient
    ) {
        var presenceClient = new PresenceClient(communitiesService, usersService, ablyClient);

        // Started here so every injection point receives a client that is already listening; with
        // singleton scope this runs once per component.
        presenceClient.listenToCommunityChanges();

        return presenceClient;
    }

    @Provides
    @Singleton
    public Ability provideAbility(
            AbilitiesService abilitiesService
    ) {
        return new Ability(abilitiesService);
    }

    @Provides
    @Singleton
    public PermissionsService providePermissionsService(
            PermissionSetsService permissionSetsService,
            Preferences preferences
    ) {
        return new PermissionsService(permissionSetsService, preferences);
    }

    @Provides
    @Singleton
    public DataStore provideDataStore() {
        // The path is the files directory string, then File.pathSeparator, then the file name,
        // joined as plain text.
        var storeFile = new File(context.getFilesDir() + File.pathSeparator + "data_store.bin");
        try {
            // createNewFile returns true only when the file did not exist, so an existing store is
            // never truncated by the write below.
            var isFileCreated = storeFile.createNewFile();
            if (isFileCreated) {
                FileWriter writer = new FileWriter(storeFile);
                writer.write("");
                writer.close();
            }
        } catch (IOException e) {
            // A failed create is only logged; DataStore is still built with the same File, which
            // may then not exist.
            Timber.e(e);
        }
        return new DataStore(storeFile);
    }
}
