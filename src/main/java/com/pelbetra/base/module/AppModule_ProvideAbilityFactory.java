/*
 * Supplies an Ability by taking an AbilitiesService from its provider and passing it to
 * AppModule.provideAbility. create builds the factory, get resolves the service at call time, and
 * the static provideAbility both calls the module and rejects a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.services.AbilitiesService;
import com.pelbetra.base.utils.Ability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAbilityFactory implements Factory<Ability> {
  private final AppModule module;

  private final Provider<AbilitiesService> abilitiesServiceProvider;

  public AppModule_ProvideAbilityFactory(AppModule module,
      Provider<AbilitiesService> abilitiesServiceProvider) {
    this.module = module;
    this.abilitiesServiceProvider = abilitiesServiceProvider;
  }

  @Override
  public Ability get() {
    // The service is resolved on each call; whether the same Ability is reused depends on scoping
    // applied around this factory.
    return provideAbility(module, abilitiesServiceProvider.get());
  }

  public static AppModule_ProvideAbilityFactory create(AppModule module,
      Provider<AbilitiesService> abilitiesServiceProvider) {
    return new AppModule_ProvideAbilityFactory(module, abilitiesServiceProvider);
  }

  public static Ability provideAbility(AppModule instance, AbilitiesService abilitiesService) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAbility(abilitiesService));
  }
}
