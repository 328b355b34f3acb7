package unnamed

/** Lock object of ServiceStubGenerator. */
class StubLock
