/*
 * Sets JoinActivity.posService from a provider; injectMembers and the static helper both assign it
 * from a fresh provider call.
 */
package mn.sodmng.view.activities.join;

import dagger.MembersInjector;

import javax.inject.Provider;

import mn.sodmng.shared.PosService;

public final class JoinActivity_MembersInjector implements MembersInjector<JoinActivity> {
  private final Provider<PosService> posServiceProvider;

  public JoinActivity_MembersInjector(Provider<PosService> posServiceProvider) {
    assert posServiceProvider != null;
    this.posServiceProvider = posServiceProvider;
  }

  public static MembersInjector<JoinActivity> create(Provider<PosService> posServiceProvider) {
    return new JoinActivity_MembersInjector(posServiceProvider);
  }

  @Override
  public void injectMembers(JoinActivity instance) {
    // A null target fails at once with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.posService = posServiceProvider.get();
  }

  /**
   * Assigns only this field and, unlike injectMembers, does not check the instance for null.
   */
  public static void injectPosService(JoinActivity instance, Provider<PosService> posServiceProvider) {
    instance.posService = posServiceProvider.get();
  }
}
