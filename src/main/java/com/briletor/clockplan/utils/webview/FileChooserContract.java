/*
 * Launches a caller-built intent unchanged and turns its result into an array holding the single
 * chosen Uri.
 */
package com.briletor.clockplan.utils.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FileChooserContract extends ActivityResultContract<Intent, Uri[]> {
    @Override
    public Intent createIntent(Context context, @NonNull Intent input) {
        return input;
    }

    @Override
    public Uri[] parseResult(int resultCode, @Nullable Intent intent) {
        // A cancelled pick or a result without a data Uri yields null rather than an empty array.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            if (intent.getData() != null) {
                results = new Uri[]{intent.getData()};
            }
        }
        return results;
    }
}
