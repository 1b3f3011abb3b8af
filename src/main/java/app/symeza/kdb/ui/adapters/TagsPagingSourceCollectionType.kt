/*
 * Captures nullable TagsResponse as a runtime Gson type for JSON deserialization.
 */
package app.symeza.kdb.ui.adapters

import app.symeza.kdb.network.response.TagsResponse

import com.google.gson.reflect.TypeToken

class TagsPagingSourceCollectionType : TypeToken<TagsResponse?>()
