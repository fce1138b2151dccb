/*
 * Dagger module that hands out the activity instance given to its constructor, scoped so each
 * component returns that same instance.
 */
package mn.sodmng.view.activities.cardcharge;

import dagger.Module;
import dagger.Provides;

@Module
public class CardChargeActivityModule {

    private final CardChargeActivity cardChargeActivity;

    public CardChargeActivityModule(CardChargeActivity cardChargeActivity) {
        this.cardChargeActivity = cardChargeActivity;
    }

    @Provides
    @CardChargeActivityScope
    public CardChargeActivity cardChargeActivity() {
        return this.cardChargeActivity;
    }
}
