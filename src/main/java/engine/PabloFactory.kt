package engine

/** Makes the crash model (Pablo) instances the Pablo processor runs. */
interface PabloFactory
