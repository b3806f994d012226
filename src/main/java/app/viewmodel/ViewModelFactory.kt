/*
 * Lifecycle factory that creates every view model through ViewModelInstantiator and ignores the
 * creation extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.instantiation.ViewModelInstantiator
import app.player4.ListScope
import kotlin.reflect.KClass

internal object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T = ViewModelInstantiator.create(ListScope.javaClassOf(modelClass)) as T
}
