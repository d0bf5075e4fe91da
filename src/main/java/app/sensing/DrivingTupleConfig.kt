package app.sensing

/** Collector request for the driving tuples. */
class DrivingTupleConfig : ActivityRequest()
