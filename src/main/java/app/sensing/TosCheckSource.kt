package app.sensing

/** The phone's call states: the counter source that PhoneStateSource implements. */
typealias TosCheckSource = CounterSource
