/*
 * Supplies the LanteniaDatabase by calling DatabaseModule.provideLanteniaDatabase, which builds
 * the database through Room. The component obtains the factory through create.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.app.LanteniaDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that gets the LanteniaDatabase from the module, which needs no other binding.
 */
public final class DatabaseModule_ProvideLanteniaDatabaseFactory implements Factory<LanteniaDatabase> {
  /**
   * The factory keeps one module instance, so every database build uses the same Context and file
   * name.
   */
  private final DatabaseModule module;

  public DatabaseModule_ProvideLanteniaDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public LanteniaDatabase get() {
    // Every call asks the module again, so a single database comes from the DoubleCheck the
    // component wraps around this factory.
    return provideLanteniaDatabase(module);
  }

  public static DatabaseModule_ProvideLanteniaDatabaseFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideLanteniaDatabaseFactory(module);
  }

  public static LanteniaDatabase provideLanteniaDatabase(DatabaseModule instance) {
    // A null database returned by the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLanteniaDatabase());
  }
}
