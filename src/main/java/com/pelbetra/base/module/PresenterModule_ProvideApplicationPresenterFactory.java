/*
 * Supplies an ApplicationPresenter by resolving the AppComponent from its provider and passing it
 * to the static PresenterModule.provideApplicationPresenter. The component builds the factory
 * through create and then calls get. Each get resolves the component again and calls the static
 * method again, since nothing is cached here.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.presenters.ApplicationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the static PresenterModule.provideApplicationPresenter; no module instance is
 * needed.
 */
public final class PresenterModule_ProvideApplicationPresenterFactory implements Factory<ApplicationPresenter> {
  /**
   * This is the only dependency: the factory holds no module instance, because the provider method
   * is static.
   */
  private final Provider<AppComponent> componentProvider;

  public PresenterModule_ProvideApplicationPresenterFactory(
      Provider<AppComponent> componentProvider) {
    this.componentProvider = componentProvider;
  }

  @Override
  public ApplicationPresenter get() {
    // The AppComponent is resolved at call time, not when the factory is constructed.
    return provideApplicationPresenter(componentProvider.get());
  }

  public static PresenterModule_ProvideApplicationPresenterFactory create(
      Provider<AppComponent> componentProvider) {
    return new PresenterModule_ProvideApplicationPresenterFactory(componentProvider);
  }

  public static ApplicationPresenter provideApplicationPresenter(AppComponent component) {
    // A null presenter from the static module method throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        PresenterModule.provideApplicationPresenter(component));
  }
}
