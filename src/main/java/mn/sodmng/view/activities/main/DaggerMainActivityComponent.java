/*
 * Dagger component that injects a MainActivity with the PosService taken from an AppComponent. The
 * Builder must be given the AppComponent before build, which then wires a provider around it and a
 * MembersInjector. injectMainActivity applies that injector to the activity. A MainActivityModule
 * passed to the builder is checked for null and then ignored.
 */
package mn.sodmng.view.activities.main;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mn.sodmng.shared.AppComponent;
import mn.sodmng.shared.PosService;

public final class DaggerMainActivityComponent implements MainActivityComponent {
  private Provider<PosService> getPosServiceProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerMainActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The provider is built once here but asks appComponent for a PosService on each get, so any
   * sharing of that service is decided by AppComponent.
   */
  private void initialize(final Builder builder) {  
    this.getPosServiceProvider = new AppComponentPosServiceProvider(builder.appComponent);
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(getPosServiceProvider);
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {  
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    private AppComponent appComponent;
    
    private Builder() {}
    
    public MainActivityComponent build() {
      // Build fails fast here rather than leaving the provider holding a null AppComponent that
      // would only fail at injection time.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainActivityComponent(this);
    }
    
    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder mainActivityModule(MainActivityModule mainActivityModule) {
      Preconditions.checkNotNull(mainActivityModule);
      return this;
    }
    
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppComponentPosServiceProvider implements Provider<PosService> {
    private final AppComponent appComponent;

    AppComponentPosServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PosService get() {  
      return Preconditions.checkNotNull(
          appComponent.getPosService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
