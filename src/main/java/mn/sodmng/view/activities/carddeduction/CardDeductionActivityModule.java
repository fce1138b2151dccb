/*
 * Supplies the activity instance it was constructed with as a CardDeductionActivityScope binding,
 * so within that scope every request for the activity returns this same object.
 */
package mn.sodmng.view.activities.carddeduction;

import dagger.Module;
import dagger.Provides;

/**
 * This module instantiates and provides Dependencies for the CardDeductionActivity.
 */
@Module
public class CardDeductionActivityModule {

    private final CardDeductionActivity cardDeductionActivity;

    public CardDeductionActivityModule(CardDeductionActivity cardDeductionActivity) {
        this.cardDeductionActivity = cardDeductionActivity;
    }

    @Provides
    @CardDeductionActivityScope
    public CardDeductionActivity cardDeductionActivity() {
        return cardDeductionActivity;
    }
}
