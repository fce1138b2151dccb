/*
 * Supplies CardDeductionActivity for injection by delegating to CardDeductionActivityModule's
 * provider method. get() calls the module on every request and throws with a fixed message if it
 * returns null, because that method is not marked @Nullable.
 */
package mn.sodmng.view.activities.carddeduction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardDeductionActivityModule_CardDeductionActivityFactory implements Factory<CardDeductionActivity> {
  private final CardDeductionActivityModule module;

  public CardDeductionActivityModule_CardDeductionActivityFactory(CardDeductionActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CardDeductionActivity get() {
    return Preconditions.checkNotNull(module.cardDeductionActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardDeductionActivity> create(CardDeductionActivityModule module) {
    return new CardDeductionActivityModule_CardDeductionActivityFactory(module);
  }
}
