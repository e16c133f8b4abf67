/*
 * Supplies a UsersDao by resolving LanteniaDatabase from its provider and passing it to
 * DaoModule.provideUserDao. create builds the factory, get resolves the database per call, and the
 * static helper calls the module and rejects a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.LanteniaDatabase;
import com.pelbetra.base.dao.UsersDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideUserDaoFactory implements Factory<UsersDao> {
  private final DaoModule module;

  private final Provider<LanteniaDatabase> databaseProvider;

  public DaoModule_ProvideUserDaoFactory(DaoModule module,
      Provider<LanteniaDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UsersDao get() {
    // The database is fetched only when a UsersDao is requested, not at construction.
    return provideUserDao(module, databaseProvider.get());
  }

  public static DaoModule_ProvideUserDaoFactory create(DaoModule module,
      Provider<LanteniaDatabase> databaseProvider) {
    return new DaoModule_ProvideUserDaoFactory(module, databaseProvider);
  }

  public static UsersDao provideUserDao(DaoModule instance, LanteniaDatabase database) {
    // A null DAO from the module causes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideUserDao(database));
  }
}
