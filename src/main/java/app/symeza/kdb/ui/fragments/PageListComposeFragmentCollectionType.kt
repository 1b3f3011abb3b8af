/*
 * Captures a nullable Collection of nullable GetAllPagesResponseList items so Gson can deserialize
 * it.
 */
package app.symeza.kdb.ui.fragments

import app.symeza.kdb.network.response.GetAllPagesResponseList

import com.google.gson.reflect.TypeToken

class PageListComposeFragmentCollectionType : TypeToken<Collection<GetAllPagesResponseList?>?>()
