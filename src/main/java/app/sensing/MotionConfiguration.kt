package app.sensing

/** Collector request for the significant-motion trigger. */
class MotionConfiguration : ActivityRequest()
