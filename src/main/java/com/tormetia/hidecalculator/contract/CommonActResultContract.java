/*
 * Activity result contract that launches the caller's Intent unchanged and returns the result
 * Intent with two extras added: the result code and the request code that createIntent stored.
 */
package com.tormetia.hidecalculator.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.Intrinsics;

public final class CommonActResultContract extends ActivityResultContract {

    public int requestCode = -1;

    @Override
    public final Intent createIntent(Context context, Object input) {
        Intent intent = (Intent) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "input");
        // This field is shared with parseResult. It is -1 when the extra is absent, and each new
        // launch overwrites it.
        this.requestCode = intent.getIntExtra("REQUEST_CODE", -1);
        return intent;
    }


    @Override
    public final Object parseResult(int resultCode, Intent data) {
        Intent intent = data == null ? new Intent() : data;
        intent.putExtra("RESULT_CODE", resultCode);
        intent.putExtra("REQUEST_CODE", this.requestCode);
        return intent;
    }


}
