/*
 * Captures nullable GetAllPostResponse as a runtime Gson type for deserialization.
 */
package app.symeza.kdb.ui.adapters

import app.symeza.kdb.network.response.GetAllPostResponse

import com.google.gson.reflect.TypeToken

class BookmarkPagingSourceCollectionType: TypeToken<GetAllPostResponse?>()
