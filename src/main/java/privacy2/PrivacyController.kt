/*
 * Persists privacy consent and device identifiers in an MMKV store, and lets other code wait until
 * those values are available. Delegated properties read and write the store directly, and each
 * "OrEmpty" getter returns a value only after the stored consent flag is set. onOaidReceived,
 * notifyDeviceReady and grantPermission first update state and then notify every registered
 * PrivacyListener. The when*Ready helpers either run their block at once or register a one-shot
 * listener that removes itself when it fires. Moving to the foreground or background re-runs the
 * one-day expiry check on the new-device flag, and the user agent is kept only in memory.
 */
package privacy2

import app.AppHolder
import android.app.Activity
import android.provider.Settings
import android.webkit.WebSettings
import app.executor2.AppDispatchers
import app.kv.boolean
import app.kv.int
import app.kv.long
import app.kv.string
import app.log.Logger
import app.util.AppFrontBackHelper
import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.util.isNotNullOrEmpty
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 持久化隐私状态，保存到 mmkv
 *
 * ### Key 一览
 *
 * | 常量                       | 输出键值                   | 说明                         |
 * |----------------------------|----------------------------|------------------------------|
 * | `grantUserPermissionKey`   | `GRANT_USER_PERMISSION_KEY` | 用户隐私协议同意标记         |
 * | `afDeviceIdKey`            | `AF_DEVICE_ID_KEY`          | AppsFlyer did                |
 * | `userOaidKey`              | `USER_OAID_KEY`             | OAID                         |
 * | `androidIdKey`             | `ANDROID_ID_KEY`            | ANDROID_ID（懒加载）         |
 * | `uuidIdKey`                | `UUID_ID_KEY`               | 自生成 UUID（懒加载）        |
 * | `deviceIdKey`              | `DEVICE_ID_KEY`             | 设备 ID                      |
 * | `deviceRegisterTimeKey`    | `DEVICE_REGISTER_TIME_KEY`  | 本地记录的设备注册时间（用于"新设备"判定窗口） |
 * | `isNewDeviceKey`           | `IS_NEW_DEVICE_KEY`         | 新设备标记（0/1）            |
 *
 */
object PrivacyController : AppFrontBackHelper.FrontBackListener {
    /**
     * All delegated properties and both lazy ID readers share this one store, so every key
     * constant below must stay distinct.
     */
    val kvRepo = MMKV.mmkvWithID("PrivacyController", 2)

    private const val TAG = "PrivacyController"
    private const val LOG_TAG = "PrivacyController"

    const val grantUserPermissionKey = "GRANT_USER_PERMISSION_KEY"
    const val androidIdKey = "ANDROID_ID_KEY"
    const val uuidIdKey = "UUID_ID_KEY"
    const val deviceIdKey = "DEVICE_ID_KEY"
    const val deviceRegisterTimeKey = "DEVICE_REGISTER_TIME_KEY"
    private const val isNewDeviceKey = "IS_NEW_DEVICE_KEY"
    const val userOaidKey = "USER_OAID_KEY"
    const val afDeviceIdKey = "AF_DEVICE_ID_KEY"

    /**
     * This is 86,400,000 ms, the window during which checkNewDeviceExpiry keeps the new-device
     * flag set.
     */
    private const val oneDayMillis = 1000L * 60 * 60 * 24

    // 委托型持久化字段
    private var grantUserPermission by kvRepo.boolean(grantUserPermissionKey, default = false)
    private var oaidProperty by kvRepo.string(userOaidKey, default = "")
    private var deviceIdProperty by kvRepo.string(deviceIdKey, default = "")
    private var deviceRegisterTimeProperty by kvRepo.long(deviceRegisterTimeKey, default = 0L)
    /**
     * The flag is stored as 0/1, and isNewDevice treats only 1 as new, so any other value reads as
     * not new.
     */
    private var isNewDeviceProperty by kvRepo.int(isNewDeviceKey, default = 0)
    private var afDidProperty by kvRepo.string(afDeviceIdKey, default = "")

    /** 是否已收到 oaid 回调（无论结果是否为空） */
    var permissionGranted = false
    /**
     * Reads the persisted consent. It is separate from permissionGranted, an in-memory flag that
     * only onOaidReceived sets and that starts false in every process.
     */
    val isPermissionGrantedStored: Boolean get() = grantUserPermission
    val isPermissionGranted: Boolean get() = isPermissionGrantedStored

