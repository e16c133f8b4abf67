/*
 * Fills the injected fields of a PostViewFragment from five providers, and asks each provider once
 * per injectMembers call. It works from the base classes down. First comes the presenter held by
 * InjectedFragment, then the config, upload manager and search service held by
 * InjectedChildrenViewFragment. Last comes the presenter field declared in PostViewFragment
 * itself. The two presenter providers have the same type, so the fragment gets a presenter both in
 * the base class field and in its own field. Whether these are the same object depends on how the
 * providers are bound.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.contracts.PostViewContract;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.SearchService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostViewFragment_MembersInjector implements MembersInjector<PostViewFragment> {
  /**
   * Supplies the base class's presenter; postViewPresenterProvider supplies PostViewFragment's own
   * field.
   */
  private final Provider<PostViewContract.Presenter> presenterProvider;

  private final Provider<Config> configProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<PostViewContract.Presenter> postViewPresenterProvider;

  public PostViewFragment_MembersInjector(Provider<PostViewContract.Presenter> presenterProvider,
      Provider<Config> configProvider, Provider<UploadManager> uploadManagerProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<PostViewContract.Presenter> postViewPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.postViewPresenterProvider = postViewPresenterProvider;
  }

  /**
   * Static factory that takes the providers in the same order as the constructor.
   */
  public static MembersInjector<PostViewFragment> create(
      Provider<PostViewContract.Presenter> presenterProvider,
      Provider<Config> configProvider, Provider<UploadManager> uploadManagerProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<PostViewContract.Presenter> postViewPresenterProvider) {
    return new PostViewFragment_MembersInjector(presenterProvider, configProvider, uploadManagerProvider, searchServiceProvider, postViewPresenterProvider);
  }

  @Override
  public void injectMembers(PostViewFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    InjectedChildrenViewFragment_MembersInjector.injectConfig(instance, configProvider.get());
    InjectedChildrenViewFragment_MembersInjector.injectUploadManager(instance, uploadManagerProvider.get());
    InjectedChildrenViewFragment_MembersInjector.injectSearchService(instance, searchServiceProvider.get());
    injectPresenter(instance, postViewPresenterProvider.get());
  }

  /**
   * Writes the fragment's own presenter field directly, which works because the field is not
   * private and this class shares its package.
   */
  public static void injectPresenter(PostViewFragment instance,
      PostViewContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
