/*
 * Provides the ListActivity passed to its constructor as a binding within ListActivityScope.
 */
package mn.sodmng.view.activities.listtrade;

import dagger.Provides;

@dagger.Module
public class ListActivityModule {
    private final ListActivity listActivity;

    public ListActivityModule(ListActivity listActivity) {
        this.listActivity = listActivity;
    }
    @Provides
    @ListActivityScope
    public ListActivity listActivity() {
        return listActivity;
    }
}
