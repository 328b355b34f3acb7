package unnamed

/** A value carried in place of another one; CoroutineUtils.unwrapValue hands back the token. */
class TokenWrapper(@JvmField val token: Any?)
