/*
 * Dagger factory that turns AppModule.posService into a Provider. Each get() fetches a Retrofit
 * from the injected provider, calls the module method and rejects a null result. It does no
 * caching itself; DaggerAppComponent wraps it in DoubleCheck, so one PosService is shared.
 */
package mn.sodmng.shared;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class AppModule_PosServiceFactory implements Factory<PosService> {
  private final AppModule module;
  private final javax.inject.Provider<Retrofit> retrofitProvider;
  public AppModule_PosServiceFactory(AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored without a check.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }
  @Override
  public PosService get() {
    PosService provided = module.posService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    return provided;
  }
  public static Factory<PosService> create(AppModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new AppModule_PosServiceFactory(module, retrofitProvider);
  }

  /**
   * Calls the module method directly, skipping both the provider and the null check.
   */
  public static PosService proxyPosService(AppModule instance, Retrofit retrofit) {
    return instance.posService(retrofit);
  }
}
