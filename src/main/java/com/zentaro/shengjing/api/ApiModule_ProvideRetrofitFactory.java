package com.zentaro.shengjing.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger factory for the Retrofit binding. Each get() takes the client and the base URL from their
 * providers and hands them to the module's provide method.
 */
public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  public ApiModule_ProvideRetrofitFactory(ApiModule module, Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, clientProvider.get(), baseUrlProvider.get());
  }

  public static ApiModule_ProvideRetrofitFactory create(ApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    return new ApiModule_ProvideRetrofitFactory(module, clientProvider, baseUrlProvider);
  }

  public static Retrofit provideRetrofit(ApiModule instance, OkHttpClient client, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(client, baseUrl));
  }
}
