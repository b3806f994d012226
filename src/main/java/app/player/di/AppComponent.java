/*
 * Builds the application-wide provider graph from an ApplicationComponent, a Context and three
 * config objects, and exposes most of it as public fields. PlayerComponent2 reads those fields
 * when it builds each player graph. Plain inputs are wrapped once with ProviderWrapper.of and then
 * threaded through factories in dependency order, so each field must be assigned before any later
 * statement passes it on. getPlayer() reads the binding at the top of this graph, while factory()
 * gives a new ViewModelProvider the component itself.
 */
package app.player.di;

import android.content.Context;

import application.ApplicationComponent;

import base.BaseFactory;

import bindings.BindingDefaults;
import bindings.SingleDependencyFactory;

import collect.FiveDependencyFactory;
import collect.FourDependencyFactory;
import collect.InstanceBoundFactory;
import collect.StreamingConfig;
import collect.ThreeDependencyFactory;
import collect.TwoDependencyFactory;

import com.bitmovin.player.api.PlayerConfig;

import core.CoreDefaults;
import core.CoreFactory;

import di.Provider2;
import di.ProviderWrapper;
import di.Providers;

import extension.ExtensionDefaults;

import features.FeatureDefaults;
import features.FeatureFactory;

import helpers.HelperDefaults;

import loader.LoaderFactory;

import platform.PlatformDefaults;
import platform.PlatformFactory;

import player.PlayerFactory;

import playerapi.Player2;

import collect.ServiceFactory;

import shared.SharedDefaults;

import subtitle.SubtitleConfig;
import subtitle.SubtitleDefaults;

import support.SupportDefaults;

import utils.UtilityDefaults;

import viewmodel.ViewModelProvider;

import wiring.WiringFactory;

// Application-wide bindings. The trailing int passed to a shared factory selects which binding it builds.
public final class AppComponent implements PlayerProvider {
    public final AppComponent selfComponent = this;
    /**
     * A ProviderWrapper around the constructor's PlayerConfig, not the config itself.
     * PlayerComponent2 passes it around as appComponent.playerConfig.
     */
    public final ProviderWrapper playerConfig;
    /**
     * The most widely used root input. Platform, loader, feature, core and several two-dependency
     * bindings take it.
     */
    public final ProviderWrapper contextProvider;
    public final Provider2 platformProvider1;
    public final Provider2 baseProvider4;
    public final Provider2 coreDefaultsProvider;
    public final Provider2 twoDependencyProvider5;
    public final Provider2 twoDependencyProvider0;
    public final Provider2 singleDependencyProvider22;
    public final Provider2 twoDependencyProvider13;
    public final Provider2 platformRootProvider;
    public final Provider2 singleDependencyProvider27;
    /**
     * Here it feeds only serviceProvider. PlayerComponent2 also passes it to its handler binding.
     */
    public final ProviderWrapper streamingConfigProvider;
    public final Provider2 singleDependencyProvider2;
    /**
     * App-level service binding. PlayerComponent2 builds a separate serviceProvider of its own and
     * does not take this one.
     */
    public final Provider2 serviceProvider;
    public final Provider2 baseProvider1;
    public final Provider2 singleDependencyProvider18;
    public final Provider2 threeDependencyProvider20;
    public final Provider2 subtitleDefaultsProvider;
    public final Provider2 singleDependencyProvider0;
    public final Provider2 wiringProvider7;
    public final Provider2 twoDependencyProvider18;
    public final Provider2 featureDefaultsProvider;
    public final Provider2 loaderProvider1;
    public final Provider2 threeDependencyProvider15;
    public final Provider2 fourDependencyProvider0;
    public final Provider2 supportDefaultsProvider;
    public final Provider2 twoDependencyProvider3;
    public final Provider2 singleDependencyProvider3;
    public final Provider2 threeDependencyProvider7;
    public final Provider2 baseProvider3;
    public final Provider2 singleDependencyProvider28;
    public final Provider2 platformExportedProvider;
    public final Provider2 fourDependencyProvider;
    public final Provider2 coreProvider3;
    public final Provider2 extensionDefaultsProvider;
    public final Provider2 featureProvider1;
    public final Provider2 sharedBindingProvider;
    public final Provider2 instanceBoundProvider2;
    public final Provider2 fourDependencyProvider15;
    public final Provider2 twoDependencyProvider22;
    public final Provider2 baseProvider5;
    public final Provider2 twoDependencyProvider23;
    public final Provider2 fiveDependencyProvider7;
    public final Provider2 playerProvider;
    public final Provider2 sharedAppBindingProvider;
    public final Provider2 baseProvider9;
    public final Provider2 singleDependencyProvider1;
    public final Provider2 coreProvider;
    public final Provider2 threeDependencyProvider22;
    public final Provider2 platformProvider0;
    public final Provider2 singleDependencyProvider12;

