package app.sensing

/** The phone's call states: the counter source that PhoneStateSource implements. */
typealias TosCheckSource = CounterSource

/** The configuration of the telephone tuples, as CollectorFlows names it. */
typealias TelephoneTupleConfig = TelephoneTupleConfiguration
