package arsupport

/** The AR screen's zone refresh after a full member update is the zone screens' member-zone sync. */
typealias ZoneRefreshTask = membersync.MemberZoneSyncTask
