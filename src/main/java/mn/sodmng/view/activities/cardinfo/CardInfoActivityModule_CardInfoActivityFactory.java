/*
 * Dagger factory that provides the CardInfoActivity returned by
 * CardInfoActivityModule.cardInfoActivity, calling the module on each get and failing with a
 * NullPointerException through Preconditions.checkNotNull when that method returns null.
 */
package mn.sodmng.view.activities.cardinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardInfoActivityModule_CardInfoActivityFactory implements Factory<CardInfoActivity> {

    private final CardInfoActivityModule module;

    public CardInfoActivityModule_CardInfoActivityFactory(CardInfoActivityModule module) {
        // This assert checks the module only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public CardInfoActivity get() {
        return Preconditions.checkNotNull(
                module.cardInfoActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CardInfoActivity> create(CardInfoActivityModule module) {
        return new CardInfoActivityModule_CardInfoActivityFactory(module);
    }
}
