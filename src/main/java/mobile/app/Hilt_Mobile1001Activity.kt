/*
 * Builds the activity's view models by hand and sets its injected fields from the application's
 * lazy bindings. A lazy component maps each view model class to a Provider that constructs it from
 * those bindings, merged with the subscription providers, and carries the movie-detail assisted
 * factory. The framework reaches it through generatedComponent(), asks ActivityComponent for the
 * keys and a ViewModelScope, and every scope hands back the same provider map. The field setter is
 * registered at construction, so it has run by the time the subclass continues after
 * super.onCreate.
 */
package mobile.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.event.AppViewModel
import app.moviedetail.MovieDetailAssistedFactory
import app.moviedetail.movieDetailAssistedFactory
import app.ui.wrappers.FactoryProvider
import guide.GuideViewModel
import search.SearchViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import app.data.ConfigHolder
import app.data.ContentTokenProvider
import app.data.OsnActivationRepository
import app.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import login.LoginViewModel
import app.signup.SignUpViewModel
import profile.ProfileViewModel

/**
 * What Hilt's processor would generate for Mobile1001Activity: the @Inject fields are filled when
 * the activity gets its context, inside super.onCreate, and view models come from Hilt's factory,
 * both for the activity (its default factory) and for hiltViewModel() in navigation destinations.
 * The activity component lists the view models it makes; any other is made by the activity's own
 * default factory.
 */
abstract class Hilt_Mobile1001Activity : ComponentActivity(), GeneratedComponentManager<Any> {
    /**
     * Built on first access, so the application's lazy bindings are read only once the activity is
     * attached to its application; with the map's plus, an entry from SubscriptionProviders would
     * replace one of the same class listed here.
     */
    private val component by lazy {
        val app = application as Hilt_Mobile1001Application
        // Each Provider builds a new view model every time it is called; the ViewModelStore, not
        // the provider, keeps one instance per key.
        ActivityComponent(mapOf<Class<*>, Provider<ViewModel>>(AppViewModel::class.java to Provider {
            // ContentTokenProvider and OsnActivationRepository are made afresh on each call, while
            // the other arguments are the application's lazy singletons, shared by every view
            // model that takes them.
            AppViewModel(app.configRepositoryBinding, app.appConfigRepositoryBinding, app.applicationObserverBinding, app.userRepositoryBinding,
                app.authRepositoryBinding, ContentTokenProvider(app.authRepositoryBinding, 1), OsnActivationRepository(app.credentialsStoreBinding), app.assetRepositoryBinding)
        }, GuideViewModel::class.java to Provider { GuideViewModel() },
            SearchViewModel::class.java to Provider { SearchViewModel(app.assetRepositoryBinding, app.configRepositoryBinding) },
            LoginViewModel::class.java to Provider { LoginViewModel(app.authRepositoryBinding) },
            SignUpViewModel::class.java to Provider { SignUpViewModel(app.authRepositoryBinding) },
            ProfileViewModel::class.java to Provider { ProfileViewModel(app.authRepositoryBinding) },
            signup.SignupViewModel::class.java to Provider { signup.SignupViewModel(app.authRepositoryBinding) },
            SettingsViewModel::class.java to Provider {
                // SavedStateHandle() here is a new, empty handle, not the one ViewModelScope
                // stores; the auth repository binding fills four of the parameters directly and a
                // fifth through ContentTokenProvider.
                SettingsViewModel(
                    SavedStateHandle(),
                    app.authRepositoryBinding,
                    app.authRepositoryBinding,
                    app.authRepositoryBinding,
                    ContentTokenProvider(app.authRepositoryBinding, 1),
                    Dispatchers.IO,
                    app.appInfoBinding,
                    app.localUserAuthBinding,
                    app.authRepositoryBinding,
                    ConfigHolder(app.configRepositoryBinding),
                )
            }) + SubscriptionProviders.of(app), movieDetailAssistedFactory(app))
    }

    /**
     * Registered in the constructor so the listener is already in place when ComponentActivity
     * announces that its context is available during onCreate.
     */
    init {
        addOnContextAvailableListener { inject() }
    }

    /**
     * The cast to Mobile1001Activity throws ClassCastException if any other subclass extends this
     * class.
     */
    private fun inject() {
        val app = application as Hilt_Mobile1001Application
        val activity = this as Mobile1001Activity
        activity.deviceType = app.deviceTypeBinding
        activity.appInfo = app.appInfoBinding
    }

    /**
     * Hilt's runtime finds the activity's component through this call, so the first such call is
     * what creates the lazy component.
     */
    override fun generatedComponent(): Any = component

    /**
     * getActivityFactory reads the component through generatedComponent(), so asking for this
     * factory also builds the lazy component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * One object serves as the activity's component and as each entry point Hilt looks up on it;
     * FactoryProvider gives callers the movie-detail factory.
     */
    private class ActivityComponent(
        private val providers: Map<Class<*>, Provider<ViewModel>>,
        private val movieDetailFactory: MovieDetailAssistedFactory,
    ) : GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FactoryProvider {
        override fun movieDetailAssistedFactory() = movieDetailFactory

        // With AppViewModel and SearchViewModel as keys this yields {AppViewModel=true,
        // SearchViewModel=true}; Hilt's factory checks a requested class against these keys.
        override fun getViewModelKeys(): Map<Class<*>, Boolean> = providers.mapValues { true }

        // A new ViewModelScope on each call, but all of them share this one provider map.
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = ViewModelScope(providers)

        // viewModelKeys and viewModelComponentBuilder are Kotlin reads of the two getters above,
        // so each call here makes a fresh builder.
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder)
    }

    /**
     * Builder, built component and entry point in one object, which is why build() can return
     * itself.
     */
    private class ViewModelScope(
        private val providers: Map<Class<*>, Provider<ViewModel>>,
    ) : ViewModelComponentBuilder, ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * Holds the handle last passed to savedStateHandle(); each call replaces it.
         */
        var savedStateHandle: SavedStateHandle? = null

        override fun savedStateHandle(handle: SavedStateHandle) = apply { savedStateHandle = handle }

        /**
         * The lifecycle is not kept; returning this lets the builder chain go on.
         */
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this

        override fun build(): ViewModelComponent = this

        /**
         * The same map for every scope, so which provider builds a view model does not depend on
         * the handle that was set.
         */
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = providers

        /**
         * None of the listed view models takes assisted arguments, so the assisted map stays
         * empty.
         */
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }
}
