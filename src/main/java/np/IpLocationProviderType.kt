package np

/** Which IP-location lookup the remote config "ip_location_provider" selects. */
enum class IpLocationProviderType { IP2LOCATION, CF_COUNTRY, DISABLED }
