package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;

/**
 * Stand-in (working replacement) for RxPermissions (rxpermissions3), which is not served by Maven
 * Central: asks the activity for the permissions through the Activity Result API and emits once
 * whether all of them were granted. Permissions already granted are answered at once.
 */
public class RxPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            final ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
            // Unlike the library, which routes the request through a headless fragment it adds to
            // the activity, this stub registers an ActivityResultRegistry entry under a fresh key
            // when subscribed. That entry is unregistered once the answer arrives or when the
            // subscription is disposed.
            ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                    "rxpermissions#" + NEXT_KEY.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        holder[0].unregister();
                        boolean all = !result.isEmpty();
                        for (Boolean b : result.values()) {
                            all &= Boolean.TRUE.equals(b);
                        }
                        emitter.onNext(all);
                        emitter.onComplete();
                    });
            holder[0] = launcher;
            emitter.setCancellable(launcher::unregister);
            launcher.launch(permissions);
        });
    }
}
