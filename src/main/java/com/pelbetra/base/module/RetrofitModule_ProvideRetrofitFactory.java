/*
 * Turns RetrofitModule.provideRetrofit into a Dagger Factory. Each get() first resolves the
 * OkHttpClient and then the Retrofit.Builder from their providers, then passes both to the module.
 * The static provideRetrofit lets a component call the module with values it already holds,
 * without this object.
 */
package com.pelbetra.base.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger factory that builds a Retrofit from the module and the OkHttpClient and Retrofit.Builder
 * supplied by their providers.
 */
public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  public RetrofitModule_ProvideRetrofitFactory(
      RetrofitModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so the client provider is always asked before
    // the builder provider. Neither value is kept here, so repeated get() calls ask both providers
    // again.
    return provideRetrofit(module, clientProvider.get(), builderProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitFactory create(
      RetrofitModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Retrofit.Builder> builderProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(module, clientProvider, builderProvider);
  }

  public static Retrofit provideRetrofit(
      RetrofitModule instance,
      OkHttpClient client,
      Retrofit.Builder builder) {
    // A null Retrofit from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(client, builder));
  }
}
