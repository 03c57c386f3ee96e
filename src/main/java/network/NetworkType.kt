package network

/**
 * The kind of connection the device has.
 */
enum class NetworkType {
    NONE,
    WIFI,
    MOBILE,
}
