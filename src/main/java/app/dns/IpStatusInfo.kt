/*
 * Pairs an IP string with a mutable status that starts as UNTRIED.
 */
package app.dns

data class IpStatusInfo(
    val ip: String,
    var status: HostStatus = HostStatus.UNTRIED,
)
