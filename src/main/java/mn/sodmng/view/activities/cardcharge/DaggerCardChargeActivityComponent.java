/*
 * Dagger component that fills a CardChargeActivity's injected members with the PosService taken
 * from a parent AppComponent. The Builder must receive that AppComponent before build; the
 * constructor then wires a provider reading from it into a members injector, and each inject call
 * pushes the service into the activity.
 */
package mn.sodmng.view.activities.cardcharge;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mn.sodmng.shared.AppComponent;
import mn.sodmng.shared.PosService;

public final class DaggerCardChargeActivityComponent implements CardChargeActivityComponent {
  private Provider<PosService> getPosServiceProvider;
  private MembersInjector<CardChargeActivity> cardChargeActivityMembersInjector;

  private DaggerCardChargeActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.getPosServiceProvider = new AppComponentPosServiceProvider(builder.appComponent);
    this.cardChargeActivityMembersInjector = CardChargeActivity_MembersInjector.create(getPosServiceProvider);
  }

  @Override
  public void injectCardChargeActivity(CardChargeActivity cardChargeActivity) {  
    cardChargeActivityMembersInjector.injectMembers(cardChargeActivity);
  }

  public static final class Builder {
    private AppComponent appComponent;
    
    private Builder() {}
    
    public CardChargeActivityComponent build() {
      if (appComponent == null) {
        // An unset AppComponent fails here with IllegalStateException, before any provider is
        // created.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCardChargeActivityComponent(this);
    }
    
    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder cardChargeActivityModule(CardChargeActivityModule cardChargeActivityModule) {
      // The module is only checked for null and then dropped; nothing from it reaches the
      // component.
      Preconditions.checkNotNull(cardChargeActivityModule);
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
      // Asks the AppComponent on every get, so this component adds no caching of its own; a null
      // service throws a NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.getPosService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
