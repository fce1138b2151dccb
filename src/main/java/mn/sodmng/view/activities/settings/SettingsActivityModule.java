/*
 * Dagger module that holds the SettingsActivity passed in and returns that same instance, scoped
 * to the settings component.
 */
package mn.sodmng.view.activities.settings;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingsActivityModule {
    private final SettingsActivity settingsActivity;

    public SettingsActivityModule(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Provides
    @SettingsActivityScope
    public SettingsActivity settingsActivity() {
        return settingsActivity;
    }
}
