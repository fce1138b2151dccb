/*
 * Dagger module that hands out the Activity given to its constructor as a Context named
 * activity_context, held in AppScope.
 */
package mn.sodmng.shared;

import android.app.Activity;
import android.content.Context;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class ActivityModule {

    private final Activity context;

    public ActivityModule(Activity context) {
        this.context = context;
    }

    @Provides @Named("activity_context") @AppScope
    public Context context() {
        return this.context;
    }
}
