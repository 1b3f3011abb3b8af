/*
 * Gives Gson the nullable GetAllPostResponse type at runtime for parsing responses.
 */
package app.symeza.kdb.ui.adapters

import app.symeza.kdb.network.response.GetAllPostResponse

import com.google.gson.reflect.TypeToken

class PostPagingSourceCollectionType : TypeToken<GetAllPostResponse?>()
