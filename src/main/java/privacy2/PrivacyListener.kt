package privacy2

/**
 * Told by PrivacyController when consent, identifiers and the new-device state become known;
 * every callback defaults to doing nothing.
 */
interface PrivacyListener {
    fun onPermissionGranted() {}

    /**
     * oaid is nullable, so implementations must handle null.
     */
    fun onOaid(oaid: String?) {}

    fun onDeviceReady(did: String, newDeviceFlag: Int) {}

    fun onNewDevice(newDevice: Boolean) {}
}
