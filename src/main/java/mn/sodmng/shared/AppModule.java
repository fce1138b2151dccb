package mn.sodmng.shared;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

@Module(includes = NetworkModule.class)
public class AppModule {

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Provides @AppScope
    public Gson gson() {
        return new GsonBuilder().setDateFormat(DATE_FORMAT).create();
    }

    /**
     * Every call passes its whole URL, so the base URL is only Retrofit's required default. Calls
     * run on the io scheduler unless the caller subscribes on another one.
     */
    @Provides @AppScope
    public Retrofit retrofit(OkHttpClient okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(Constants.SERVICE)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    @Provides @AppScope
    public PosService posService(Retrofit retrofit) {
        return retrofit.create(PosService.class);
    }
}
