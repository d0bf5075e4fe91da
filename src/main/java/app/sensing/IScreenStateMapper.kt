package app.sensing

/** A collector whose screen events are stamped with its clock. */
interface IScreenStateMapper {
    val timeProvider: TimeProvider
}
