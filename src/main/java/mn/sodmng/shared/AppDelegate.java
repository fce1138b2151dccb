/*
 * Custom Application that, when the process starts, first initialises two singleton managers and
 * then builds the Dagger component from a ContextModule wrapping itself. Activities reach that
 * component through get(activity).component().
 */
package mn.sodmng.shared;

import android.app.Activity;
import android.app.Application;

import com.tormerix.database.DataBaseManager;
import com.tormerix.services.ServiceManager;

public class AppDelegate extends Application {

    private AppComponent component;
    private PosService posService;

    /**
     * Casts the activity's Application, so it works only when this class is the app's declared
     * Application; otherwise a ClassCastException is thrown.
     */
    public static AppDelegate get(Activity activity) {
        return (AppDelegate) activity.getApplication();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ServiceManager.getInstence().init(this);
        DataBaseManager.getInstance().init(this);

        this.component = DaggerAppComponent
                .builder()
                .contextModule(new ContextModule(this))
                .build();

        // Asks for PosService right away, so the whole Retrofit and OkHttp chain is built during
        // onCreate; DoubleCheck then keeps that same instance.
        this.posService = component.getPosService();

    }

    public AppComponent component() {
        return this.component;
    }
}