    /**
     * Each argument reaches only certain bindings. injectable goes to the platform and core
     * factories, subtitleConfig only to the loader, streamingConfig to the service binding, and
     * the context and PlayerConfig to many bindings.
     */
    public AppComponent(ApplicationComponent injectable, Context injectableContext, PlayerConfig playerConfig,
            StreamingConfig streamingConfig, SubtitleConfig subtitleConfig) {
        this.playerConfig = ProviderWrapper.of(playerConfig);
        this.contextProvider = ProviderWrapper.of(injectableContext);
        // platformProvider2 (selector 2, built from the context) must exist before
        // platformProvider1 (selector 1), which takes it. platformProvider0, near the end, is a
        // third binding built from injectable and the context.
        Provider2 platformProvider2 = Providers.cached(new PlatformFactory(injectable, this.contextProvider, 2));
        this.platformProvider1 = Providers.cached(new PlatformFactory(injectable, platformProvider2, 1));
        // Built from platformProvider1 and passed to nearly every factory in both components, so
        // it follows the platform chain immediately.
        this.baseProvider4 = Providers.cached(new BaseFactory(this.platformProvider1, 4));
        this.coreDefaultsProvider = Providers.cached(CoreDefaults.INSTANCE);
        // Local binding over the config. Its only consumer is twoDependencyProvider5, which pairs
        // it with the core defaults.
        Provider2 singleDependencyProvider26 = Providers.cached(new SingleDependencyFactory(this.playerConfig, 26));
        this.twoDependencyProvider5 = Providers.cached(
                new TwoDependencyFactory(this.coreDefaultsProvider, singleDependencyProvider26, 5));
        // twoDependencyProvider18 below takes the same context and config. Only the selector, 0
        // versus 18, separates the two bindings.
        this.twoDependencyProvider0 = Providers.cached(
                new TwoDependencyFactory(this.contextProvider, this.playerConfig, 0));
        // Start of a chain: singleDependencyProvider23, then singleDependencyProvider22, then
        // twoDependencyProvider13. Only the last two are kept as fields.
        Provider2 singleDependencyProvider23 = Providers.cached(
                new SingleDependencyFactory(this.contextProvider, 23));
        this.singleDependencyProvider22 = Providers.cached(
                new SingleDependencyFactory(singleDependencyProvider23, 22));
        this.twoDependencyProvider13 = Providers.cached(
                new TwoDependencyFactory(this.singleDependencyProvider22, this.baseProvider4, 13));
        // Used twice, by singleDependencyProvider27 and as the final input of playerProvider.
        this.platformRootProvider = Providers.cached(PlatformDefaults.ROOT_BINDING);
        this.singleDependencyProvider27 = Providers.cached(new SingleDependencyFactory(this.platformRootProvider, 27));
        this.streamingConfigProvider = ProviderWrapper.of(streamingConfig);
        this.singleDependencyProvider2 = Providers.cached(
                new SingleDependencyFactory(this.singleDependencyProvider27, 2));
        // Needs streamingConfigProvider, which is why that wrapper is created just before this
        // binding.
        this.serviceProvider = Providers.cached(new ServiceFactory(this.singleDependencyProvider27,
                this.baseProvider4, this.streamingConfigProvider, this.twoDependencyProvider0,
                this.twoDependencyProvider13, this.singleDependencyProvider2));
        this.baseProvider1 = Providers.cached(new BaseFactory(this.twoDependencyProvider5, 1));
        this.singleDependencyProvider18 = Providers.cached(new SingleDependencyFactory(this.playerConfig, 18));
        this.threeDependencyProvider20 = Providers.cached(new ThreeDependencyFactory(this.contextProvider,
                this.singleDependencyProvider18, this.playerConfig, 20));
        this.subtitleDefaultsProvider = Providers.cached(SubtitleDefaults.INSTANCE);
        Provider2 bindingDefaultsProvider = Providers.cached(BindingDefaults.INSTANCE);
        this.singleDependencyProvider0 = Providers.cached(new SingleDependencyFactory(bindingDefaultsProvider, 0));
        this.wiringProvider7 = Providers.cached(new WiringFactory(this.singleDependencyProvider27,
                this.singleDependencyProvider0, this.twoDependencyProvider13, 7));
        this.twoDependencyProvider18 = Providers.cached(
                new TwoDependencyFactory(this.contextProvider, this.playerConfig, 18));
        this.featureDefaultsProvider = Providers.cached(FeatureDefaults.INSTANCE);
        // Kept local because the loader is its only consumer.
        ProviderWrapper subtitleConfigProvider = ProviderWrapper.of(subtitleConfig);
        // Needs eleven earlier providers, so it comes after threeDependencyProvider20,
        // wiringProvider7 and twoDependencyProvider18. PlayerComponent2 passes the result as
        // appComponent.loaderProvider1 to many of its bindings.
        this.loaderProvider1 = Providers.cached(new LoaderFactory(this.contextProvider, this.twoDependencyProvider5,
                this.singleDependencyProvider27, this.baseProvider4, this.threeDependencyProvider20,
                this.subtitleDefaultsProvider, this.singleDependencyProvider0, this.wiringProvider7,
                this.twoDependencyProvider18, this.featureDefaultsProvider, subtitleConfigProvider, 1));
        Provider2 utilityDefaultsProvider = Providers.cached(UtilityDefaults.INSTANCE);
        this.threeDependencyProvider15 = Providers.cached(new ThreeDependencyFactory(this.baseProvider4,
                this.twoDependencyProvider0, utilityDefaultsProvider, 15));
        this.fourDependencyProvider0 = Providers.cached(new FourDependencyFactory(this.singleDependencyProvider27,
                this.twoDependencyProvider5, this.baseProvider4, this.loaderProvider1, 0));
        this.supportDefaultsProvider = Providers.cached(SupportDefaults.INSTANCE);
        this.twoDependencyProvider3 = Providers.cached(
                new TwoDependencyFactory(this.contextProvider, this.baseProvider4, 3));
        Provider2 platformNestedProvider = Providers.cached(PlatformDefaults.NESTED_BINDING);
        this.singleDependencyProvider3 = Providers.cached(new SingleDependencyFactory(platformNestedProvider, 3));
        this.threeDependencyProvider7 = Providers.cached(new ThreeDependencyFactory(this.baseProvider4,
                this.twoDependencyProvider3, this.singleDependencyProvider3, 7));
        this.baseProvider3 = Providers.cached(new BaseFactory(this.baseProvider4, 3));
        this.singleDependencyProvider28 = Providers.cached(new SingleDependencyFactory(this.baseProvider4, 28));
        this.platformExportedProvider = Providers.cached(PlatformDefaults.EXPORTED_BINDING);
        Provider2 singleDependencyProvider15 = Providers.cached(new SingleDependencyFactory(this.baseProvider4, 15));
        // One of the few calls here with no trailing selector. The local
        // singleDependencyProvider15 it takes has no other consumer.
        this.fourDependencyProvider = Providers.cached(new FourDependencyFactory(this.contextProvider,
                this.playerConfig, this.twoDependencyProvider5, singleDependencyProvider15));
        this.coreProvider3 = Providers.cached(new CoreFactory(this.playerConfig, 3));
        // App variant of ExtensionDefaults. featureProvider1 and PlayerComponent2's
        // extensionProvider take it.
        this.extensionDefaultsProvider = Providers.cached(ExtensionDefaults.APP_BINDING);
        this.featureProvider1 = Providers.cached(new FeatureFactory(this.contextProvider, this.baseProvider4,
                this.coreProvider3, this.extensionDefaultsProvider, this.playerConfig, 1));
        this.sharedBindingProvider = Providers.cached(SharedDefaults.SHARED_BINDING);
        // Selector 2 marks it apart from the player-level instance-bound bindings. It needs
        // sharedBindingProvider, which is assigned just before.
        this.instanceBoundProvider2 = Providers.cached(
                new InstanceBoundFactory(this.sharedBindingProvider, this.contextProvider, 2));
        this.fourDependencyProvider15 = Providers.cached(new FourDependencyFactory(this.singleDependencyProvider27,
                this.twoDependencyProvider5, this.baseProvider4, this.instanceBoundProvider2, 15));
        this.twoDependencyProvider22 = Providers.cached(
                new TwoDependencyFactory(this.platformProvider1, this.baseProvider4, 22));
        this.baseProvider5 = Providers.cached(new BaseFactory(this.platformProvider1, 5));
        // Local wiring binding consumed only by twoDependencyProvider23. It takes baseProvider5,
        // so that field is assigned first.
        Provider2 wiringProvider2 = Providers.cached(new WiringFactory(this.twoDependencyProvider5,
                this.baseProvider4, this.baseProvider5, 2));
        this.twoDependencyProvider23 = Providers.cached(
                new TwoDependencyFactory(this.instanceBoundProvider2, wiringProvider2, 23));
        Provider2 helperDefaultsProvider = Providers.cached(HelperDefaults.INSTANCE);
        this.fiveDependencyProvider7 = Providers.cached(new FiveDependencyFactory(this.supportDefaultsProvider,
                this.contextProvider, this.twoDependencyProvider0, this.baseProvider4, helperDefaultsProvider, 7));
        // Local binding whose only consumer is playerProvider. It needs fiveDependencyProvider7
        // and loaderProvider1.
        Provider2 fiveDependencyProvider8 = Providers.cached(new FiveDependencyFactory(this.singleDependencyProvider27,
                this.baseProvider4, this.fiveDependencyProvider7, this.loaderProvider1, this.sharedBindingProvider, 8));
        // Twenty-three inputs, all of which must already be assigned. That is why it sits after
        // the platform, loader, feature and wiring bindings. getPlayer() reads it.
        this.playerProvider = Providers.cached(new PlayerFactory(this.playerConfig, this.platformProvider1,
                this.baseProvider4, this.twoDependencyProvider5, this.twoDependencyProvider0,
                this.twoDependencyProvider13, this.serviceProvider, this.baseProvider1, this.loaderProvider1,
                this.threeDependencyProvider15, this.fourDependencyProvider0, this.supportDefaultsProvider,
                this.threeDependencyProvider7, this.baseProvider3, this.singleDependencyProvider28,
                this.platformExportedProvider, this.fourDependencyProvider, this.featureProvider1,
                this.fourDependencyProvider15, this.twoDependencyProvider22, this.twoDependencyProvider23,
                fiveDependencyProvider8, this.platformRootProvider));
        // Nothing earlier in this constructor takes it, so it can follow playerProvider.
        // PlayerComponent2 reads it for several bindings.
        this.sharedAppBindingProvider = Providers.cached(SharedDefaults.APP_BINDING);
        this.baseProvider9 = Providers.cached(new BaseFactory(this.contextProvider, 9));
        this.singleDependencyProvider1 = Providers.cached(
                new SingleDependencyFactory(this.singleDependencyProvider22, 1));
        // A different binding from coreProvider3: this one takes injectable and the context and
        // has no selector. PlayerComponent2 takes it as appComponent.coreProvider.
        this.coreProvider = Providers.cached(new CoreFactory(injectable, this.contextProvider));
        this.threeDependencyProvider22 = Providers.cached(new ThreeDependencyFactory(this.contextProvider,
                this.playerConfig, this.twoDependencyProvider18, 22));
        this.platformProvider0 = Providers.cached(new PlatformFactory(injectable, this.contextProvider, 0));
        this.singleDependencyProvider12 = Providers.cached(
                new SingleDependencyFactory(this.threeDependencyProvider15, 12));
    }

    /**
     * Returns a new ViewModelProvider on every call, constructed with this component and the value
     * 22.
     */
    @Override
    public final ComponentFactory factory() {
        return new ViewModelProvider(selfComponent, 22);
    }

    /**
     * Casts whatever playerProvider yields to Player2. A value of another type would throw
     * ClassCastException.
     */
    @Override
    public final Player2 getPlayer() {
        return (Player2) playerProvider.get();
    }
}
