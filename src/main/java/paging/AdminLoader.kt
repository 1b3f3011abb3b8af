/*
 * Paging source of search results: each load fetches one page of posts for the query and links it
 * to the pages around it.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.symeza.kdb.network.AdminInterface
import app.symeza.kdb.network.response.GetAllPostResponse

/** The site's posts that match [query], page by page from 1; an empty page ends the list. */
class AdminLoader(private val query: String, private val api: AdminInterface) : PagingSource<Int, GetAllPostResponse>() {
    /**
     * null makes a refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, GetAllPostResponse>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GetAllPostResponse> {
        val page = params.key ?: 1
        return try {
            val posts = api.searchPosts(query, page)
            // Page 1 has no previous key, and an empty result ends the list, so a search with no
            // hits gives one empty page.
            LoadResult.Page(posts, if (page == 1) null else page - 1, if (posts.isEmpty()) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
