/*
 * Builds the login screen's injector on top of a parent AppComponent. The builder insists on an
 * AppComponent, then initialize wraps that parent's getPosService and getAuth in two providers and
 * hands them to a LoginActivity_MembersInjector. injectLoginActivity only delegates to that
 * injector. The providers call the parent on every get, so each injection pulls current values
 * from the parent rather than values captured at build time.
 */
package mn.sodmng.view.activities.login;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mn.sodmng.model.Auth;
import mn.sodmng.shared.AppComponent;
import mn.sodmng.shared.PosService;

public final class DaggerLoginActivityComponent implements LoginActivityComponent {
  private Provider<PosService> getPosServiceProvider;
  private Provider<Auth> getAuthProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Both providers must exist before the injector is created, because create takes them as
   * arguments and keeps them for every later injection.
   */
  private void initialize(final Builder builder) {  
    this.getPosServiceProvider = new AppComponentPosServiceProvider(builder.appComponent);
    this.getAuthProvider = new AppComponentAuthProvider(builder.appComponent);
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(getPosServiceProvider, getAuthProvider);
  }

  @Override
  public void injectLoginActivity(LoginActivity loginActivity) {  
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private AppComponent appComponent;
    
    private Builder() {}
    
    public LoginActivityComponent build() {
      // A missing parent fails here with an IllegalStateException naming AppComponent, rather than
      // later as a NullPointerException inside a provider.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginActivityComponent(this);
    }
    
    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder loginActivityModule(LoginActivityModule loginActivityModule) {
      // The module is only null-checked and then dropped, so passing one or not makes no
      // difference to the built component.
      Preconditions.checkNotNull(loginActivityModule);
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
      // Each call asks the parent again, and a null result becomes a NullPointerException with
      // this message instead of being stored in the activity.
      return Preconditions.checkNotNull(
          appComponent.getPosService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentAuthProvider implements Provider<Auth> {
    private final AppComponent appComponent;

    AppComponentAuthProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Auth get() {  
      return Preconditions.checkNotNull(
          appComponent.getAuth(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
