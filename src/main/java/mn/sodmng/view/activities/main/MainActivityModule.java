/*
 * Dagger module supplying the MainActivity given to its constructor, so each request within
 * MainActivityScope receives that same instance.
 */
package mn.sodmng.view.activities.main;

import dagger.Module;
import dagger.Provides;

@Module
public class MainActivityModule {

    private final MainActivity mainActivity;

    public MainActivityModule(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Provides
    @MainActivityScope
    public MainActivity mainActivity() {
        return mainActivity;
    }
}
