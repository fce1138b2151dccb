/*
 * Factory that returns the JoinActivity held by a JoinActivityModule whenever the object graph
 * asks for one.
 */
package mn.sodmng.view.activities.join;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JoinActivityModule_JoinActivityFactory implements Factory<JoinActivity> {
  private final JoinActivityModule module;

  public JoinActivityModule_JoinActivityFactory(JoinActivityModule module) {
    // The assert is checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public JoinActivity get() {
    // A null from the module's provider method fails here with this message.
    return Preconditions.checkNotNull(
        module.JoinActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JoinActivity> create(JoinActivityModule module) {
    return new JoinActivityModule_JoinActivityFactory(module);
  }
}
