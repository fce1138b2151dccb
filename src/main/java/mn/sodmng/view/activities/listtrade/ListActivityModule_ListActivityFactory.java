/*
 * Supplies ListActivity instances for Dagger by asking the given ListActivityModule on every get
 * call. A null from the module is not returned: it raises a NullPointerException carrying the
 * message below.
 */
package mn.sodmng.view.activities.listtrade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListActivityModule_ListActivityFactory implements Factory<ListActivity> {
  private final ListActivityModule module;

  public ListActivityModule_ListActivityFactory(ListActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ListActivity get() {
    return Preconditions.checkNotNull(
        module.listActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListActivity> create(ListActivityModule module) {
    return new ListActivityModule_ListActivityFactory(module);
  }
}
