/*
 * Captures a nullable Collection of nullable Categories for Gson deserialization.
 */
package app.symeza.kdb.ui.fragments

import app.symeza.kdb.network.response.Categories

import com.google.gson.reflect.TypeToken

class PostCategoryComposeFragmentCollectionType : TypeToken<Collection<Categories?>?>()
