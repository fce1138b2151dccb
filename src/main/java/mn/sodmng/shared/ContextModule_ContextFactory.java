/*
 * Dagger factory that returns the Context held by a ContextModule; since the module keeps one
 * fixed reference, each get yields that same object, and null from it raises a
 * NullPointerException.
 */
package mn.sodmng.shared;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextModule_ContextFactory implements Factory<Context> {
  private final ContextModule module;
  public ContextModule_ContextFactory(ContextModule module) {
    assert module != null;
    this.module = module;
  }
  @Override
  public Context get() {
    Context provided = module.context();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    return provided;
  }
  public static Factory<Context> create(ContextModule module) {
    return new ContextModule_ContextFactory(module);
  }
}
