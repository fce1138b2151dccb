/*
 * Dagger implementation of AppComponent that wires a graph of providers from three modules. The
 * context feeds the cache file and Auth, and the cache file feeds the Cache. The logging
 * interceptor, Cache and Auth feed the OkHttpClient, and the client plus Gson feed Retrofit, which
 * yields PosService. Every provider is wrapped in DoubleCheck, so each object is built on its
 * first get() and then reused for the life of this component. Because of that, getAuth returns the
 * same Auth instance the HTTP client was built with.
 */
package mn.sodmng.shared;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import mn.sodmng.model.Auth;

import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private javax.inject.Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
  private javax.inject.Provider<Context> contextProvider;
  private javax.inject.Provider<File> cacheFileProvider;
  private javax.inject.Provider<Cache> cacheProvider;
  private javax.inject.Provider<Auth> authProvider;
  private javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider;
  private javax.inject.Provider<Gson> gsonProvider;
  private javax.inject.Provider<Retrofit> retrofitProvider;
  private javax.inject.Provider<PosService> posServiceProvider;

  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the current value of the provider fields it is
   * given, so a field must be assigned before any line that passes it on. Moving one below its
   * user would hand that factory a null.
   */
  private void initialize(final Builder builder) {  
   
      this.loggingInterceptorProvider = DoubleCheck.provider(NetworkModule_LoggingInterceptorFactory.create(builder.networkModule));
   
      this.contextProvider = DoubleCheck.provider(ContextModule_ContextFactory.create(builder.contextModule));
   
      this.cacheFileProvider = DoubleCheck.provider(NetworkModule_CacheFileFactory.create(builder.networkModule, contextProvider));
   
      this.cacheProvider = DoubleCheck.provider(NetworkModule_CacheFactory.create(builder.networkModule, cacheFileProvider));
   
      this.authProvider = DoubleCheck.provider(NetworkModule_AuthFactory.create(builder.networkModule, contextProvider));
   
      this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_OkHttpClientFactory.create(builder.networkModule, loggingInterceptorProvider, cacheProvider, authProvider));
   
      this.gsonProvider = DoubleCheck.provider(AppModule_GsonFactory.create(builder.appModule));
   
      this.retrofitProvider = DoubleCheck.provider(AppModule_RetrofitFactory.create(builder.appModule, okHttpClientProvider, gsonProvider));
   
      this.posServiceProvider = DoubleCheck.provider(AppModule_PosServiceFactory.create(builder.appModule, retrofitProvider));
  }


  @Override
  public PosService getPosService() {
    return posServiceProvider.get();
  }

  @Override
  public Auth getAuth() {
    return authProvider.get();
  }

  public static final class Builder {
    private NetworkModule networkModule;
    private ContextModule contextModule;
    private AppModule appModule;
    
    private Builder() {
    }
    
    /**
     * NetworkModule and AppModule fall back to fresh default instances. ContextModule has no
     * default, so it must be set, as AppDelegate does, or build() throws IllegalStateException.
     */
    public AppComponent build() {
      if (networkModule == null) {
      this.networkModule = new NetworkModule();
    }
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
      this.appModule = new AppModule();
    }
      return new DaggerAppComponent(this);
    }
    
    /**
     * Each setter rejects null at once through checkNotNull, so a module can be replaced but never
     * cleared.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
    
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
    
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }
  }
}
