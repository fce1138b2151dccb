/*
 * Dagger component interface whose two getters hand out the app-scoped PosService and Auth
 * instances.
 */
package mn.sodmng.shared;

import dagger.Component;

import mn.sodmng.model.Auth;

@AppScope
@Component(modules = { AppModule.class })
public interface AppComponent {
    PosService getPosService();
    Auth getAuth();
}
