/*
 * Builds the home tab from the layout the binding wraps: a title line, a Compose area and a tag
 * list view. One PagesViewModel per fragment feeds the title through its pages LiveData. On each
 * view creation the fragment asks the API for the pages and, when there is a first one, hands it
 * with the fragment to LoadPagesCoroutine. The view model, the binding and the tag listener are
 * public, so code outside the class can reach them.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import app.symeza.kdb.R
import app.symeza.kdb.databinding.FragmentPostTagsComposeBinding
import app.symeza.kdb.network.AdminInterface
import app.symeza.kdb.network.response.GetAllPagesResponseList
import app.symeza.kdb.network.response.Tags
import app.ui.actions.ComposeContentLambda

import common.CallbackObserver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import viewmodel.PagesViewModel

/** The home tab: the site's first page title and its tags. */
class PostTagsComposeFragment : Fragment(), ViewModelHolder {
    private var binding: FragmentPostTagsComposeBinding? = null
    /**
     * Built on first use, so the fragment must be attached to a context by then for getString to
     * work.
     */
    private val api by lazy { AdminInterface.create(getString(R.string.base_url)) }
    private val pagesViewModel by lazy {
        // Scoped to this fragment; the factory runs only when no PagesViewModel is stored for it
        // yet, so api is handed over once.
        ViewModelProvider(this, viewModelFactory { initializer { PagesViewModel(api) } })[PagesViewModel::class.java]
    }

    @JvmField
    val tagListener: (Tags) -> Unit = { Toast.makeText(requireContext(), it.name, Toast.LENGTH_SHORT).show() }

    override fun getViewModel(): Any = pagesViewModel

    fun getBinding() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here; the fragment manager adds the returned root to the container.
        val binding = FragmentPostTagsComposeBinding.inflate(inflater, container, false)
        this.binding = binding
        @Suppress("UNCHECKED_CAST")
        binding.composeView.setContent(ComposeContentLambda(this, 5) as @Composable () -> Unit)
        // Bound to the view's lifecycle, so title updates stop when the view is destroyed.
        pagesViewModel.pages.observe(viewLifecycleOwner, CallbackObserver({ binding.title.text = (it as GetAllPagesResponseList).title }, 1))
        lifecycleScope.launch {
            // A failed request and an empty list both end the coroutine with nothing loaded.
            val page = try { api.getAllPages().firstOrNull() } catch (e: Exception) { null } ?: return@launch
            @Suppress("UNCHECKED_CAST")
            launch(block = LoadPagesCoroutine(this@PostTagsComposeFragment, page, null) as suspend CoroutineScope.() -> Unit)
        }
        return binding.root
    }
}
