package app.sensing

/** What the ONE_CMT_NOT_DRIVING state is built from: it needs nothing. */
class OneCmtNotDrivingFactory
