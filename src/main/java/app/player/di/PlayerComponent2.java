/*
 * Builds one player's object graph on top of an AppComponent and exposes two roots through
 * session() and world(). The constructor creates about seventy providers. Each one comes from a
 * shared factory class and is fed a mix of the parent's public providers and providers built
 * earlier in the same constructor. sourceRegistryProvider and sessionProvider sit at the top:
 * their factories take most of the other providers. Every provider is assigned only inside the
 * constructor, and later assignments take earlier ones as arguments. The statement order is
 * therefore a dependency order, and the accessors are meaningful only once construction has
 * finished.
 */
package app.player.di;

import base.BaseFactory;

import bindings.SingleDependencyFactory;

import app.collect.DefaultPlayer;
import collect.DefaultPlayerFactory;
import collect.EightDependencyFactory;
import collect.FiveDependencyFactory;
import collect.FourDependencyFactory;
import collect.InstanceBoundFactory;
import collect.NineDependencyFactory;
import collect.SevenDependencyFactory;
import collect.SeventeenDependencyFactory;
import collect.SixDependencyFactory;
import app.collect.SourceRegistry;
import collect.ThreeDependencyFactory;
import collect.TwentyDependencyFactory;
import collect.TwoDependencyFactory;

import config.PlayerConfigHolder;

import core.CoreFactory;

import defaults.DefaultValues;

import di.Provider2;
import di.ProviderWrapper;
import di.Providers;

import extension.ExtensionBinding;
import extension.ExtensionDefaults;
import extension.ExtensionFactory;

import extras.ExtraDefaults;

import features.FeatureFactory;

import handlers.HandlerFactory;

import scope.ScopeHolder;

import app.collect.ServiceFactory;

import shared.SharedDefaults;

import state.StateDefaults;

import wiring.WiringFactory;

// Per-player bindings. The trailing int passed to a shared factory selects which binding it builds.
public final class PlayerComponent2 implements GameProvider {
    /**
     * Field initializers run before the constructor body, so this already refers to this instance
     * when the constructor starts. It never changes, and scope() reads it instead of using this
     * directly.
     */
    public final PlayerComponent2 selfComponent = this;
    /**
     * Parent component. Its public provider fields (baseProvider4, loaderProvider1, playerConfig
     * and many others) supply the app-wide inputs that the bindings below take. scope() hands it
     * on as the parent.
     */
    public final AppComponent appComponent;
    /**
     * Wraps the PlayerConfigHolder passed to the constructor so it can go where a provider is
     * expected. It is separate from appComponent.playerConfig, which wraps the app-level
     * PlayerConfig, and several bindings take both.
     */
    public final ProviderWrapper playerConfigProvider;
    public final Provider2 twoDependencyProvider4;
    /**
     * Backs session(), which casts its value to SourceRegistry. It is built by
     * FourDependencyFactory with selector 2 and is also handed to twoDependencyProvider1,
     * eightDependencyProvider3 and sessionProvider.
     */
    public final Provider2 sourceRegistryProvider;
    public final Provider2 twoDependencyProvider1;
    public final Provider2 twoDependencyProvider11;
    public final Provider2 nineDependencyProvider0;
    public final Provider2 baseProvider7;
    public final Provider2 sixDependencyProvider5;
    public final Provider2 singleDependencyProvider10;
    public final Provider2 singleDependencyProvider9;
    public final Provider2 nineDependencyProvider1;
    public final Provider2 threeDependencyProvider14;
    public final Provider2 fourDependencyProvider8;
    public final Provider2 threeDependencyProvider1;
    public final Provider2 twoDependencyProvider16;
    public final Provider2 threeDependencyProvider3;
    public final Provider2 sevenDependencyProvider1;
    public final Provider2 sixDependencyProvider9;
    public final Provider2 stateDefaultsProvider;
    public final Provider2 singleDependencyProvider25;
    public final Provider2 sevenDependencyProvider;
    public final Provider2 threeDependencyProvider16;
    public final Provider2 twoDependencyProvider7;
    public final Provider2 fiveDependencyProvider1;
    public final Provider2 featureProvider0;
    public final Provider2 singleDependencyProvider29;
    public final Provider2 twentyDependencyProvider;
    public final Provider2 handlerProvider;
    public final Provider2 fourDependencyProvider13;
    public final Provider2 threeDependencyProvider0;
    public final Provider2 wiringProvider1;
    public final Provider2 fourDependencyProvider14;
    public final Provider2 serviceProvider;
    public final Provider2 twoDependencyProvider27;
    public final Provider2 fiveDependencyProvider10;
    public final Provider2 sixDependencyProvider8;
    public final Provider2 eightDependencyProvider1;
    public final Provider2 threeDependencyProvider13;
    public final Provider2 twoDependencyProvider17;
    public final Provider2 singleDependencyProvider8;
    public final Provider2 fourDependencyProvider9;
    public final Provider2 sixDependencyProvider0;
    public final Provider2 sixDependencyProvider4;
    public final Provider2 eightDependencyProvider3;
    public final Provider2 twoDependencyProvider20;
    public final Provider2 threeDependencyProvider26;
    public final Provider2 sixDependencyProvider2;
    public final Provider2 threeDependencyProvider11;
    public final Provider2 fiveDependencyProvider9;
    public final Provider2 threeDependencyProvider4;
    public final Provider2 sevenDependencyProvider0;
    public final Provider2 threeDependencyProvider10;
    public final Provider2 wiringProvider9;
    public final Provider2 twoDependencyProvider25;
    public final Provider2 twoDependencyProvider24;
    public final Provider2 seventeenDependencyProvider;
    public final Provider2 nineDependencyProvider2;
    public final Provider2 threeDependencyProvider6;
    /**
     * Backs world(), which casts its value to DefaultPlayer. DefaultPlayerFactory receives 27
     * providers for it, so every one of them must be assigned before this field.
     */
    public final Provider2 sessionProvider;
    public final Provider2 secondaryHandlerProvider;
    public final Provider2 fourDependencyProvider10;
    public final Provider2 nineDependencyProvider;
    public final Provider2 singleDependencyProvider20;
    public final Provider2 threeDependencyProvider21;
    public final Provider2 extensionDefaultsProvider;
    public final Provider2 extensionProvider;
    public final Provider2 fiveDependencyProvider4;
    public final Provider2 sharedPlayerBindingProvider;
    public final Provider2 singleDependencyProvider4;

