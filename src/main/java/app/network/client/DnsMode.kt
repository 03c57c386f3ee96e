package app.network.client

/**
 * How hosts are looked up: by the system only ([CLOSE]), configured addresses first ([USE_IP]), or
 * the system's with configured ones added ([FALLBACK_IP]).
 */
enum class DnsMode {
    /**
     * Configured addresses are ignored in this mode.
     */
    CLOSE,
    USE_IP,
    /**
     * The system's answer stays first; configured addresses only extend the list.
     */
    FALLBACK_IP,
}
