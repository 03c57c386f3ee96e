package video.detail

/**
 * The page side of the detail layout (DetailFragmentBinding's sectionState): the fragment that
 * hosts the bound views and answers their clicks.
 */
interface DetailSection
