package mn.sodmng.view.activities.listtrade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListActivityModule_UserCardActivityFactory implements Factory<ListActivity> {
  private final ListActivityModule module;

  public ListActivityModule_UserCardActivityFactory(ListActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ListActivity get() {
    return Preconditions.checkNotNull(
        module.userCardActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListActivity> create(ListActivityModule module) {
    return new ListActivityModule_UserCardActivityFactory(module);
  }
}
