/*
 * Hosts one child fragment, named by class in its arguments, and adds it only when this fragment
 * resumes. create stores the class name and the child's argument bundle. onCreateView builds a
 * full-size FrameLayout container whose id is kept across state saving. onResume then finds the
 * child by tag, or creates it by reflection, and commits it into that container. The container
 * field is shared by view creation, saving and loading, so a load before any view exists commits a
 * transaction that adds nothing.
 */
package app.paging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

/**
 * 用于将某个 Fragment 延迟加载到此 Fragment 的 resume 时机
 */
class ResumeToLoadFragment : Fragment() {

    companion object {
        private const val CLZ_PARAM_KEY = "LOAD_FRAGMENT_CLZ_PARAM"
        private const val ARGS_PARAM_KEY = "LOAD_FRAGMENT_ARGS_PARAM"
        private const val CONTAINER_ID_KEY = "LOAD_FRAGMENT_CONTAINER_ID"

        /**
         * bundle defaults to an empty Bundle; passing null stores null, and the child then
         * receives null arguments.
         */
        fun create(fragmentClass: Class<*>, bundle: Bundle? = Bundle()) = ResumeToLoadFragment().apply {
            arguments = Bundle().apply {
                putString(CLZ_PARAM_KEY, fragmentClass.name)
                putBundle(ARGS_PARAM_KEY, bundle)
            }
        }

        private fun readFragmentClassName(fragment: ResumeToLoadFragment) =
            fragment.requireArguments().getString(CLZ_PARAM_KEY) ?: ""
    }

    private val fragmentClassName: String by lazy { readFragmentClassName(this) }
    private var fragment: Fragment? = null

    private var container: ViewGroup? = null

    private fun loadFragment() {
        // Prefers the cached instance, then a child the framework restored under the class-name
        // tag, so resuming again or after recreation does not build a second child.
        fragment = fragment ?: childFragmentManager.findFragmentByTag(fragmentClassName)
        if (fragment == null) {
            val fragmentClazz = Class.forName(fragmentClassName)
            // Uses the no-argument constructor; if the class is not a Fragment, fragment stays
            // null and nothing is added.
            fragment = (fragmentClazz.newInstance() as? Fragment)?.apply {
                arguments = this@ResumeToLoadFragment.arguments?.getBundle(ARGS_PARAM_KEY)
            }
        }

        // Runs on every resume; the isAdded check keeps the same child from being added twice.
        if (fragment?.isAdded == false) {
            childFragmentManager.beginTransaction().also { transaction ->
                container?.let {
                    transaction.add(it.id, fragment!!, fragmentClassName)
                }
            }.commit()
        }
    }

    /**
     * Reusing the saved container keeps the same generated id across view recreation, so the child
     * transaction still targets an existing view; a recreated fragment takes the saved id, so the
     * restored child finds its container again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = this.container ?: FrameLayout(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // getInt returns 0 when the key is absent, so zero falls through to a newly generated id.
        id = savedInstanceState?.getInt(CONTAINER_ID_KEY)?.takeIf { it != 0 } ?: ViewCompat.generateViewId()
        this@ResumeToLoadFragment.container = this
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        container?.let { outState.putInt(CONTAINER_ID_KEY, it.id) }
    }

    override fun onResume() {
        super.onResume()
        loadFragment()
    }
}
