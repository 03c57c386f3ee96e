/*
 * Holds one info row's text, icon and detail; its id is the description's hash.
 */
package wallet.subscription

import app.model.Bindable

class InfoItem(
	val desc: String,
	val icon: String,
	val detail: String
) : Bindable {
	val hasDetail = detail.isNotEmpty()
	override val id: Long
		get() = desc.hashCode().toLong()
	/** The binding's name for [desc]. */
	val description: String get() = desc
}
