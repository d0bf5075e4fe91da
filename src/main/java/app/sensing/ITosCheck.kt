package app.sensing

/** A collector whose call-state events are stamped with its clock. */
interface ITosCheck {
    val timeProvider: TimeProvider
}
