// Stand-in for RxPermissions' RxPermissionsFragment: only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.ReplaySubject;

/** A view-less fragment that asks the system for permissions and hands each answer to its subject. */
@SuppressWarnings("deprecation")
public class RxPermissionsFragment extends Fragment {

    static final int REQUEST_CODE = 42;

    /** Permissions asked and not answered yet. */
    final Map<String, ReplaySubject<Permission>> pending = new HashMap<>();

    void request(String[] permissions) {
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (permissions.length == 0) {
            // the request was interrupted: everything still asked counts as denied
            for (String name : new ArrayList<>(pending.keySet())) {
                answer(name, false);
            }
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            answer(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
    }

    private void answer(String name, boolean granted) {
        ReplaySubject<Permission> subject = pending.remove(name);
        if (subject != null) {
            subject.onNext(new Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)));
            subject.onComplete();
        }
    }
}
