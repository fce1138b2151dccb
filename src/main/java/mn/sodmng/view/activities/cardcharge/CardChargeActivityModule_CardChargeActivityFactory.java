/*
 * Dagger factory that gets the activity from the module's cardChargeActivity() method and throws
 * if that returns null; create builds one factory per module.
 */
package mn.sodmng.view.activities.cardcharge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardChargeActivityModule_CardChargeActivityFactory
        implements Factory<CardChargeActivity> {
  private final CardChargeActivityModule module;

  public CardChargeActivityModule_CardChargeActivityFactory(CardChargeActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CardChargeActivity get() {
    // Preconditions.checkNotNull throws with this message when the provides method returns null.
    return Preconditions.checkNotNull(
        module.cardChargeActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardChargeActivity> create(CardChargeActivityModule module) {
    return new CardChargeActivityModule_CardChargeActivityFactory(module);
  }
}
