package util

import app.di.AppComponent
import app.di.FactoryProvider
import dagger.internal.DoubleCheck
import javax.inject.Provider

/** The component's scoped bindings: one FactoryProvider per binding id, built once. */
object HashUtil {
    @JvmStatic
    fun indexedProvider(component: AppComponent, id: Int): Provider<*> = DoubleCheck.provider(FactoryProvider(component, id, 1))
}
