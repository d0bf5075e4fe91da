package app.sensing

/** Marks the crash events' serializer that CrashEventChannel is built with; it declares no members. */
class CrashEventSerializer : Marker
