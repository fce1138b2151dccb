/*
 * Dagger factory returning NetworkModule.loggingInterceptor's result; it needs no provider because
 * that method takes no arguments, each get creates a new interceptor set to the BASIC level, and
 * null raises a NullPointerException.
 */
package mn.sodmng.shared;

import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;
  public NetworkModule_LoggingInterceptorFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }
  @Override
  public HttpLoggingInterceptor get() {
    HttpLoggingInterceptor provided = module.loggingInterceptor();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    return provided;
  }
  public static Factory<HttpLoggingInterceptor> create(NetworkModule module) {
    return new NetworkModule_LoggingInterceptorFactory(module);
  }
}
