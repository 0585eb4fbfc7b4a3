package feedtracker

typealias CaldaLixTracker = notetrack.CaldaLixTracker
