/*
 * Dagger module that provides the LoginActivity it was built with, scoped to LoginActivityScope,
 * so the screen can be injected as a dependency.
 */
package mn.sodmng.view.activities.login;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginActivityModule {

    private final LoginActivity loginActivity;

    public LoginActivityModule(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Provides
    @LoginActivityScope
    public LoginActivity loginActivity() {
        return loginActivity;
    }
}
