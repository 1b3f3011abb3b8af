/*
 * Keeps the generic Collection of GetAllPagesResponseList type at runtime for Gson parsing calls.
 */
package app.symeza.kdb.ui.fragments

import app.symeza.kdb.network.response.GetAllPagesResponseList

import com.google.gson.reflect.TypeToken

class PageListFragmentCollectionType : TypeToken<Collection<GetAllPagesResponseList?>?>()
