/*
 * Passes a BizContext through an Intent by storing it in a static map and putting only a random
 * UUID key in the intent.
 */
package unnamed;

import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

public abstract class JobIntentStore {
    public static final HashMap jobsByUuid = new HashMap(); // BizContext
    public static final HashMap jobsByKey = new HashMap();

    public static BizContext takeJobFromIntent(Intent intent) {
        if(intent == null) {
            return null;
        } else {
            Serializable uuid = intent.getSerializableExtra("i_uuid_b_c");
            if (uuid instanceof UUID) {
                // remove makes retrieval one-shot: a second call with the same intent returns
                // null.
                return (BizContext) jobsByUuid.remove((UUID) uuid);
            }
        }
        return null;
    }

    public static void putJobInIntent(BizContext job, Intent intent) {
        // A null job adds no extra to the intent.
        if(job != null){
            UUID uuid = UUID.randomUUID();
            jobsByUuid.put(uuid, job);
            intent.putExtra("i_uuid_b_c", uuid);
        }
    }

}
