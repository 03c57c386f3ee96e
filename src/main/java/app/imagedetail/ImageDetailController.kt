package app.imagedetail

import androidx.fragment.app.Fragment

/**
 * The image side of a detail page that shows an image batch: made with the page (its image pages,
 * ImageDetailItemFragment, report their clicks to it). Nothing in the page calls it yet beyond
 * making it, so it holds only the page.
 */
class ImageDetailController(val page: Fragment)
