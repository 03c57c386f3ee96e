package com.pelneren.moss.business.creator.impl.detect.view

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import app.creator2.RoundRectBorderDrawable
import app.log.Logger
import app.braritor.Position
import app.braritor.BrariTorInfo
import app.ui.display.dpToPxRounded
import com.pelneren.moss.business.creator.impl.CreatorRes
import com.pelneren.moss.common.util.ResourceUtils
import kotlin.math.min

/**
 * A custom view layout that displays an image with subject detection capabilities.
 * This view consists of a ScalableImageView for displaying the image and a marker layer
 * for highlighting detected subjects with clickable markers.
 *
 */
internal class BrariTorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Minimum width and height of a subject's position.
         * Subjects smaller than this size will not get a marker.
         */
        const val MIN_MARKER_SIZE = 30f
    }

    /**
     * The image view used to display the background image.
     */
    private val imageView = ScalableImageView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    /**
     * The maximum width and height of a marker.
     */
    private var maxMarkerWidth = ResourceUtils.getScreenWidth(context) - dpToPxRounded(20f)

    /**
     * A transparent layer on top of the image view where subject markers are displayed.
     */
    private val markerLayer = FrameLayout(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }


    /** A pending list of subject detect info , render after the image is fully loaded*/
    private var pendingSubjects: List<BrariTorInfo>? = null

    /**
     * Flag indicating whether the image has been fully loaded.
     */
    private var isImageLoaded = false

    /**
     * The list of currently displayed subjects.
     */
    private var subjects = emptyList<BrariTorInfo>()

    /**
     * The ID of the currently selected subject.
     */
    private var selectedSubjectId: String? = null

    /**
     * Callback invoked when a subject marker is clicked.
     */
    private var onSubjectSelected: ((String) -> Unit)? = null

    init {
        addView(imageView)
        addView(markerLayer)
    }

    /**
     * Converts Position coordinates to RectF for drawing
     */
    private fun Position.toRectF(): RectF {

        // The width and height are each capped at the screen width minus 20dp, measured in image
        // coordinates, before scaling. The x and y origin is not clamped.
        val safeWidth = min(widthValue, maxMarkerWidth.toFloat())
        val safeHeight = min(heightValue, maxMarkerWidth.toFloat())
        val xEndPosition = xValue + safeWidth
        val yEndPosition = yValue + safeHeight

        return RectF(xValue, yValue, xEndPosition, yEndPosition)
    }

    /**
     * Adds a subject marker to the marker layer.
     * 
     * @param subject The subject detection information
     * @param position The position of the subject in the image
     */
    private fun addSubjectMarker(subject: BrariTorInfo, position: Position) {
        val imageRect = position.toRectF()
        val viewRect = imageView.imageToViewRect(imageRect)

        // The tag holds the character id, and updateMarkerColor compares it with
        // selectedSubjectId.
        val markerView = createMarkerView(subject.characterIDValue, viewRect)
        markerLayer.addView(markerView)
    }


    /**
     * Creates a marker view for a subject.
     * 
     * @param characterId The ID of the subject
     * @param rect The rectangle area for the marker in view coordinates
     * @return A View representing the marker
     */
    private fun createMarkerView(characterId: String, rect: RectF): View = View(context).apply {
        tag = characterId
        background = RoundRectBorderDrawable()
        // Fractional parts are truncated, so a marker can be up to one pixel smaller than its view
        // rectangle and shifted towards the top-left.
        layoutParams = LayoutParams(rect.width().toInt(), rect.height().toInt()).apply {
            leftMargin = rect.left.toInt()
            topMargin = rect.top.toInt()
        }
        setOnClickListener {
            onSubjectSelected?.invoke(characterId)
        }
        updateMarkerColor(this)
    }

    /**
     * Loads an image from the specified URL into the image view.
     * When the image is loaded successfully, marks the image as loaded
     * and renders the current subject markers.
     *
     * @param url The URL of the image to load
     */
    fun loadImage(url: String) {
        // A blank URL leaves the current image, load state and markers as they were.
        if (url.isBlank()) {
            return
        }

        // This is reset so markers are not placed against the previous image's scale and
        // translation while the new image loads.
        isImageLoaded = false
        imageView.loadImageUrl(url, object : ScalableImageView.ImageLoadListener {
            override fun onLoadSucceeded() {
                isImageLoaded = true
                if (subjects.isNotEmpty()) {
                    // This renders `subjects`, the list last passed to setSubjects. A list that
                    // renderSubjects stored only in pendingSubjects is not rendered here.
                    renderSubjects(subjects)
                }
            }

            override fun onLoadFailed() {
                // Image loading failed, keep subject markers
                // Don't clear markerLayer to preserve existing marker
            }
        })
    }

    /**
     * Renders subject markers on the image if the image is fully loaded.
     * If the image is not loaded yet, the subjects will be stored as pending.
     * 
     * @param subjects The list of subjects to render
     */
    fun renderSubjects(subjects: List<BrariTorInfo>) {
        Logger.logDebug(ScalableImageView.TAG) {
            "renderSubjectMarkers:$subjects isImageLoaded:$isImageLoaded"
        }
        if (!isImageLoaded) {
            // pendingSubjects is written but never read in this class.
            pendingSubjects = subjects
            return
        }

        // Clear existing markers
        markerLayer.removeAllViews()

        // Add new markers (only for subjects with valid position data)
        subjects.forEach { subject ->
            subject.positionValue?.takeIf { position ->
                position.widthValue >= MIN_MARKER_SIZE && position.heightValue >= MIN_MARKER_SIZE
            }?.let { position ->
                addSubjectMarker(subject, position)
            }
        }
    }

    /**
     * Updates the color of a marker based on whether it's the currently selected subject.
     * 
     * @param markerView The marker view to update
     */
    private fun updateMarkerColor(markerView: View) {
        // Views that do not have this drawable as background are skipped.
        val drawable = markerView.background as? RoundRectBorderDrawable ?: return
        drawable.color = (
            if (markerView.tag == selectedSubjectId) {
                ResourceUtils.getColor(CreatorRes.ColorRes.subjectMarkerSelected)
            } else {
                ResourceUtils.getColor(CreatorRes.ColorRes.subjectMarkerNormal)
            }
        )
    }

    /**
     * Refreshes the colors of all markers to reflect the current selected subject.
     */
    private fun refreshMarkerColors() {
        // This iterates over the children of markerLayer, so only markers that are already
        // rendered get recoloured.
        markerLayer.children.forEach { view ->
            updateMarkerColor(view)
        }
    }

    /**
     * Called when the size of the view changes.
     * Re-renders the current subjects, if any, for the new size.
     * 
     * @param w The new width
     * @param h The new height
     * @param oldw The old width
     * @param oldh The old height
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // ScalableImageView recomputes its fit on a posted callback, so this render uses whatever
        // scale and translation are current at this moment.
        if (subjects.isNotEmpty()) {
            renderSubjects(subjects)
        }
    }

    /**
     * Sets the listener that will be called when a subject marker is clicked.
     * 
     * @param listener The callback function that receives the ID of the selected subject
     */
    fun setOnSubjectSelectedListener(listener: (String) -> Unit) {
        onSubjectSelected = listener
    }

    /**
     * Sets the currently selected subject and updates marker colors.
     * 
     * @param characterId The ID of the subject to select
     */
    fun setSelectedSubject(characterId: String?) {
        selectedSubjectId = characterId
        // Markers rendered later pick up the new selection in createMarkerView.
        refreshMarkerColors()
    }

    /**
     * Sets the list of subjects to display as markers.
     * If the image is already loaded, the markers will be rendered immediately.
     * Otherwise, the subjects will be stored and rendered when the image is loaded.
     * 
     * @param subjects The list of subjects to display
     */
    fun setSubjects(subjects: List<BrariTorInfo>) {
        this.subjects = subjects
        if (isImageLoaded) {
            renderSubjects(subjects)
        } else {
            // Until loading succeeds, the list is kept in `subjects`, and that is what
            // onLoadSucceeded renders.
            pendingSubjects = subjects
        }
    }
}
