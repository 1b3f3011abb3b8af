/*
 * Builds a paged stream of admin results, cached in the view model's coroutine scope so that all
 * collectors share pages until the view model is cleared.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import app.symeza.kdb.network.AdminInterface;

import kotlinx.coroutines.flow.Flow;

import paging.AdminLoader;

public final class AdminPagingViewModel extends ViewModel {
    public final AdminInterface api;

    /**
     * Read only when the pager creates a loader, so a change affects the next paging generation,
     * not the current one.
     */
    public String query = "";
    /**
     * Holds the most recently created loader, replaced on each new generation.
     */
    public AdminLoader loader;

    public final Flow pagingData;
    public final MutableLiveData results = new MutableLiveData<>();

    public AdminPagingViewModel(AdminInterface api) {
        this.api = api;
        // each paging generation gets a new loader for the current query
        pagingData = CachedPagingDataKt.cachedIn(
                new Pager(
                        new PagingConfig(20),
                        null,
                        () -> loader = new AdminLoader(query, api)).getFlow(),
                ViewModelKt.getViewModelScope(this)
        );
    }
}
