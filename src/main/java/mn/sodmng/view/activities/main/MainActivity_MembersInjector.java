/*
 * Fills a MainActivity's posService field from its provider when injection runs. injectMembers
 * checks the target for null first. The static injectPosService sets the same field with no check,
 * so a null target there throws a plain NullPointerException.
 */
package mn.sodmng.view.activities.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import mn.sodmng.shared.PosService;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PosService> posServiceProvider;

  public MainActivity_MembersInjector(Provider<PosService> posServiceProvider) {  
    // This assert runs only when assertions are enabled. Otherwise a null provider is stored and
    // fails at the first injection.
    assert posServiceProvider != null;
    this.posServiceProvider = posServiceProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<PosService> posServiceProvider) {  
      return new MainActivity_MembersInjector(posServiceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.posService = posServiceProvider.get();
  }

  public static void injectPosService(MainActivity instance, Provider<PosService> posServiceProvider) {  
    instance.posService = posServiceProvider.get();
  }
}
