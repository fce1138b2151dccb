/*
 * Sets CardChargeActivity's package-private posService field from a Provider. injectMembers checks
 * the target for null first, while the static injectPosService assigns without that check.
 */
package mn.sodmng.view.activities.cardcharge;

import dagger.MembersInjector;

import javax.inject.Provider;

import mn.sodmng.shared.PosService;

public final class CardChargeActivity_MembersInjector
        implements MembersInjector<CardChargeActivity> {
  private final Provider<PosService> posServiceProvider;

  public CardChargeActivity_MembersInjector(Provider<PosService> posServiceProvider) {
    assert posServiceProvider != null;
    this.posServiceProvider = posServiceProvider;
  }

  public static MembersInjector<CardChargeActivity> create(Provider<PosService> posServiceProvider) {
    return new CardChargeActivity_MembersInjector(posServiceProvider);
  }

  @Override
  public void injectMembers(CardChargeActivity instance) {
    // A null target fails with a NullPointerException before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether callers share one PosService depends on how
    // the provider is scoped.
    instance.posService = posServiceProvider.get();
  }

  public static void injectPosService(
      CardChargeActivity instance, Provider<PosService> posServiceProvider) {
    instance.posService = posServiceProvider.get();
  }
}
