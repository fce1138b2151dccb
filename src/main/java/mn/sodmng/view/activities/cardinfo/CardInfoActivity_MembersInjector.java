/*
 * Fills CardInfoActivity's posService field from a PosService provider. injectMembers does this
 * for a given instance, and injectPosService does the same with any provider passed in.
 */
package mn.sodmng.view.activities.cardinfo;

import dagger.MembersInjector;

import javax.inject.Provider;

import mn.sodmng.shared.PosService;

public final class CardInfoActivity_MembersInjector implements MembersInjector<CardInfoActivity> {

    private final Provider<PosService> posServiceProvider;

    public CardInfoActivity_MembersInjector(Provider<PosService> posServiceProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider is stored
        // and fails later at get().
        assert posServiceProvider != null;
        this.posServiceProvider = posServiceProvider;
    }

    public static MembersInjector<CardInfoActivity> create(
            Provider<PosService> posServiceProvider) {
        return new CardInfoActivity_MembersInjector(posServiceProvider);
    }

    @Override
    public void injectMembers(CardInfoActivity instance) {
        // A null activity fails here before the provider is asked, so no PosService is fetched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.posService = posServiceProvider.get();
    }

    public static void injectPosService(
            CardInfoActivity instance, Provider<PosService> posServiceProvider) {
        instance.posService = posServiceProvider.get();
    }
}
