package app.sensing

/** What the MANUAL state is built from: it needs nothing. */
class ManualFactory
