package unnamed

import android.os.IBinder
import com.android.dx.DexMaker
import com.android.dx.Local
import com.android.dx.TypeId
import com.zenvolix.lib.system.proxy.content.FIContentProvider
import com.zenvolix.mirror.android.os.ServiceManagerStatic
import java.io.File
import java.lang.reflect.Modifier

object ServiceStubGenerator {
    val interfaceMap by lazy(ReflectionFactory.INTERFACE_NAME_MAP as () -> HashMap<String, String>)
    val generatedServices = arrayListOf<String>()
    val lock = StubLock()
    val cacheDir by lazy(ReflectionFactory.CACHE_DIR as () -> File)
    val classLoader by lazy(ReflectionFactory.STUB_CLASS_LOADER as () -> ClassLoader)

    @JvmStatic
    fun createClassLoader(generator: ServiceStubGenerator): ClassLoader {
        val target = File(StorageDirs.getSdcardDir(), "Classes")
        val dexMaker = DexMaker()
        val classAppendix = arrayListOf<String>()
        val mapping = arrayListOf<InterfaceMapping>()
        // Framework classes go first; each interface that generates successfully is appended after
        // them.
        classAppendix.add("android.app.ActivityThread")
        classAppendix.add("android.app.ActivityManager")
        classAppendix.add("android.app.ContextImpl")
        classAppendix.add("android.app.LoadedApk")
        classAppendix.add("android.app.ApplicationPackageManager")

        val serviceManager: ServiceManagerStatic = Logger2.getServiceManager()
        for (name in ServiceNames.names()) {
            val service = serviceManager.getService(name) ?: continue
            val interfaceName = resolveInterfaceName(service)
            // A binder without a usable descriptor has nothing to generate against.
            if (interfaceName == null || interfaceName.isBlank()) continue
            // Services whose interface class cannot be loaded are skipped silently
            val type = runCatching { Class.forName(interfaceName) }.getOrNull() ?: continue
            runCatching {
                generateStub(dexMaker, type, Class.forName("${type.name}\$Stub"))
                classAppendix.add(interfaceName)
                Logger2.log("ServiceStubGenerate", "generate $interfaceName")
            }.fold({}, {
                Logger2.logError("ServiceStubGenerate", "generate fail $interfaceName", it)
                runCatching {
                    // If IActivityManager fails against its own Stub, it is queued for a second
                    // attempt with ActivityManagerNative as the superclass.
                    if (interfaceName == "android.app.IActivityManager") {
                        mapping.add(InterfaceMapping().apply {
                            this.interfaceName = "android.app.IActivityManager"
                            this.stubName = "android.app.ActivityManagerNative"
                        })
                    }
                }.fold({}, {})
            })
        }
        mapping.add(InterfaceMapping().apply {
            this.interfaceName = "android.content.IContentProvider"
            this.stubName = "android.content.ContentProviderNative"
        })
        mapping.add(InterfaceMapping().apply {
            this.interfaceName = "android.view.IWindowSession"
            this.stubName = "android.view.IWindowSession\$Stub"
        })
        mapping.add(InterfaceMapping().apply {
            this.interfaceName = "android.app.IActivityClientController"
            this.stubName = "android.app.IActivityClientController\$Stub"
        })
        mapping.add(InterfaceMapping().apply {
            this.interfaceName = "android.location.ILocationListener"
            this.stubName = "android.location.ILocationListener\$Stub"
        })
        mapping.add(InterfaceMapping().apply {
            this.interfaceName = "android.bluetooth.IBluetoothHeadset"
            this.stubName = "android.bluetooth.IBluetoothHeadset\$Stub"
        })
        mapping.add(InterfaceMapping().apply {
            this.interfaceName = "android.bluetooth.IBluetooth"
            this.stubName = "android.bluetooth.IBluetooth\$Stub"
        })
        mapping.add(InterfaceMapping().apply {
            this.interfaceName = "android.os.storage.IMountService"
            this.stubName = "android.os.storage.IMountService\$Stub"
        })
        // Entries whose interface class is absent on this device are skipped without a warning;
        // only a failed generation is logged.
        for (mapItem in mapping) {
            runCatching {
                val interfaceClass = runCatching { Class.forName(mapItem.interfaceName) }.getOrNull()
                if (interfaceClass == null) return@runCatching
                val stubClass = Class.forName(mapItem.stubName)
                generateStub(dexMaker, interfaceClass, stubClass)
                classAppendix.add(mapItem.interfaceName!!)

                Logger2.log("ServiceStubGenerate", "generate $mapItem")
            }.fold({}, {
                Logger2.logWarning("ServiceStubGenerate", "generate fail ${mapItem.interfaceName}", it)
            })
        }
        Logger2.post(GenerateCallback(target, classAppendix), generator)
        // The generated classes are loaded with this object's class loader as the parent, and the
        // output is written to cacheDir.
        val classLoader = dexMaker.generateAndLoad(
            ServiceStubGenerator::class.java.classLoader,
            cacheDir
        )
        // dexmaker names its output Generated_<checksum>.jar, the newest jar in cacheDir.
        ConfigEntry.lastCreate = cacheDir.listFiles()!!.maxByOrNull { it.lastModified() }!!.name
        // patch is the file just recorded, the one this call produced.
        val patch = File(cacheDir, ConfigEntry.lastCreate)
        runCatching {
            IoUtils.copyFile(patch, File(StorageDirs.getSdcardDir(), "patch.jar"))
        }.fold({}, {})
        return classLoader
    }

