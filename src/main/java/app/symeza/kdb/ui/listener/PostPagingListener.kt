package app.symeza.kdb.ui.listener

import app.symeza.kdb.network.models.ValueListFilter
import app.symeza.kdb.network.response.GetAllPagesResponseList

/**
 * Listener interface for handling interactions related to paged post loading and filtering.
 *
 * This listener defines callback methods used to notify changes in loading state,
 * pagination progress, and filter selections.
 */
interface PostPagingListener {

    /**
     * The page number may be null, so implementations must handle a missing page value.
     */
    fun onPageLoaded(page: Int?)
    fun onPostsLoaded(response: GetAllPagesResponseList)
    fun onLoadingStarted()
    fun onFilterChanged(value: ValueListFilter)
    fun showTimeOut()
}
