/*
 * Supplies an OkHttpClient. It resolves a PotatoInterceptor, an HttpLoggingInterceptor and a Cache
 * from their providers and hands them to RetrofitModule.provideOkHttpClient. The component builds
 * the factory through create and then calls get. This factory caches nothing, so each get resolves
 * all three providers again and asks the module to build the client again.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.PotatoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Dagger factory that builds an OkHttpClient from the module and the PotatoInterceptor,
 * HttpLoggingInterceptor and Cache supplied by their providers.
 */
public final class RetrofitModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * The module is held for the factory's life and does the actual client construction on each
   * call.
   */
  private final RetrofitModule module;

  private final Provider<PotatoInterceptor> potatoInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  public RetrofitModule_ProvideOkHttpClientFactory(
      RetrofitModule module,
      Provider<PotatoInterceptor> potatoInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.potatoInterceptorProvider = potatoInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so PotatoInterceptor, HttpLoggingInterceptor and
    // Cache are resolved in that order. If an earlier provider throws, the later ones are never
    // asked.
    return provideOkHttpClient(
        module,
        potatoInterceptorProvider.get(),
        httpLoggingInterceptorProvider.get(),
        cacheProvider.get());
  }

  /**
   * This is a static wrapper around the constructor, used by the component to wire the three
   * providers.
   */
  public static RetrofitModule_ProvideOkHttpClientFactory create(
      RetrofitModule module,
      Provider<PotatoInterceptor> potatoInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Cache> cacheProvider) {
    return new RetrofitModule_ProvideOkHttpClientFactory(
        module,
        potatoInterceptorProvider,
        httpLoggingInterceptorProvider,
        cacheProvider);
  }

  /**
   * This takes resolved values, so a caller that already holds the interceptors and the cache can
   * build a client without providers.
   */
  public static OkHttpClient provideOkHttpClient(
      RetrofitModule instance,
      PotatoInterceptor potatoInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor,
      Cache cache) {
    // A null OkHttpClient returned by the module throws a NullPointerException here instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideOkHttpClient(potatoInterceptor, httpLoggingInterceptor, cache));
  }
}
