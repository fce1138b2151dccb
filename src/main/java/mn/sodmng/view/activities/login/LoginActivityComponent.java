/*
 * Declares the login screen's injector in LoginActivityScope, with bindings from
 * LoginActivityModule and the parent AppComponent.
 */
package mn.sodmng.view.activities.login;

import dagger.Component;

import mn.sodmng.shared.AppComponent;

@LoginActivityScope
@Component(
    modules = LoginActivityModule.class,
    dependencies = AppComponent.class)
public interface LoginActivityComponent {
    void injectLoginActivity(LoginActivity loginActivity);
}
