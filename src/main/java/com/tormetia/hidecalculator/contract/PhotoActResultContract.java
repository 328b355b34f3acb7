/*
 * Activity result contract that opens a picker for any image type. It takes an integer request
 * code as input and returns the picked Intent only when the result is RESULT_OK.
 */
package com.tormetia.hidecalculator.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoActResultContract extends ActivityResultContract {

    @Override
    public final Intent createIntent(Context context, Object input) {
        // The input must be a Number. Its int value rides along as an extra on the pick Intent.
        int requestCode = ((Number) input).intValue();
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        intent.putExtra("START_CANERA2_REQUEST_CODE", requestCode);
        return intent;
    }


    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // A cancel or null data gives an empty Intent, never null.
        return intent != null && resultCode == Activity.RESULT_OK ? intent : new Intent();
    }


}
