/*
 * Retrofit description of the site's API; create builds a client whose Gson converter turns JSON
 * bodies into the response classes.
 */
package app.symeza.kdb.network

import app.symeza.kdb.network.response.GetAllPagesResponseList
import app.symeza.kdb.network.response.GetAllPostResponse
import app.symeza.kdb.network.response.settingsResponse.SettingsResponse

import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** The site's HTTP API. */
interface AdminInterface {
    /**
     * The paths are relative, so they resolve against the base URL given to create.
     */
    @GET("settings")
    suspend fun getSettings(): SettingsResponse

    @GET("pages")
    suspend fun getAllPages(): List<GetAllPagesResponseList>

    /** One page of tags, as a raw body that TagsPagingSource parses. */
    @GET("tags")
    suspend fun getTags(@Query("page") page: Int): ResponseBody

    /**
     * Both values go as query parameters, for example posts?search=cat&page=2.
     */
    @GET("posts")
    suspend fun searchPosts(@Query("search") query: String, @Query("page") page: Int): List<GetAllPostResponse>

    companion object {
        // Builds a new Retrofit client on every call.
        fun create(baseUrl: String): AdminInterface = Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create()).build().create(AdminInterface::class.java)
    }
}
