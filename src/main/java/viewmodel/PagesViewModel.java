/*
 * View model of the home tab: pages holds the page whose title the fragment shows, and tags holds
 * the paged tag flow.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import app.symeza.kdb.network.AdminInterface;
import app.symeza.kdb.ui.adapters.TagsPagingSource;

import kotlinx.coroutines.flow.Flow;

public final class PagesViewModel extends ViewModel {
    /** The site's tags, page by page, cached in the view model scope. */
    public final Flow tags;
    public final MutableLiveData pages = new MutableLiveData<>();

    public PagesViewModel(AdminInterface api) {
        // Five tags per page, with no initial key, so loading starts at page 1; the factory makes
        // a new TagsPagingSource each time the list is refreshed.
        tags = CachedPagingDataKt.cachedIn(
                new Pager(new PagingConfig(5), null, () -> new TagsPagingSource(api)).getFlow(),
                ViewModelKt.getViewModelScope(this));
    }
}
