/*
 * Writes the posService field of a SettingsActivity, calling the provider's get each time.
 * injectMembers throws NullPointerException for a null activity. The static injectPosService sets
 * the same field without that check, so a null instance fails there only when the field is
 * assigned. Whether every activity gets the same PosService depends on the provider's binding.
 */
package mn.sodmng.view.activities.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import mn.sodmng.shared.PosService;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<PosService> posServiceProvider;

  public SettingsActivity_MembersInjector(Provider<PosService> posServiceProvider) {
    assert posServiceProvider != null;
    this.posServiceProvider = posServiceProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<PosService> posServiceProvider) {
    return new SettingsActivity_MembersInjector(posServiceProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.posService = posServiceProvider.get();
  }

  public static void injectPosService(
      SettingsActivity instance, Provider<PosService> posServiceProvider) {
    instance.posService = posServiceProvider.get();
  }
}
