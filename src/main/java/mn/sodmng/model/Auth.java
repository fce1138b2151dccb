package mn.sodmng.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import mn.sodmng.view.activities.main.MainActivity;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the staff token kept at login to each request. The token lives in the MainActivity.TOKEN
 * preferences, so logging out (which clears them) drops it too.
 */
public class Auth implements Interceptor {
    private static final String KEY = "token";
    private final SharedPreferences preferences;

    public Auth(Context context) {
        this.preferences = context.getSharedPreferences(MainActivity.TOKEN, Context.MODE_PRIVATE);
    }

    public void setToken(String token) {
        preferences.edit().putString(KEY, token).apply();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = preferences.getString(KEY, "");
        Request request = chain.request();
        if (!token.isEmpty()) {
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }
}
