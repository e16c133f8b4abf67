/*
 * Supplies an AutocompletePresenter by resolving a SearchService from its provider and passing it
 * to the static PresenterModule.provideAutocompletePresenter. The component builds the factory
 * through create and then calls get. Nothing is stored here, so each get yields whatever a fresh
 * static call returns.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.services.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the static PresenterModule.provideAutocompletePresenter; no module instance is
 * needed.
 */
public final class PresenterModule_ProvideAutocompletePresenterFactory implements Factory<AutocompletePresenter> {
  /**
   * The SearchService provider is the only field, because the module method is static and needs no
   * instance.
   */
  private final Provider<SearchService> serviceProvider;

  public PresenterModule_ProvideAutocompletePresenterFactory(
      Provider<SearchService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AutocompletePresenter get() {
    // The SearchService is looked up again on every request for a presenter.
    return provideAutocompletePresenter(serviceProvider.get());
  }

  public static PresenterModule_ProvideAutocompletePresenterFactory create(
      Provider<SearchService> serviceProvider) {
    return new PresenterModule_ProvideAutocompletePresenterFactory(serviceProvider);
  }

  public static AutocompletePresenter provideAutocompletePresenter(SearchService service) {
    // If the static method returns null, a NullPointerException is thrown instead of injecting the
    // presenter.
    return Preconditions.checkNotNullFromProvides(
        PresenterModule.provideAutocompletePresenter(service));
  }
}
