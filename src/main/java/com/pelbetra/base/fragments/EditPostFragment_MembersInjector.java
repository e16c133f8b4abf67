/*
 * Fills an EditPostFragment's injected fields from two providers: the edit presenter through the
 * base fragment's injector, and the autocomplete presenter by direct assignment.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.contracts.EditPostContract;
import com.pelbetra.base.presenters.AutocompletePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPostFragment_MembersInjector implements MembersInjector<EditPostFragment> {
  private final Provider<EditPostContract.Presenter> presenterProvider;

  private final Provider<AutocompletePresenter> autocompletePresenterProvider;

  public EditPostFragment_MembersInjector(Provider<EditPostContract.Presenter> presenterProvider, Provider<AutocompletePresenter> autocompletePresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.autocompletePresenterProvider = autocompletePresenterProvider;
  }

  public static MembersInjector<EditPostFragment> create(Provider<EditPostContract.Presenter> presenterProvider, Provider<AutocompletePresenter> autocompletePresenterProvider) {
    return new EditPostFragment_MembersInjector(presenterProvider, autocompletePresenterProvider);
  }

  @Override
  public void injectMembers(EditPostFragment instance) {
    // The base-class injector sets the presenter field that InjectedFragment declares.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    instance.autocompletePresenter = autocompletePresenterProvider.get();
  }

  /**
   * Sets only the autocomplete presenter on an existing instance and leaves the edit presenter as
   * it is.
   */
  public static void injectAutocompletePresenter(EditPostFragment instance, AutocompletePresenter autocompletePresenter) {
    instance.autocompletePresenter = autocompletePresenter;
  }
}
