/*
 * Holds one Image in the read-only property newImage and has no behavior.
 */
package app.media2

import app.create.Image

 class ImageWrapper(val newImage: Image){

}
