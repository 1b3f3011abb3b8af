/*
 * Robolectric tests of the data layer. They page posts through AdminPagingViewModel against
 * SiteServer, publish attributes through AttributeViewModel, check the database singleton and its
 * bookmark DAO, and parse served JSON with the app's Gson TypeToken subclasses. Tests that start
 * SiteServer on port 8089 rely on stopSite to stop it after each test.
 */
package app.symeza.kdb

import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import app.symeza.kdb.base.Bookmark
import app.symeza.kdb.network.AdminInterface
import app.symeza.kdb.network.models.AttributeValues
import app.symeza.kdb.network.response.Categories
import app.symeza.kdb.network.response.GetAllPagesResponseList
import app.symeza.kdb.network.response.GetAllPostResponse
import app.symeza.kdb.network.response.Tags
import app.symeza.kdb.ui.adapters.*
import app.symeza.kdb.ui.fragments.*
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import common.AdminViewModelFactory
import common.DatabaseProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.SiteServer
import viewmodel.AdminPagingViewModel
import viewmodel.AttributeViewModel
import java.net.URL
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DataTest {
    @After
    fun stopSite() = SiteServer.stop()

    @Suppress("UNCHECKED_CAST")
    @Test
    fun searchPagesPostsForTheQuery() {
        SiteServer.start()
        val model = AdminViewModelFactory(AdminInterface.create("http://127.0.0.1:8089/")).create(AdminPagingViewModel::class.java)
        model.query = "news"
        // The presenter ignores change events. It only collects pages, so that snapshot() can list
        // the loaded items.
        val presenter = object : PagingDataPresenter<GetAllPostResponse>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<GetAllPostResponse>) {}
        }
        // collectLatest drops collection of an older PagingData as soon as an invalidation emits a
        // new one.
        model.viewModelScope.launch { model.pagingData.collectLatest { presenter.collectFrom(it as androidx.paging.PagingData<GetAllPostResponse>) } }
        val titles = { App.settle(); presenter.snapshot().items.map { it.title } }
        // SiteServer serves two matching posts a page, so the first load holds only the first two
        // titles.
        assertEquals(listOf("Spring news", "Summer news"), titles())
        // Reading the last loaded index gives Paging an access hint, and that makes it append page
        // 2.
        presenter[1]
        assertEquals(listOf("Spring news", "Summer news", "Autumn news", "Winter news"), titles())
        model.query = "concert"
        // Setting query alone does not reload; invalidating the loader starts a new refresh with
        // the new search.
        model.loader.invalidate()
        assertEquals(listOf("Concert tonight"), titles())
        SiteServer.stop()
        // With the server stopped, the refresh request fails, and the test expects an Error
        // refresh state.
        model.loader.invalidate()
        App.settle()
        assertTrue(presenter.loadStateFlow.value!!.refresh is LoadState.Error)
    }

    @Test
    fun attributesArePublished() {
        val model = AttributeViewModel()
        val values = AttributeValues()
        model.setAttributeValues(values)
        App.settle(1)
        assertSame(values, model.attributes.value)
    }

    @Test
    fun databaseIsCreatedOnceAndKeepsBookmarks() {
        val context = RuntimeEnvironment.getApplication()
        val database = DatabaseProvider().getDatabase(context)
        // A second DatabaseProvider returns the same instance, so every provider shares one
        // database.
        assertSame(database, DatabaseProvider().getDatabase(context))
        // The DAO calls run on a worker thread because Room, by default, rejects queries on the
        // main thread.
        val json = Executors.newSingleThreadExecutor().submit<String> {
            database.bookmarkDao().save(Bookmark().apply { id = 4; json = """{"id":4,"title":"Concert tonight"}""" })
            database.bookmarkDao().find(4).json
        }.get()
        assertEquals("Concert tonight", Gson().fromJson(json, GetAllPostResponse::class.java).title)
    }

    @Test
    fun typeTokensParseServedJson() {
        SiteServer.start()
        fun served(path: String) = URL("http://127.0.0.1:8089/$path").readText()
        fun <T> parse(json: String, token: TypeToken<T>): T = Gson().fromJson(json, token.type)
        // tags keeps only the array inside the tags object, which is the shape the collection
        // tokens below expect. TagsPagingSourceCollectionType parses the whole object instead.
        val tags = JsonParser.parseString(served("tags")).asJsonObject["tags"].toString()
        val post = JsonParser.parseString(served("posts?search=concert")).asJsonArray[0].toString()
        // Only the first three tags come back, because SiteServer serves three tags a page and
        // page 1 is the default.
        assertEquals(listOf("News", "Events", "Sports"), parse(served("tags"), TagsPagingSourceCollectionType())!!.tags!!.map { it.name })
        for (token in listOf(PostPagingSourceCollectionType(), BookmarkPagingSourceCollectionType()))
            assertEquals("Concert tonight", parse(post, token)!!.title)
        for (token in listOf(PageListComposeFragmentCollectionType(), PageListFragmentCollectionType()))
            assertEquals("About us", parse<Collection<GetAllPagesResponseList?>?>(served("pages"), token)!!.last()!!.title)
        for (token in listOf(PostCategoryComposeFragmentCollectionType(), PostCategoryFragmentCollectionType()))
            assertEquals("Local", parse<Collection<Categories?>?>(served("categories"), token)!!.last()!!.name)
        for (token in listOf(PostFilterTagFragmentCollectionType(), PostTagsComposeFragmentCollectionType(), PostTagsFragmentCollectionType()))
            assertEquals("Sports", parse<Collection<Tags?>?>(tags, token)!!.last()!!.name)
    }
}
