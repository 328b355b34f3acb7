/*
 * Runs as an async lambda that adds its BroadcastManager to the registry and counts receivers
 * across every registered package. It registers each package's receivers only when the total stays
 * under 800.
 */
package unnamed;

import com.zenvolix.lib.system.server.pm.FPackage;
import com.zenvolix.lib.system.server.pm.FPackageSettings;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReceiverCountTask extends Lambda implements Function1 {
	public final BroadcastManager owner;

	public Object invoke(Object context) {
		Intrinsics.checkNotNullParameter(context, "$this$doAsync");
		BroadcastManager broadcastManager = this.owner;
		BroadcastRegistry registry = broadcastManager.registry;
		registry.managers.add(broadcastManager);

		// Copies the map values so both loops walk the same snapshot.
		ArrayList<FPackageSettings> packages = new ArrayList<FPackageSettings>(registry.packageSettings.values());

		FPackage fPackage;
		int total = 0;

		for (FPackageSettings settings : packages) {
			fPackage = settings.pkg;
			if (fPackage != null) {
				total += fPackage.receivers.size();
			}
		}

		// Example: three packages with 300 receivers each give 900, so nothing is registered and
		// only the log line is written. A package whose pkg is null adds 0 to the total.
		if (total < 800) {
			Logger2.v("BroadcastManager", "total receivers of " + total);

			for (FPackageSettings settings : packages) {
				fPackage = settings.pkg;
				if (fPackage != null) {
					BroadcastManager.registerPackage(this.owner, fPackage);
				}
			}
		} else {
			Logger2.v("BroadcastManager", "Too many receivers, total of " + total);
		}

		return Unit.INSTANCE;
	}

	public ReceiverCountTask(BroadcastManager owner) {
		super(1);
		this.owner = owner;
	}
}
