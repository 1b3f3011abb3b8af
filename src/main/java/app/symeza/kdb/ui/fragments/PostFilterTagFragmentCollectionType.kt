/*
 * Captures a nullable Collection of nullable Tags for Gson deserialization.
 */
package app.symeza.kdb.ui.fragments

import app.symeza.kdb.network.response.Tags

import com.google.gson.reflect.TypeToken

class PostFilterTagFragmentCollectionType : TypeToken<Collection<Tags?>?>()
