/*
 * Carries a plan title and a target PrivilegeBean as one Parcelable.
 */
package wallet.subscription

import android.os.Parcelable
import app.payment.model.PrivilegeBean
import kotlinx.parcelize.Parcelize

@Parcelize
class PlanSwitchInfo(
	val fromPlanTitle: String,
	val toPlan: PrivilegeBean
) : Parcelable
