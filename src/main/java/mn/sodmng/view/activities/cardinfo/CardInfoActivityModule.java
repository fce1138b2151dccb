package mn.sodmng.view.activities.cardinfo;

import dagger.Module;
import dagger.Provides;

@Module
public class CardInfoActivityModule {

    private final CardInfoActivity cardChargeActivity;

    public CardInfoActivityModule(CardInfoActivity cardChargeActivity) {
        this.cardChargeActivity = cardChargeActivity;
    }

    @Provides
    @CardInfoActivityScope
    public CardInfoActivity cardChargeActivity() {
        return cardChargeActivity;
    }
}
