/*
 * Handles the reuse and use-as buttons for a video item while it is hosted in either a paged
 * LoadFragment or a LoadDialogFragment. A bind method must run first. It stores the fragment and
 * the ButtonState model. On each item emission, it also hooks the renderer's like observation to
 * the fragment's view lifecycle. The click handlers then read the item's video and pass it to the
 * first CreateModule that loads, using hostFragment for tracking, the activity and the page state.
 */
package detail.videoaction

import androidx.fragment.app.Fragment
import app.create.CreateType
import app.create.CreatorParam
import app.create.Image
import app.event.Event
import app.paging.LoadFragment
import app.sequence.ClaymoreServiceLoader
import app.state.StateHolder
import app.state2.StateHandler
import app.ui.context.pageState
import app.ui.dialog.LoadDialogFragment
import buildinfo.creator.CreateModule
import page.PageInfo
import detail.videoaction.ActionButtonContract.Host as ButtonListener
import detail.videoaction.RightActionContract.ButtonState
import videolike.VideoLikeStore

internal class ActionButtonDelegate : ButtonListener {

    /**
     * Set only by bindLoad, and hostFragment prefers this fragment once it has been set.
     */
    lateinit var _loadFragment: LoadFragment

    lateinit var _dialogFragment: LoadDialogFragment

    /**
     * Reading this before either bind method has run throws, so clicks must only arrive after
     * binding.
     */
    lateinit var model: ButtonState

    val renderer = VideoLikeStore()

    override fun bindLoad(fragment: LoadFragment, model: ButtonState) {
        _loadFragment = fragment
        this.model = model
        model.item.observe(fragment.viewLifecycleOwner) { it.observeInLoad(this, fragment) }
    }

    override fun bindDialog(fragment: LoadDialogFragment, model: ButtonState) {
        _dialogFragment = fragment
        this.model = model
        model.item.observe(fragment.viewLifecycleOwner) { it.observeInDialog(this, fragment) }
    }

    override fun onReuseClick() {
        // Nothing happens if the fragment has no activity. The event is tracked before the video
        // check, so a click with no video is still logged.
        hostFragment.activity?.let {
            Event("reuse_create_click").trackFragment(hostFragment)
            val createModule = ClaymoreServiceLoader.loadFirst(CreateModule::class.java)
            val asset = model.item.value?.bean?.video ?: return
            createModule.handleGenerateAsset(it, asset, hostFragment.pageState()?.result as? PageInfo)
        }
    }

    override fun onUseAsClick() {
        // Unlike onReuseClick, a missing video returns here before any tracking happens.
        val asset = model.item.value?.bean?.video ?: return
        Event("use_as_click", mapOf("function" to "i2v")).trackFragment(hostFragment)
        val createModule = ClaymoreServiceLoader.loadFirst(CreateModule::class.java)
        createModule.openCreatePage(
            activity = hostFragment.requireActivity(),
            param = CreatorParam(
                type = CreateType.I2V,
                image = Image(
                    fileId = asset.fileId2,
                    url = asset.coverUrl2
                ),
                agentTemplateID = asset.agentTemplateId2
            ),
            pageInfo = PageInfo(hostFragment.pageState()?.key ?: "")
        )
    }

    val hostFragment: Fragment
        get() {
            // If neither bind method has run, this falls through to the uninitialized dialog
            // fragment and throws.
            return if (this::_loadFragment.isInitialized) {
                _loadFragment
            } else {
                _dialogFragment
            }
        }

    private companion object {

        private fun StateHolder.observeInLoad(delegate: ActionButtonDelegate, fragment: LoadFragment) {
            delegate.renderer.observe(fragment.viewLifecycleOwner, likeEvent)
        }

        private fun StateHolder.observeInDialog(delegate: ActionButtonDelegate, fragment: LoadDialogFragment) {
            delegate.renderer.observe(fragment.viewLifecycleOwner, likeEvent)
        }
    }
}
