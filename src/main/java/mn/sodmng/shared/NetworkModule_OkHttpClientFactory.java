/*
 * Dagger factory that builds the OkHttpClient from NetworkModule by combining a logging
 * interceptor, an HTTP cache and the Auth object. On every get() it takes each of these from its
 * own provider. Under DaggerAppComponent those providers are DoubleCheck-wrapped, so repeated
 * calls reuse the same three inputs, and this factory is wrapped too, so one client is shared.
 */
package mn.sodmng.shared;

import dagger.internal.Factory;

import mn.sodmng.model.Auth;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
  private final javax.inject.Provider<Cache> cacheProvider;
  private final javax.inject.Provider<Auth> authProvider;
  public NetworkModule_OkHttpClientFactory(NetworkModule module, javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, javax.inject.Provider<Cache> cacheProvider, javax.inject.Provider<Auth> authProvider) {
    assert module != null;
    this.module = module;
    assert httpLoggingInterceptorProvider != null;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert authProvider != null;
    this.authProvider = authProvider;
  }
  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right: interceptor, then cache, then Auth. Asking for the
    // cache first builds the cache file and Context chain if they do not exist yet.
    OkHttpClient provided = module.okHttpClient(httpLoggingInterceptorProvider.get(), cacheProvider.get(), authProvider.get());
    // A null client is refused here, so a module method that returns null fails at this get()
    // rather than later.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    return provided;
  }
  public static Factory<OkHttpClient> create(NetworkModule module, javax.inject.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, javax.inject.Provider<Cache> cacheProvider, javax.inject.Provider<Auth> authProvider) {
    return new NetworkModule_OkHttpClientFactory(module, httpLoggingInterceptorProvider, cacheProvider, authProvider);
  }
}
