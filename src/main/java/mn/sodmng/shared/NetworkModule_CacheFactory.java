/*
 * Dagger factory that asks its File provider for the cache directory and passes it to
 * NetworkModule.cache on every get, so a new Cache object is built per call unless the component
 * keeps the result; null becomes a NullPointerException.
 */
package mn.sodmng.shared;

import dagger.internal.Factory;

import java.io.File;

import okhttp3.Cache;

public final class NetworkModule_CacheFactory implements Factory<Cache> {
  private final NetworkModule module;
  private final javax.inject.Provider<File> cacheFileProvider;
  public NetworkModule_CacheFactory(NetworkModule module, javax.inject.Provider<File> cacheFileProvider) {
    assert module != null;
    this.module = module;
    assert cacheFileProvider != null;
    this.cacheFileProvider = cacheFileProvider;
  }
  @Override
  public Cache get() {
    Cache provided = module.cache(cacheFileProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    return provided;
  }
  public static Factory<Cache> create(NetworkModule module, javax.inject.Provider<File> cacheFileProvider) {
    return new NetworkModule_CacheFactory(module, cacheFileProvider);
  }
}
