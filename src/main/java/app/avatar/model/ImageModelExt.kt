/*
 * Wraps one URL string as an ImageModel, using it for every size.
 */
package app.avatar.model

fun String.fromUrl() = ImageModel(
    avatarSmall = this,
    avatarMedium = this,
    avatarLarge = this,
    avatarOversize = this,
)
