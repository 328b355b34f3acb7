package unnamed

/** A system interface and the class its generated stub extends (ServiceStubGenerator). */
class InterfaceMapping {
    var interfaceName: String? = null
    var stubName: String? = null

    override fun toString() = "$interfaceName -> $stubName"
}
