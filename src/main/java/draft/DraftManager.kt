/*
 * Routes draft calls to one cached DraftImp keyed by the current user ID, or by "anonymous_user"
 * when there is no user, and rebuilds it whenever that ID changes.
 */
package draft

import account.UserBean
import account2.AccountManager
import app.create.CreateInitParam
import app.create.CreateType
import app.log.Logger

object DraftManager {
    private var impl: DraftImp? = null
    @Synchronized
    fun getOrCreateImpl(): DraftImp {
        val suffix = getUserSuffix()
        Logger.logDebug("DraftManager") {
            "suffix:${suffix} impl:${impl?.getSuffix()}"
        }
        // Initially impl is null, so this fails and an instance is made; switching from user A to
        // B and back builds a fresh instance each time.
        if (suffix == impl?.getSuffix()) {
            return impl!!
        } else {
            val newImpl = DraftImp(suffix)
            impl = newImpl
            return newImpl
        }
    }

    fun getUserSuffix(): String {
        return (AccountManager.getUserTransform().getValue() as UserBean?)?.userId
            ?: "anonymous_user"
    }

    fun saveDraft(createType: CreateType, data: CreateInitParam) {
        getOrCreateImpl().saveDraft(createType, data)
    }

    suspend fun queryDraft(type: CreateType): CreateInitParam? {
        return getOrCreateImpl().queryDraft(type)
    }

    fun clearDraft(createType: CreateType) {
        getOrCreateImpl().clearDraft(createType)
    }


}
