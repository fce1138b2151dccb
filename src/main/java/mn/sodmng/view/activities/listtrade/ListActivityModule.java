package mn.sodmng.view.activities.listtrade;

import dagger.Provides;

@dagger.Module
public class ListActivityModule {
    private final ListActivity userCardActivity;

    public ListActivityModule(ListActivity userCardActivity) {
        this.userCardActivity = userCardActivity;
    }
    @Provides
    @ListActivityScope
    public ListActivity userCardActivity() {
        return userCardActivity;
    }
}
