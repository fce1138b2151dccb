/*
 * Dagger factory that builds Retrofit through AppModule.retrofit from an OkHttpClient provider and
 * a Gson provider; the constructor takes all three and create is only a shorthand for it.
 */
package mn.sodmng.shared;

import com.google.gson.Gson;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class AppModule_RetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;
  private final javax.inject.Provider<OkHttpClient> okHttpClientProvider;
  private final javax.inject.Provider<Gson> gsonProvider;
  /**
   * The asserts run only with assertions enabled; otherwise a null argument is stored and fails
   * later in get.
   */
  public AppModule_RetrofitFactory(AppModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider, javax.inject.Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }
  @Override
  public Retrofit get() {
    // Both providers are asked on every get, in argument order, before the module method runs.
    Retrofit provided = module.retrofit(okHttpClientProvider.get(), gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    return provided;
  }
  public static Factory<Retrofit> create(AppModule module, javax.inject.Provider<OkHttpClient> okHttpClientProvider, javax.inject.Provider<Gson> gsonProvider) {
    return new AppModule_RetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }
}
