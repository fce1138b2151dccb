/*
 * Sets the activity's posService field from a Provider. injectMembers rejects a null activity with
 * a NullPointerException before touching the field; the static injectPosService does the same
 * field write without that explicit check. Each call asks the provider again, so whether the same
 * PosService comes back depends on the provider's scope.
 */
package mn.sodmng.view.activities.carddeduction;

import dagger.MembersInjector;

import javax.inject.Provider;

import mn.sodmng.shared.PosService;

public final class CardDeductionActivity_MembersInjector implements MembersInjector<CardDeductionActivity> {
  private final Provider<PosService> posServiceProvider;

  public CardDeductionActivity_MembersInjector(Provider<PosService> posServiceProvider) {
    assert posServiceProvider != null;
    this.posServiceProvider = posServiceProvider;
  }

  public static MembersInjector<CardDeductionActivity> create(Provider<PosService> posServiceProvider) {
    return new CardDeductionActivity_MembersInjector(posServiceProvider);
  }

  @Override
  public void injectMembers(CardDeductionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.posService = posServiceProvider.get();
  }

  public static void injectPosService(CardDeductionActivity instance, Provider<PosService> posServiceProvider) {
    instance.posService = posServiceProvider.get();
  }
}
