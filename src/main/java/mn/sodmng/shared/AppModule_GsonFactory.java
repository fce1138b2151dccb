/*
 * Dagger factory for AppModule's Gson: each get calls module.gson anew, so reuse depends on the
 * component that wraps it, and a null result is turned into a NullPointerException.
 */
package mn.sodmng.shared;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class AppModule_GsonFactory implements Factory<Gson> {
  private final AppModule module;
  public AppModule_GsonFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }
  @Override
  public Gson get() {
    Gson provided = module.gson();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    return provided;
  }
  public static Factory<Gson> create(AppModule module) {
    return new AppModule_GsonFactory(module);
  }
}
