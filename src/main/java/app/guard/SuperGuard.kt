/*
 * Runs integrity checks once init receives a host config: it builds both checkers from that
 * config, launches check in a coroutine on the host's scope, and reports the result through
 * onGuardResult. isDisabled reads false until a check fails, and signature is empty while no
 * checker exists.
 */
package app.guard

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.guard.check.IntegrityChecker
import app.guard.check.RuleChecker
import app.guard.host.GuardHost

object SuperGuard {
    // Host config
    private var hostConfig: GuardHost? = null


    /* Checkers */
    private var integrityChecker: IntegrityChecker? = null
    private var ruleChecker: RuleChecker? = null

    /** 原文件路径 (可能为 null) */
    val sourceFile: File?
        get() = hostConfig?.let {
            try {
                File(
                    it.context.packageManager.getApplicationInfo(
                        it.context.packageName, 0
                    ).sourceDir
                )
            } catch (e: Exception) {
                null
            }
        }

    /** 应用是否处于不可用状态 */
    val isDisabled: Boolean
        get() = !isEnabled

    /** 应用签名信息 */
    val signature: String
        get() = integrityChecker?.getSignature().orEmpty()

    /**
     * 检测是否需要关闭应用功能
     */
    private var isEnabled: Boolean = true

    fun init(config: GuardHost) {
        hostConfig = config

        integrityChecker = IntegrityChecker(config)
        ruleChecker = RuleChecker(config)

        val scope = CoroutineScope(config.scope)
        scope.launch {
            check()
        }
    }

    private fun check() {
        // Elvis binds tighter than &&, so a null checker counts as passing. Once isEnabled is
        // false, short-circuiting skips the next checker call, and isEnabled stays false.
        isEnabled = isEnabled && integrityChecker?.isSignatureValid() ?: true
        isEnabled = isEnabled && ruleChecker?.noSensitiveClass() ?: true
        hostConfig?.onGuardResult(isEnabled)
    }
}