    /** 只读属性 */
    val oaid: String get() = oaidProperty

    /**
     * Returns an empty string until consent is stored, even if an OAID was saved earlier.
     */
    val oaidOrEmpty: String get() = if (isPermissionGranted) oaid else ""

    val deviceId: String get() = deviceIdProperty

    val deviceIdOrEmpty: String get() = if (isPermissionGranted) deviceId else ""

    val deviceRegisterTime: Long get() = deviceRegisterTimeProperty

    val newDeviceFlag: Int get() = isNewDeviceProperty

    val isNewDevice: Boolean get() = newDeviceFlag == 1

    val afDid: String get() = afDidProperty

    val afDidOrEmpty: String get() = if (isPermissionGranted) afDid else ""

    /** 懒加载字段——读时再惰性算，结果也持久化到 KV */
    val androidId: String by lazy { readAndroidId() }
    /**
     * Before consent the lazy androidId is never touched. The first read after consent may query
     * system settings and write the result to KV.
     */
    val androidIdOrEmpty: String get() = if (isPermissionGranted) androidId else ""
    val uuid: String by lazy { readOrCreateUuid() }
    val uuidOrEmpty: String get() = if (isPermissionGranted) uuid else ""

    /** UA 不持久化到 KV */

    private var userAgentStored: String = ""
    /**
     * Empty until setUserAgent runs, which whenUserAgentReady does after fetching the default
     * WebView agent.
     */
    val userAgent: String get() = userAgentStored

    // 先读 KV，没有则读系统 ANDROID_ID，不合法时记为空串，并写回 KV
    private fun readAndroidId(): String {
        val cached = kvRepo.decodeString(androidIdKey)
        // A blank cached value counts as missing, so an ID stored as "" is looked up again once
        // per process, because the lazy caches the result within the process.
        if (!cached.isNullOrBlank()) return cached
        val resolver = AppHolder.application.contentResolver
        val id = Settings.System.getString(resolver, Settings.Secure.ANDROID_ID).orEmpty()
        // A value shorter than 16 or longer than 64 characters is stored as "". For example, a
        // 15-character result becomes an empty ID.
        val normalized = if (id.isBlank() || id.length < 16 || id.length > 64) "" else id
        kvRepo.encode(androidIdKey, normalized)
        return normalized
    }

    // 读取或创建 uuid，生成时去掉 -
    private fun readOrCreateUuid(): String {
        val stored = kvRepo.decodeString(uuidIdKey)
        if (!stored.isNullOrBlank()) return stored
        // The 36-character UUID text becomes 32 hex characters once its four hyphens are removed.
        val generated = UUID.randomUUID().toString().replace("-", "")
        kvRepo.encode(uuidIdKey, generated)
        return generated
    }

    /** 监听者列表 */
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<PrivacyListener>()

    fun addListener(listener: PrivacyListener) {
        // The contains check keeps the same listener from being registered twice and so notified
        // twice.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: PrivacyListener) {
        listeners.remove(listener)
    }

    fun setAppsflyerDid(appsflyerDid: String) {
        setAfDid(appsflyerDid)
    }

    fun notifyDeviceReady(deviceId: String, newDeviceFlag: Int) {
        // 更新本地持久化
        setDeviceId(deviceId)
        // onNewDevice listeners fire before onDeviceReady. When the flag is 1, the register time
        // is also reset to now.
        updateNewDeviceState(newDeviceFlag)
        listeners.forEach { it.onDeviceReady(deviceId, newDeviceFlag) }
    }

    /** oaid 获取结果回调 */
    fun onOaidReceived(oaid: String?) {
        Logger.logInfo(LOG_TAG) { oaidLogMessage(oaid) }
        permissionGranted = true
        // A null or empty OAID keeps the previously stored one, but permissionGranted still
        // becomes true, so whenOaidReady no longer waits.
        oaid?.takeIf { it.isNotNullOrEmpty() }?.let { setOaid(it) }
        listeners.forEach { it.onOaid(oaid) }
    }

    /** 同意隐私协议 */
    fun grantPermission() {
        Logger.logInfo(LOG_TAG) { privacyGrantedLogMessage() }
        // The log line is written on every call, but listeners hear only the first false-to-true
        // change.
        if (isPermissionGrantedStored) return
        setPermissionGranted(true)
        listeners.forEach { it.onPermissionGranted() }
    }