    fun resolveInterfaceName(binder: IBinder): String? {
        return binder.run {
            // Descriptors listed in interfaceMap are swapped for the mapped name; all others are
            // used unchanged.
            if(interfaceMap.containsKey(this.interfaceDescriptor)) {
                this.interfaceDescriptor.let { interfaceMap[it] }
            }
            else this.interfaceDescriptor
        }
    }

    // Declares a subclass of superClass that forwards every method of real to a wrapped instance
    fun generateStub(maker: DexMaker, real: Class<*>, superClass: Class<*>) {
        val realType = TypeId.get(real) as TypeId<Any>
        val superType = TypeId.get(superClass)
        // Generated class name comes from the interface name, e.g. android.app.IActivityManager
        // becomes Lcom/zenvolix/lib/generate/android_app_IActivityManager;.
        val generateType = TypeId.get<Any>(
            "L" + "com.zenvolix.lib.generate".replace(".", "/") + "/" + real.name.replace(".", "_") + ";"
        )
        // One class per interface: a second call for an already generated interface returns
        // without declaring anything.
        if (generatedServices.contains(generateType.name)) return
        //flags Modifier.PUBLIC
        maker.declare(generateType, "ZenvoLix", Modifier.PUBLIC, superType)

        // Every forwarded method reads this field, so setRealInterface has to run before any of
        // them is called, or the interface call fails on a null receiver.
        val field = generateType.getField(realType, "real")
        maker.declare(field, Modifier.PRIVATE, null)

        var code = maker.declare(
            generateType.getMethod(TypeId.VOID, "setRealInterface", realType),
            Modifier.PUBLIC
        )

        //put
        code.iput(field, code.getThis(generateType), code.getParameter(0, realType))
        code.returnVoid()
        // Only methods declared directly on the interface are forwarded; inherited ones are not.
        for (method in real.declaredMethods) {
            val isVoid = method.returnType == Void.TYPE
            val methodArgTypes = arrayOfNulls<TypeId<*>>(method.parameterTypes.size).apply {
                var index = 0
                for (type in method.parameterTypes) {
                    this[index++] = TypeId.get(type)
                }
            }

            val currentMethod =
                generateType.getMethod(TypeId.get(method.returnType), method.name, *methodArgTypes)
            // A method whose declaration throws IllegalStateException is left out, and the class
            // keeps the methods already declared.
            try {
                code = maker.declare(currentMethod, Modifier.PUBLIC)
                val thisRef = code.getThis(generateType)
                val target = code.newLocal(field.type)
                val argLocals = arrayOfNulls<Local<*>>(method.parameterTypes.size)
                val result = code.newLocal(TypeId.get(method.returnType) as TypeId<Any>)

                var index = 0
                for (type in method.parameterTypes) {
                    // Kotlin evaluates arguments left to right, so getParameter gets the index
                    // before the increment and the type at that same index.
                    argLocals[index] = code.getParameter(index, methodArgTypes[index++])
                }
                code.iget(field, target, thisRef)
                val declaredMethod = field.type!!.getMethod(
                    TypeId.get(method.returnType),
                    method.name, *methodArgTypes
                )
                if (isVoid) {
                    // The field is typed as the interface, so the call is dispatched through
                    // invokeInterface on the wrapped instance.
                    code.invokeInterface(declaredMethod, null, target, *argLocals)
                    code.returnVoid()
                } else {
                    code.invokeInterface(declaredMethod, result, target, *argLocals)
                    code.returnValue(result)
                }
            } catch (e: IllegalStateException) {

            }
        }
        // Subclasses of ContentProviderNative also get getProviderName, which passes this object
        // to FIContentProvider.getProviderName.
        if (superClass.name == "android.content.ContentProviderNative") {
            val declaredMethod = generateType.getMethod(TypeId.STRING, "getProviderName")
            try {
                code = maker.declare(declaredMethod, Modifier.PUBLIC)
                val thisRef = code.getThis(generateType)
                val target = code.newLocal(TypeId.STRING)

                code.invokeStatic(
                    TypeId.get(FIContentProvider::class.java)
                        .getMethod(TypeId.STRING, "getProviderName", TypeId.OBJECT), target, thisRef
                )
                code.returnValue(target)
            } catch (e: IllegalStateException) {

            }
        }
        generatedServices.add(generateType.name)
    }

}
