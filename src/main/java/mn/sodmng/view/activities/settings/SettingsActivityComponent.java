/*
 * Dagger component for the settings screen that reuses the app component's bindings to inject
 * SettingsActivity.
 */
package mn.sodmng.view.activities.settings;

import dagger.Component;

import mn.sodmng.shared.AppComponent;

@SettingsActivityScope
@Component(dependencies = AppComponent.class, modules = SettingsActivityModule.class)
public interface SettingsActivityComponent {
    void injectSettingsActivity(SettingsActivity settingsActivity);
}