    /** 检查新设备标记是否过期 */
    fun onAppStart() {
        checkNewDeviceExpiry()
    }

    private fun checkNewDeviceExpiry() {
        if (!isNewDevice) return
        // Example: registered at time T, a check at T+23h keeps the flag. A check at T+24h or
        // later sets it to 0 and notifies listeners. If the register time is still 0, the flag is
        // cleared on the first check.
        val elapsed = System.currentTimeMillis() - deviceRegisterTime
        if (elapsed >= oneDayMillis) updateNewDeviceState(0)
    }

    fun setAfDid(did: String) {
        afDidProperty = did
    }

    private fun setDeviceId(value: String) {
        deviceIdProperty = value
    }

    fun setDeviceRegisterTime(value: Long) {
        deviceRegisterTimeProperty = value
    }

    /**
     * Java callers see this method as storeUserPermissionGrant. Unlike grantPermission, it
     * notifies no listeners.
     */
    @JvmName("storeUserPermissionGrant")
    fun setPermissionGranted(value: Boolean) {
        grantUserPermission = value
    }

    fun setNewDeviceFlag(value: Int) {
        isNewDeviceProperty = value
    }

    /** 更新新设备状态并通知监听者 */
    fun updateNewDeviceState(flag: Int) {
        setNewDeviceFlag(flag)
        // Only setting the flag to 1 stamps a time. Clearing it leaves the old register time in
        // place.
        if (flag == 1) {
            setDeviceRegisterTime(System.currentTimeMillis())
        }
        listeners.forEach { it.onNewDevice(isNewDevice) }
    }

    private fun setOaid(value: String) {
        oaidProperty = value
    }

    /** 便捷方法：对应数据就绪后执行 block */
    inline fun whenDeviceIdReady(crossinline block: (id: String, isNew: Boolean) -> Unit) {
        // When an ID is already stored, the block receives false for isNew whatever isNewDevice
        // holds.
        if (deviceId.isNotEmpty()) block(deviceId, false)
        else {
            addListener(object : PrivacyListener {
                override fun onDeviceReady(did: String, newDeviceFlag: Int) {
                    // The listener removes itself before running the block, so the block runs
                    // once. The copy-on-write list keeps the ongoing forEach on its snapshot.
                    removeListener(this); block(did, newDeviceFlag == 1)
                }
            })
        }
    }

    inline fun whenOaidReady(crossinline block: (oaid: String) -> Unit) {
        // Runs at once if an OAID survives from an earlier run or a callback already arrived in
        // this process. A null callback value is passed as "".
        if (oaid.isNotEmpty() || permissionGranted) block(oaid)
        else {
            addListener(object : PrivacyListener {
                override fun onOaid(oaid: String?) {
                    removeListener(this); block(oaid ?: "")
                }
            })
        }
    }

    inline fun whenUserAgentReady(crossinline block: () -> Unit) {
        if (userAgent.isNotEmpty()) block()
        else {
            // Each call creates its own scope, so calls made before the agent is stored each start
            // a fetch. On failure, "" is stored and the block still runs, and the next call
            // fetches again.
            CoroutineScope(AppDispatchers.io).launch {
                val ua = runCatching {
                    WebSettings.getDefaultUserAgent(AppHolder.application)
                }.getOrElse { "" }
                setUserAgent(ua)
                withContext(AppDispatchers.fastMain) { block() }
            }
        }
    }

    inline fun whenPermissionGranted(crossinline block: () -> Unit) {
        // Only grantPermission fires onPermissionGranted. Setting consent through
        // setPermissionGranted leaves waiting blocks pending.
        if (isPermissionGranted) block()
        else {
            addListener(object : PrivacyListener {
                override fun onPermissionGranted() {
                    removeListener(this); block()
                }
            })
        }
    }

    fun setUserAgent(userAgent: String) {
        userAgentStored = userAgent
    }

    fun oaidLogMessage(oaid: String?) = "oaid:$oaid"

    fun privacyGrantedLogMessage() = "privacy granted"

    /**
     * Both foreground and background transitions re-check new-device expiry.
     */
    override fun onFront(activity: Activity) {
        onAppStart()
    }

    override fun onBack(activity: Activity) {
        onAppStart()
    }
}
