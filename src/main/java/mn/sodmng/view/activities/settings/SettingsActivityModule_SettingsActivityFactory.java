/*
 * Dagger factory that returns the module's activity on every get call. Preconditions.checkNotNull
 * throws a NullPointerException if the module returns null. The constructor's assert only checks
 * the argument when assertions are enabled.
 */
package mn.sodmng.view.activities.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsActivityModule_SettingsActivityFactory implements Factory<SettingsActivity> {
  private final SettingsActivityModule module;

  public SettingsActivityModule_SettingsActivityFactory(SettingsActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingsActivity get() {
    return Preconditions.checkNotNull(
        module.settingsActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsActivity> create(SettingsActivityModule module) {
    return new SettingsActivityModule_SettingsActivityFactory(module);
  }
}
