/*
 * Turns MainActivityModule's mainActivity method into a Factory. Each get calls the module again
 * and turns a null result into a NullPointerException. The static create method is a shortcut for
 * the constructor.
 */
package mn.sodmng.view.activities.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_MainActivityFactory implements Factory<MainActivity> {
  private final MainActivityModule module;

  public MainActivityModule_MainActivityFactory(MainActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MainActivity get() {  
    return Preconditions.checkNotNull(module.mainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainActivity> create(MainActivityModule module) {  
    return new MainActivityModule_MainActivityFactory(module);
  }
}
