/*
 * Turns LoginActivityModule's loginActivity method into a Factory. Each get calls the module again
 * and turns a null result into a NullPointerException. The static create method is a shortcut for
 * the constructor.
 */
package mn.sodmng.view.activities.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginActivityModule_LoginActivityFactory implements Factory<LoginActivity> {
  private final LoginActivityModule module;

  public LoginActivityModule_LoginActivityFactory(LoginActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginActivity get() {  
    return Preconditions.checkNotNull(module.loginActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginActivity> create(LoginActivityModule module) {  
    return new LoginActivityModule_LoginActivityFactory(module);
  }
}
