/*
 * Asks for RECORD_AUDIO and closes itself once it has an answer. When the permission is already
 * granted it finishes at once. Otherwise the system result arrives in onRequestPermissionsResult,
 * which shows a toast on denial and finishes in both cases.
 */
package com.prironex.android.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.prironex.android.base.BaseActivity;
import com.prironex.android.utils.ToastUtils;

/**
 * @description: 录音权限申请页。录音入口（润色、跟读、AudioRecorder）在没有麦克风权限时打开本页，
 * 本页只申请 RECORD_AUDIO，拿到结果后关闭；录音不会自动开始，用户授权后需再点一次。
 */
public class permissionActivity extends BaseActivity {

    private static final int REQUEST_RECORD_AUDIO = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RECORD_AUDIO) {
            // An empty result array, as on an interrupted request, counts as a denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort(this, "缺乏权限无法录音");
            }
            finish();
        }
    }
}