    /**
     * Each factory receives provider references, not values. If a field were passed before its own
     * assignment, the factory would receive null, so new bindings must be added after all of their
     * inputs. Locals such as instanceBoundProvider1 or baseProvider0 are not stored anywhere else:
     * they are reachable only through the providers that captured them.
     */
    public PlayerComponent2(AppComponent appComponent, PlayerConfigHolder playerConfigHolder) {
        this.appComponent = appComponent;
        // Must come first, because instanceBoundProvider1, sourceRegistryProvider and
        // sessionProvider all take this wrapper.
        this.playerConfigProvider = ProviderWrapper.of(playerConfigHolder);
        // Combines the app-level config with the per-player holder. It is built with selector 1,
        // so it is a different binding from the parent's instanceBoundProvider2, which uses the
        // same factory class with selector 2.
        Provider2 instanceBoundProvider1 = Providers.cached(
                new InstanceBoundFactory(appComponent.playerConfig, this.playerConfigProvider, 1));
        // Nearly every player binding takes twoDependencyProvider4, including both roots. That
        // makes this pair of inputs (the parent's twoDependencyProvider5 and
        // instanceBoundProvider1) the base of the per-player graph.
        this.twoDependencyProvider4 = Providers.cached(
                new TwoDependencyFactory(appComponent.twoDependencyProvider5, instanceBoundProvider1, 4));
        this.sourceRegistryProvider = Providers.cached(new FourDependencyFactory(appComponent.baseProvider4,
                this.twoDependencyProvider4, this.playerConfigProvider, appComponent.playerConfig, 2));
        // Takes sourceRegistryProvider as an input. Every binding that takes
        // twoDependencyProvider1 therefore depends, through it, on the same registry that
        // session() returns.
        this.twoDependencyProvider1 = Providers.cached(
                new TwoDependencyFactory(this.twoDependencyProvider4, this.sourceRegistryProvider, 1));
        this.twoDependencyProvider11 = Providers.cached(
                new TwoDependencyFactory(appComponent.twoDependencyProvider5, this.twoDependencyProvider1, 11));
        Provider2 singleDependencyProvider19 = Providers.cached(
                new SingleDependencyFactory(this.twoDependencyProvider1, 19));
        // Mixes player and parent providers. The local singleDependencyProvider19 built just above
        // is reachable only through this binding, which in turn is passed to
        // eightDependencyProvider3 and sessionProvider.
        this.nineDependencyProvider0 = Providers.cached(new NineDependencyFactory(appComponent.baseProvider4,
                appComponent.playerConfig, this.twoDependencyProvider1, appComponent.threeDependencyProvider20,
                this.twoDependencyProvider11, appComponent.singleDependencyProvider18, singleDependencyProvider19,
                appComponent.loaderProvider1, appComponent.singleDependencyProvider22, 0));
        // Depends only on the parent's singleDependencyProvider27, yet it is one of the most
        // widely passed player providers. For that reason it is created before the first binding
        // that needs it.
        this.baseProvider7 = Providers.cached(new BaseFactory(appComponent.singleDependencyProvider27, 7));
        this.sixDependencyProvider5 = Providers.cached(new SixDependencyFactory(this.twoDependencyProvider4,
                appComponent.loaderProvider1, appComponent.sharedAppBindingProvider, this.baseProvider7,
                appComponent.playerConfig, this.twoDependencyProvider1, 5));
        // Local base binding over twoDependencyProvider1. Its only consumer is
        // singleDependencyProvider10 on the next line.
        Provider2 baseProvider0 = Providers.cached(new BaseFactory(this.twoDependencyProvider1, 0));
        this.singleDependencyProvider10 = Providers.cached(new SingleDependencyFactory(baseProvider0, 10));
        this.singleDependencyProvider9 = Providers.cached(
                new SingleDependencyFactory(appComponent.loaderProvider1, 9));
        // Takes sixDependencyProvider5, singleDependencyProvider10 and singleDependencyProvider9,
        // which is why those three are assigned just before it. It then feeds
        // threeDependencyProvider1, twoDependencyProvider16, singleDependencyProvider29,
        // sevenDependencyProvider0, twentyDependencyProvider, secondaryHandlerProvider and
        // extensionProvider.
        this.nineDependencyProvider1 = Providers.cached(new NineDependencyFactory(this.baseProvider7,
                this.twoDependencyProvider4, appComponent.baseProvider4, appComponent.twoDependencyProvider0,
                appComponent.loaderProvider1, this.sixDependencyProvider5, this.singleDependencyProvider10,
                this.singleDependencyProvider9, this.twoDependencyProvider1, 1));
        this.threeDependencyProvider14 = Providers.cached(new ThreeDependencyFactory(this.twoDependencyProvider4,
                this.twoDependencyProvider1, appComponent.loaderProvider1, 14));
        this.fourDependencyProvider8 = Providers.cached(new FourDependencyFactory(this.baseProvider7,
                this.twoDependencyProvider4, appComponent.playerConfig, appComponent.baseProvider4, 8));
        this.threeDependencyProvider1 = Providers.cached(new ThreeDependencyFactory(this.twoDependencyProvider4,
                this.twoDependencyProvider1, this.nineDependencyProvider1, 1));
        Provider2 singleDependencyProvider11 = Providers.cached(
                new SingleDependencyFactory(this.twoDependencyProvider4, 11));
        // Local binding that is consumed only by twoDependencyProvider16. It needs
        // threeDependencyProvider1 and singleDependencyProvider11, so it follows both.
        Provider2 eightDependencyProvider0 = Providers.cached(new EightDependencyFactory(this.baseProvider7,
                this.twoDependencyProvider4, appComponent.baseProvider4, appComponent.twoDependencyProvider0,
                appComponent.loaderProvider1, this.twoDependencyProvider1, this.threeDependencyProvider1,
                singleDependencyProvider11, 0));
        this.twoDependencyProvider16 = Providers.cached(
                new TwoDependencyFactory(eightDependencyProvider0, this.nineDependencyProvider1, 16));
        this.threeDependencyProvider3 = Providers.cached(new ThreeDependencyFactory(this.twoDependencyProvider4,
                appComponent.baseProvider4, appComponent.loaderProvider1, 3));
        this.sevenDependencyProvider1 = Providers.cached(new SevenDependencyFactory(appComponent.baseProvider4,
                appComponent.baseProvider9, this.twoDependencyProvider1, appComponent.twoDependencyProvider0,
                appComponent.loaderProvider1, appComponent.threeDependencyProvider20, appComponent.platformProvider1,
                1));
        this.sixDependencyProvider9 = Providers.cached(new SixDependencyFactory(appComponent.baseProvider4,
                this.twoDependencyProvider1, appComponent.twoDependencyProvider0, appComponent.loaderProvider1,
                appComponent.threeDependencyProvider20, appComponent.platformProvider1, 9));
        // Wraps the shared StateDefaults.INSTANCE directly rather than a factory.
        // threeDependencyProvider19, sevenDependencyProvider, twoDependencyProvider9 and
        // nineDependencyProvider all take it.
        this.stateDefaultsProvider = Providers.cached(StateDefaults.INSTANCE);
        // First link of a chain: CoreFactory with selector 1 on the app config, then
        // singleDependencyProvider17, then singleDependencyProvider25. Only the last link is kept
        // as a field, and threeDependencyProvider19 and nineDependencyProvider reuse it.
        Provider2 coreProvider1 = Providers.cached(new CoreFactory(appComponent.playerConfig, 1));
        Provider2 singleDependencyProvider17 = Providers.cached(new SingleDependencyFactory(coreProvider1, 17));
        this.singleDependencyProvider25 = Providers.cached(
                new SingleDependencyFactory(singleDependencyProvider17, 25));
        Provider2 threeDependencyProvider19 = Providers.cached(new ThreeDependencyFactory(this.baseProvider7,
                this.singleDependencyProvider25, this.stateDefaultsProvider, 19));
        // Receives this component itself rather than a provider, which lets
        // sevenDependencyProvider reach back into the player graph. Fields assigned after this
        // statement still hold null until the constructor returns.
        ComponentProvider componentProvider = new ComponentProvider(this, 0);
        // Unlike most factory calls here, this one has no trailing selector, only its seven
        // inputs. threeDependencyProvider16 takes the result next.
        this.sevenDependencyProvider = Providers.cached(new SevenDependencyFactory(appComponent.baseProvider4,
                appComponent.playerConfig, appComponent.platformExportedProvider, this.stateDefaultsProvider,
                threeDependencyProvider19, componentProvider, appComponent.featureProvider1));
        this.threeDependencyProvider16 = Providers.cached(new ThreeDependencyFactory(this.baseProvider7,
                this.twoDependencyProvider4, this.sevenDependencyProvider, 16));
        this.twoDependencyProvider7 = Providers.cached(
                new TwoDependencyFactory(appComponent.wiringProvider7, appComponent.sharedAppBindingProvider, 7));
        Provider2 fiveDependencyProvider0 = Providers.cached(new FiveDependencyFactory(this.baseProvider7,
                appComponent.loaderProvider1, appComponent.baseProvider4, this.twoDependencyProvider1,
                this.singleDependencyProvider9, 0));
        this.fiveDependencyProvider1 = Providers.cached(new FiveDependencyFactory(this.twoDependencyProvider1,
                appComponent.twoDependencyProvider13, appComponent.loaderProvider1, fiveDependencyProvider0,
                appComponent.singleDependencyProvider1, 1));
        this.featureProvider0 = Providers.cached(new FeatureFactory(appComponent.playerConfig,
                appComponent.twoDependencyProvider5, appComponent.singleDependencyProvider1,
                this.twoDependencyProvider1, appComponent.featureDefaultsProvider, 0));
        this.singleDependencyProvider29 = Providers.cached(
                new SingleDependencyFactory(this.nineDependencyProvider1, 29));
        Provider2 fiveDependencyProvider2 = Providers.cached(new FiveDependencyFactory(appComponent.baseProvider4,
                this.twoDependencyProvider1, appComponent.twoDependencyProvider3,
                appComponent.threeDependencyProvider7, appComponent.singleDependencyProvider3, 2));
        // Aggregates twenty providers, so each of them must already be assigned. The local
        // fiveDependencyProvider2 is built just before for this reason. nineDependencyProvider2
        // and sessionProvider both take the result.
        this.twentyDependencyProvider = Providers.cached(new TwentyDependencyFactory(this.twoDependencyProvider4,
                appComponent.baseProvider4, appComponent.twoDependencyProvider0, this.nineDependencyProvider1,
                this.threeDependencyProvider14, this.fourDependencyProvider8, this.twoDependencyProvider16,
                this.threeDependencyProvider3, this.sevenDependencyProvider1, this.sixDependencyProvider9,
                this.sevenDependencyProvider, this.threeDependencyProvider16, this.twoDependencyProvider7,
                this.fiveDependencyProvider1, this.featureProvider0, this.singleDependencyProvider29,
                fiveDependencyProvider2, appComponent.threeDependencyProvider7,
                appComponent.threeDependencyProvider20, appComponent.loaderProvider1));
        // Same HandlerFactory class as secondaryHandlerProvider, but with a different list of
        // eight inputs and no selector, so the two are separate bindings. This one is passed to
        // sessionProvider. It also takes the parent's streamingConfigProvider.
        this.handlerProvider = Providers.cached(new HandlerFactory(this.baseProvider7, this.twoDependencyProvider4,
                appComponent.baseProvider4, appComponent.streamingConfigProvider,
                appComponent.twoDependencyProvider0, appComponent.coreProvider,
                appComponent.singleDependencyProvider2, appComponent.sharedAppBindingProvider));
        this.fourDependencyProvider13 = Providers.cached(new FourDependencyFactory(this.twoDependencyProvider4,
                appComponent.loaderProvider1, appComponent.baseProvider4, this.twoDependencyProvider1, 13));
        this.threeDependencyProvider0 = Providers.cached(new ThreeDependencyFactory(this.twoDependencyProvider4,
                appComponent.baseProvider4, appComponent.loaderProvider1, 0));
        this.wiringProvider1 = Providers.cached(new WiringFactory(appComponent.sharedBindingProvider,
                this.baseProvider7, appComponent.baseProvider4, 1));
        // Built before serviceProvider and fiveDependencyProvider10, which both take it. It is
        // also a direct input of sixDependencyProvider8 and seventeenDependencyProvider.
        this.fourDependencyProvider14 = Providers.cached(new FourDependencyFactory(
                appComponent.instanceBoundProvider2, this.twoDependencyProvider1,
                appComponent.twoDependencyProvider5, this.baseProvider7, 14));
        // Player-level service binding, distinct from appComponent.serviceProvider. It needs
        // wiringProvider1 and fourDependencyProvider14 from just above. eightDependencyProvider1,
        // eightDependencyProvider3, nineDependencyProvider2 and sessionProvider all receive it.
        this.serviceProvider = Providers.cached(new ServiceFactory(appComponent.playerConfig,
                appComponent.sharedBindingProvider, this.twoDependencyProvider1,
                appComponent.instanceBoundProvider2, this.wiringProvider1, this.fourDependencyProvider14));
        this.twoDependencyProvider27 = Providers.cached(
                new TwoDependencyFactory(appComponent.baseProvider4, this.fourDependencyProvider13, 27));
        // Local binding whose only consumer is fiveDependencyProvider10. It takes
        // twoDependencyProvider27, which is why that field is assigned first.
        Provider2 twoDependencyProvider26 = Providers.cached(
                new TwoDependencyFactory(this.fourDependencyProvider14, this.twoDependencyProvider27, 26));
        this.fiveDependencyProvider10 = Providers.cached(new FiveDependencyFactory(
                appComponent.instanceBoundProvider2, twoDependencyProvider26, appComponent.baseProvider5,
                appComponent.baseProvider4, appComponent.platformProvider1, 10));
        // Hub for the later bindings: eightDependencyProvider1, threeDependencyProvider13,
        // singleDependencyProvider8, threeDependencyProvider10, wiringProvider9,
        // twoDependencyProvider24/25, seventeenDependencyProvider, threeDependencyProvider6 and
        // wiringProvider5 all take it.
        this.sixDependencyProvider8 = Providers.cached(new SixDependencyFactory(appComponent.instanceBoundProvider2,
                appComponent.platformProvider1, appComponent.baseProvider4, this.twoDependencyProvider1,
                this.fiveDependencyProvider10, this.fourDependencyProvider14, 8));
        this.eightDependencyProvider1 = Providers.cached(new EightDependencyFactory(this.twoDependencyProvider4,
                this.twoDependencyProvider1, this.serviceProvider, appComponent.instanceBoundProvider2,
                this.sixDependencyProvider8, appComponent.platformProvider1, appComponent.baseProvider4,
                appComponent.twoDependencyProvider0, 1));
        this.threeDependencyProvider13 = Providers.cached(new ThreeDependencyFactory(this.sixDependencyProvider8,
                appComponent.baseProvider4, appComponent.twoDependencyProvider0, 13));
        this.twoDependencyProvider17 = Providers.cached(
                new TwoDependencyFactory(this.eightDependencyProvider1, this.threeDependencyProvider13, 17));
        this.singleDependencyProvider8 = Providers.cached(
                new SingleDependencyFactory(this.sixDependencyProvider8, 8));
        this.fourDependencyProvider9 = Providers.cached(new FourDependencyFactory(this.baseProvider7,
                this.twoDependencyProvider4, this.threeDependencyProvider14, this.singleDependencyProvider8, 9));
        this.sixDependencyProvider0 = Providers.cached(new SixDependencyFactory(this.baseProvider7,
                this.twoDependencyProvider4, appComponent.baseProvider4, this.twoDependencyProvider16,
                this.twoDependencyProvider17, this.fourDependencyProvider9, 0));
        this.sixDependencyProvider4 = Providers.cached(new SixDependencyFactory(this.baseProvider7,
                this.twoDependencyProvider4, appComponent.baseProvider4, this.twoDependencyProvider1,
                appComponent.loaderProvider1, this.fourDependencyProvider9, 4));
        // Needs nineDependencyProvider0, serviceProvider, twoDependencyProvider16 and
        // twoDependencyProvider17, so it must come after all of them. Both nineDependencyProvider2
        // and sessionProvider take the result.
        this.eightDependencyProvider3 = Providers.cached(new EightDependencyFactory(this.twoDependencyProvider4,
                this.sourceRegistryProvider, this.twoDependencyProvider1, appComponent.baseProvider4,
                this.nineDependencyProvider0, this.serviceProvider, this.twoDependencyProvider16,
                this.twoDependencyProvider17, 3));
        this.twoDependencyProvider20 = Providers.cached(
                new TwoDependencyFactory(this.twoDependencyProvider1, appComponent.baseProvider1, 20));
        this.threeDependencyProvider26 = Providers.cached(new ThreeDependencyFactory(this.baseProvider7,
                this.twoDependencyProvider4, appComponent.subtitleDefaultsProvider, 26));
        this.sixDependencyProvider2 = Providers.cached(new SixDependencyFactory(this.baseProvider7,
                this.twoDependencyProvider4, appComponent.baseProvider4, this.twoDependencyProvider1,
                appComponent.loaderProvider1, appComponent.wiringProvider7, 2));
        this.threeDependencyProvider11 = Providers.cached(new ThreeDependencyFactory(this.twoDependencyProvider4,
                this.twoDependencyProvider1, appComponent.loaderProvider1, 11));
        this.fiveDependencyProvider9 = Providers.cached(new FiveDependencyFactory(this.baseProvider7,
                this.twoDependencyProvider4, this.twoDependencyProvider1, appComponent.baseProvider4,
                appComponent.loaderProvider1, 9));
        this.threeDependencyProvider4 = Providers.cached(new ThreeDependencyFactory(this.twoDependencyProvider4,
                this.baseProvider7, this.threeDependencyProvider3, 4));
        // Selector 0 separates this binding from instanceBoundProvider1, which uses the same
        // factory class with selector 1. Its only consumer is sevenDependencyProvider0.
        Provider2 instanceBoundProvider0 = Providers.cached(
                new InstanceBoundFactory(this.threeDependencyProvider1, appComponent.playerConfig, 0));
        this.sevenDependencyProvider0 = Providers.cached(new SevenDependencyFactory(this.twoDependencyProvider4,
                this.twoDependencyProvider1, this.baseProvider7, this.threeDependencyProvider1,
                this.sixDependencyProvider5, this.nineDependencyProvider1, instanceBoundProvider0, 0));
        this.threeDependencyProvider10 = Providers.cached(new ThreeDependencyFactory(this.sixDependencyProvider8,
                appComponent.baseProvider4, this.twoDependencyProvider1, 10));
        this.wiringProvider9 = Providers.cached(new WiringFactory(this.sixDependencyProvider8,
                appComponent.baseProvider4, this.twoDependencyProvider1, 9));
        // Takes exactly the same two inputs as twoDependencyProvider24 on the next statement; only
        // the selector differs (25 versus 24). The factory class therefore yields two distinct
        // bindings from identical dependencies, and seventeenDependencyProvider takes both.
        this.twoDependencyProvider25 = Providers.cached(
                new TwoDependencyFactory(this.twoDependencyProvider4, this.sixDependencyProvider8, 25));
        this.twoDependencyProvider24 = Providers.cached(
                new TwoDependencyFactory(this.twoDependencyProvider4, this.sixDependencyProvider8, 24));
        Provider2 defaultValuesProvider = Providers.cached(DefaultValues.INSTANCE);
        // No trailing selector. Its seventeen inputs include the local defaultValuesProvider
        // created just before, which nothing else receives.
        this.seventeenDependencyProvider = Providers.cached(new SeventeenDependencyFactory(
                this.twoDependencyProvider4, appComponent.instanceBoundProvider2, this.sixDependencyProvider8,
                appComponent.baseProvider4, appComponent.twoDependencyProvider0, this.threeDependencyProvider13,
                this.singleDependencyProvider8, this.twoDependencyProvider17, this.threeDependencyProvider10,
                this.wiringProvider9, this.twoDependencyProvider25, this.twoDependencyProvider24,
                this.singleDependencyProvider29, defaultValuesProvider, this.twoDependencyProvider27,
                this.fourDependencyProvider14, this.fiveDependencyProvider10));
        // Depends on eightDependencyProvider3, twentyDependencyProvider, serviceProvider and
        // seventeenDependencyProvider, so it can only be built once all four exist.
        // sessionProvider takes it next.
        this.nineDependencyProvider2 = Providers.cached(new NineDependencyFactory(this.twoDependencyProvider4,
                appComponent.baseProvider4, this.twoDependencyProvider1, this.eightDependencyProvider3,
                this.twoDependencyProvider16, this.twentyDependencyProvider, this.serviceProvider,
                this.seventeenDependencyProvider, appComponent.baseProvider5, 2));
        this.threeDependencyProvider6 = Providers.cached(new ThreeDependencyFactory(this.baseProvider7,
                this.twoDependencyProvider4, this.sixDependencyProvider8, 6));
        Provider2 wiringProvider5 = Providers.cached(new WiringFactory(this.baseProvider7,
                this.twoDependencyProvider4, this.sixDependencyProvider8, 5));
        // Its inputs are the providers assigned before this point plus the local wiringProvider5.
        // Providers assigned later in the constructor are not among them.
        this.sessionProvider = Providers.cached(new DefaultPlayerFactory(this.playerConfigProvider,
                this.twoDependencyProvider4, appComponent.baseProvider4, this.sourceRegistryProvider,
                this.twoDependencyProvider1, this.nineDependencyProvider0, this.twentyDependencyProvider,
                this.handlerProvider, this.fourDependencyProvider13, this.threeDependencyProvider0,
                this.sixDependencyProvider0, this.sixDependencyProvider4, this.eightDependencyProvider3,
                this.twoDependencyProvider20, this.threeDependencyProvider26, this.sixDependencyProvider2,
                this.threeDependencyProvider11, this.fiveDependencyProvider9, this.threeDependencyProvider4,
                this.fourDependencyProvider9, this.sevenDependencyProvider0, appComponent.twoDependencyProvider22,
                this.serviceProvider, this.seventeenDependencyProvider, this.nineDependencyProvider2,
                this.threeDependencyProvider6, wiringProvider5));
        // Its only consumer in this component is fiveDependencyProvider4. The argument list starts
        // with the parent's baseProvider4, a different first input from handlerProvider.
        this.secondaryHandlerProvider = Providers.cached(new HandlerFactory(appComponent.baseProvider4,
                this.nineDependencyProvider1, this.threeDependencyProvider14, this.twoDependencyProvider4,
                this.baseProvider7, this.twoDependencyProvider16, appComponent.platformProvider1,
                appComponent.playerConfig));
        this.fourDependencyProvider10 = Providers.cached(new FourDependencyFactory(this.twoDependencyProvider4,
                appComponent.baseProvider4, this.threeDependencyProvider14, this.twoDependencyProvider16, 10));
        // Two-step local chain (twoDependencyProvider9, then twoDependencyProvider10). The chain
        // exists only to feed nineDependencyProvider.
        Provider2 twoDependencyProvider9 = Providers.cached(
                new TwoDependencyFactory(this.stateDefaultsProvider, appComponent.baseProvider4, 9));
        Provider2 twoDependencyProvider10 = Providers.cached(
                new TwoDependencyFactory(twoDependencyProvider9, appComponent.twoDependencyProvider18, 10));
        // NineDependencyFactory is called here without a trailing selector, unlike for
        // nineDependencyProvider0, 1 and 2. It takes fourDependencyProvider10,
        // singleDependencyProvider25 and the state defaults built earlier.
        this.nineDependencyProvider = Providers.cached(new NineDependencyFactory(this.baseProvider7,
                this.nineDependencyProvider1, appComponent.baseProvider4, this.fourDependencyProvider10,
                this.twoDependencyProvider4, this.singleDependencyProvider25, this.stateDefaultsProvider,
                appComponent.playerConfig, twoDependencyProvider10));
        this.singleDependencyProvider20 = Providers.cached(new SingleDependencyFactory(this.baseProvider7, 20));
        this.threeDependencyProvider21 = Providers.cached(new ThreeDependencyFactory(this.baseProvider7,
                appComponent.baseProvider4, this.singleDependencyProvider20, 21));
        // Player variant of ExtensionDefaults. extensionProvider takes both this and the parent's
        // extensionDefaultsProvider, which wraps the APP_BINDING variant.
        this.extensionDefaultsProvider = Providers.cached(ExtensionDefaults.PLAYER_BINDING);
        Provider2 extensionBindingProvider = Providers.cached(
                new ExtensionBinding(this.twoDependencyProvider4, this.baseProvider7, appComponent.playerConfig));
        // Sixteen inputs, including the local extensionBindingProvider and
        // threeDependencyProvider21, so those are built immediately before it.
        this.extensionProvider = Providers.cached(new ExtensionFactory(appComponent.extensionDefaultsProvider,
                this.baseProvider7, this.twoDependencyProvider4, appComponent.baseProvider4,
                appComponent.twoDependencyProvider13, appComponent.playerConfig, appComponent.coreProvider3,
                this.nineDependencyProvider1, this.threeDependencyProvider14, this.twoDependencyProvider16,
                appComponent.platformExportedProvider, this.singleDependencyProvider20,
                this.threeDependencyProvider21, this.extensionDefaultsProvider, extensionBindingProvider,
                appComponent.featureProvider1));
        Provider2 twoDependencyProvider12 = Providers.cached(
                new TwoDependencyFactory(appComponent.threeDependencyProvider22, appComponent.baseProvider4, 12));
        Provider2 fourDependencyProvider11 = Providers.cached(new FourDependencyFactory(this.baseProvider7,
                this.nineDependencyProvider1, appComponent.baseProvider4, twoDependencyProvider12, 11));
        // Joins the secondary handler, nineDependencyProvider, extensionProvider and the local
        // fourDependencyProvider11. All four must be assigned first.
        this.fiveDependencyProvider4 = Providers.cached(new FiveDependencyFactory(appComponent.baseProvider4,
                this.secondaryHandlerProvider, this.nineDependencyProvider, this.extensionProvider,
                fourDependencyProvider11, 4));
        // Player-side shared binding, separate from the parent's sharedAppBindingProvider and
        // sharedBindingProvider.
        this.sharedPlayerBindingProvider = Providers.cached(SharedDefaults.PLAYER_BINDING);
        Provider2 extraDefaultsProvider = Providers.cached(ExtraDefaults.INSTANCE);
        // Built on ExtraDefaults.INSTANCE with selector 4. Nothing else in this constructor takes
        // that instance.
        this.singleDependencyProvider4 = Providers.cached(new SingleDependencyFactory(extraDefaultsProvider, 4));
    }

    /**
     * Builds a new ScopeHolder on each call, tagged 5 and carrying the parent component and this
     * component, in that order.
     */
    @Override
    public final ScopeHolder scope() {
        PlayerComponent2 component = selfComponent;
        AppComponent parent = appComponent;
        return new ScopeHolder(5, parent, component);
    }

    /**
     * Casts whatever sourceRegistryProvider yields. A value of another type would throw
     * ClassCastException here.
     */
    @Override
    public final SourceRegistry session() {
        return (SourceRegistry) sourceRegistryProvider.get();
    }

    /**
     * Reads sessionProvider rather than a field named after the result. The value is cast to
     * DefaultPlayer, and a mismatch would throw ClassCastException.
     */
    @Override
    public final DefaultPlayer world() {
        return (DefaultPlayer) sessionProvider.get();
    }
}
