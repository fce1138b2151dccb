/*
 * A Dagger module that holds one CardInfoActivity and provides that same instance as a scoped
 * binding to whatever the component builds.
 */
package mn.sodmng.view.activities.cardinfo;

import dagger.Module;
import dagger.Provides;

@Module
public class CardInfoActivityModule {

    private final CardInfoActivity cardInfoActivity;

    public CardInfoActivityModule(CardInfoActivity cardInfoActivity) {
        this.cardInfoActivity = cardInfoActivity;
    }

    @Provides
    @CardInfoActivityScope
    public CardInfoActivity cardInfoActivity() {
        return cardInfoActivity;
    }
}
