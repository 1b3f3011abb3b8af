/*
 * Keeps the generic Collection of Tags type at runtime for Gson.
 */
package app.symeza.kdb.ui.fragments

import app.symeza.kdb.network.response.Tags

import com.google.gson.reflect.TypeToken

class PostTagsComposeFragmentCollectionType : TypeToken<Collection<Tags?>?>()
