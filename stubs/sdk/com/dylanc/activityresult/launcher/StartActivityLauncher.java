/*
 * Stand-in for the ActivityResultLauncher library (not served here): starts an activity for a
 * result through the androidx activity-result API. It registers a StartActivityForResult contract
 * with the given caller and hands each result to the callback of the launch that asked for it.
 */
package com.dylanc.activityresult.launcher;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public class StartActivityLauncher {

    private final ActivityResultLauncher<Intent> launcher;
    private ActivityResultCallback<ActivityResult> pending;

    public StartActivityLauncher(ActivityResultCaller caller) {
        launcher = caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            ActivityResultCallback<ActivityResult> callback = pending;
            pending = null;
            if (callback != null) {
                callback.onActivityResult(result);
            }
        });
    }

    public void launch(Intent intent, ActivityResultCallback<ActivityResult> callback) {
        pending = callback;
        launcher.launch(intent);
    }
}
