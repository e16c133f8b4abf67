/*
 * Declares how the graph builds its LanteniaDatabase. The caller constructs the module with a
 * Context, and Room builds the database from it under a fixed file name.
 */
package com.pelbetra.base.module;

import android.content.Context;

import androidx.room.Room;

import com.pelbetra.base.app.LanteniaDatabase;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Builds the app's single Room database from the application Context passed in the constructor.
 */
@dagger.Module
public class DatabaseModule {
    /**
     * Room opens the database by this name. Changing it points to a different database file, so
     * existing data would no longer be found.
     */
    private static final String DATABASE_NAME = "lantenia.db";

    /**
     * The Context is kept for the module's lifetime and is read only when the database is built.
     */
    private final Context context;

    public DatabaseModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public LanteniaDatabase provideLanteniaDatabase() {
        // Main-thread queries stay allowed: the services read the current user and community
        // synchronously (getCurrentUserBlocking, getRootCommunity) from presenters on the main
        // thread.
        return Room.databaseBuilder(context, LanteniaDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .build();
    }
}
