/*
 * Captures the generic Collection of nullable Tags type for Gson parsing.
 */
package app.symeza.kdb.ui.fragments

import app.symeza.kdb.network.response.Tags

import com.google.gson.reflect.TypeToken

class PostTagsFragmentCollectionType : TypeToken<Collection<Tags?>?>()
