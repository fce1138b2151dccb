/*
 * Dagger module assembling the HTTP client: it derives a cache directory from the application
 * Context, sizes a cache on it, and builds the Auth interceptor and a logging interceptor into one
 * OkHttpClient.
 */
package mn.sodmng.shared;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import mn.sodmng.model.Auth;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@Module(includes = ContextModule.class)
public class NetworkModule {

    @Provides @AppScope
    public HttpLoggingInterceptor loggingInterceptor() {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    @Provides @AppScope
    public File cacheFile(@ApplicationContext Context context) {
        return new File(context.getCacheDir(), "okhttp_cache");
    }

    @Provides @AppScope
    public Cache cache(File cacheFile) {
        // 10 * 1000 * 1000 is 10,000,000 bytes, a decimal ten megabytes rather than 10 MiB.
        return new Cache(cacheFile, 10 * 1000 * 1000);
    }

    @Provides @AppScope
    public Auth auth(@ApplicationContext Context context) {
        return new Auth(context);
    }

    @Provides @AppScope
    public OkHttpClient okHttpClient(HttpLoggingInterceptor loggingInterceptor, Cache cache, Auth auth) {
        // Auth is added first, so the logging interceptor already sees the Authorization header;
        // the BASIC level prints only request and response lines, not headers.
        return new OkHttpClient.Builder()
                .addInterceptor(auth)
                .addInterceptor(loggingInterceptor)
                .cache(cache)
                .build();
    }
}
