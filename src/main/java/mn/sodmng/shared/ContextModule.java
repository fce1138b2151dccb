/*
 * Dagger module that returns the Context it was built with, under the ApplicationContext
 * qualifier, for every request of that binding.
 */
package mn.sodmng.shared;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ContextModule {

    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    @Provides @AppScope @ApplicationContext
    public Context context() {
        return this.context;
    }
}
