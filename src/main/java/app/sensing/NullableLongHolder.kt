package app.sensing

/** A stored trip time that may be absent ([long]) and one that is always there ([primitiveLong], -1 when never set). */
interface NullableLongHolder {
    var long: Long?
    var primitiveLong: Long
}
