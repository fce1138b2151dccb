/*
 * Dagger factory that takes a Context from its provider and lets NetworkModule.cacheFile name the
 * okhttp_cache directory under that Context's cache dir; each get repeats both steps, and a null
 * File from the module raises a NullPointerException.
 */
package mn.sodmng.shared;

import android.content.Context;

import dagger.internal.Factory;

import java.io.File;

public final class NetworkModule_CacheFileFactory implements Factory<File> {
  private final NetworkModule module;
  private final javax.inject.Provider<Context> contextProvider;
  public NetworkModule_CacheFileFactory(NetworkModule module, javax.inject.Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }
  @Override
  public File get() {
    File provided = module.cacheFile(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    return provided;
  }
  public static Factory<File> create(NetworkModule module, javax.inject.Provider<Context> contextProvider) {
    return new NetworkModule_CacheFileFactory(module, contextProvider);
  }
}
