/*
 * Feeds the site's tags to Paging: each load fetches one page as a raw body, parses it with Gson
 * and links it to the pages around it.
 */
package app.symeza.kdb.ui.adapters

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.symeza.kdb.network.AdminInterface
import app.symeza.kdb.network.response.Tags
import app.symeza.kdb.network.response.TagsResponse

import com.google.gson.Gson

/** The site's tags, page by page from 1; an empty page ends the list. */
class TagsPagingSource(private val api: AdminInterface) : PagingSource<Int, Tags>() {
    /**
     * null makes a refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Tags>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Tags> {
        val page = params.key ?: 1
        return try {
            // An empty body parses to null, which orEmpty turns into an empty page.
            val response: TagsResponse? = Gson().fromJson(api.getTags(page).string(), TagsPagingSourceCollectionType().type)
            val tags = response?.tags.orEmpty()
            // Page 3 with tags gives previous key 2 and next key 4; an empty page has no next key.
            LoadResult.Page(tags, if (page == 1) null else page - 1, if (tags.isEmpty()) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
