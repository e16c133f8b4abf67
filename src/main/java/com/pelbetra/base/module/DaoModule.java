/*
 * Exposes the DAOs of the one LanteniaDatabase binding to the graph.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.dao.UsersDao;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Hands out the DAOs of the shared database.
 */
@dagger.Module
public class DaoModule {

    /**
     * Because of the Singleton scope, the component reuses one UsersDao per component.
     */
    @Provides
    @Singleton
    public UsersDao provideUserDao(LanteniaDatabase database) {
        return database.userDao();
    }
}
