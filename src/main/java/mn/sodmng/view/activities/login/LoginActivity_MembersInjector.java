/*
 * Fills a LoginActivity's posService and auth fields, taking each value from its provider when
 * injection runs. injectMembers sets both fields after an explicit null check. The two static
 * methods each set one field with no such check.
 */
package mn.sodmng.view.activities.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import mn.sodmng.model.Auth;
import mn.sodmng.shared.PosService;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<PosService> posServiceProvider;
  private final Provider<Auth> authProvider;

  public LoginActivity_MembersInjector(
      Provider<PosService> posServiceProvider,
      Provider<Auth> authProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // the failure appears at the first get.
    assert posServiceProvider != null;
    this.posServiceProvider = posServiceProvider;
    assert authProvider != null;
    this.authProvider = authProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<PosService> posServiceProvider,
      Provider<Auth> authProvider) {  
      return new LoginActivity_MembersInjector(posServiceProvider, authProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {  
    // The explicit check gives a clear message. Without it the first field write would throw a
    // bare NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.posService = posServiceProvider.get();
    instance.auth = authProvider.get();
  }

  public static void injectPosService(LoginActivity instance, Provider<PosService> posServiceProvider) {  
    instance.posService = posServiceProvider.get();
  }

  public static void injectAuth(LoginActivity instance, Provider<Auth> authProvider) {  
    instance.auth = authProvider.get();
  }
}
