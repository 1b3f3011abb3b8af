/*
 * Builds an AdminPagingViewModel around the given AdminInterface when ViewModelProvider asks for
 * it; any other requested class throws IllegalArgumentException.
 */
package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.symeza.kdb.network.AdminInterface

import viewmodel.AdminPagingViewModel

class AdminViewModelFactory(
    private val adminApi: AdminInterface) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is also true when the requested class is a supertype of
        // AdminPagingViewModel.
        if (modelClass.isAssignableFrom(AdminPagingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AdminPagingViewModel(adminApi) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
