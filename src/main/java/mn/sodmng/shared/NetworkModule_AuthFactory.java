/*
 * Dagger factory exposing NetworkModule.auth as a Provider. Each get() takes the Context from its
 * provider, asks the module for an Auth and throws NullPointerException if the module returns
 * null. Caching comes from the DoubleCheck wrapper in DaggerAppComponent, not from this class.
 */
package mn.sodmng.shared;

import android.content.Context;

import dagger.internal.Factory;

import mn.sodmng.model.Auth;

public final class NetworkModule_AuthFactory implements Factory<Auth> {
  private final NetworkModule module;
  private final javax.inject.Provider<Context> contextProvider;
  public NetworkModule_AuthFactory(NetworkModule module, javax.inject.Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }
  @Override
  public Auth get() {
    Auth provided = module.auth(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    return provided;
  }
  public static Factory<Auth> create(NetworkModule module, javax.inject.Provider<Context> contextProvider) {
    return new NetworkModule_AuthFactory(module, contextProvider);
  }

  /**
   * Direct call outside the provider graph; no null check is applied to the result.
   */
  public static Auth proxyAuth(NetworkModule instance, Context context) {
    return instance.auth(context);
  }
}
