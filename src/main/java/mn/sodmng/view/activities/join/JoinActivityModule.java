/*
 * Provides the JoinActivity passed to its constructor as a binding within JoinActivityScope.
 */
package mn.sodmng.view.activities.join;

import dagger.Provides;

@dagger.Module
public class JoinActivityModule {
    private final JoinActivity JoinActivity;

    public JoinActivityModule(JoinActivity JoinActivity) {
        this.JoinActivity = JoinActivity;
    }
    @Provides
    @JoinActivityScope
    public JoinActivity JoinActivity() {
        return JoinActivity;
    }
}
