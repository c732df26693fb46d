// Stand-in for RxPermissions for RxJava 1 (com.tbruyelle.rxpermissions), which no registry here
// serves: request(String...) emits true at once when every permission is already granted; otherwise
// it asks the system for the missing ones through a small headless fragment and emits true when all
// of them were granted, false when any was refused (or the request was cancelled, i.e. the answer
// carries no results).
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "rx_permissions_request";
    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        // An AsyncSubject keeps the answer for a subscriber that comes after it.
        AsyncSubject<Boolean> answer = AsyncSubject.create();
        RequestFragment fragment = new RequestFragment();
        fragment.mAnswer = answer;
        FragmentManager manager = mActivity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
        fragment.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
        return answer;
    }

    /** Headless fragment that receives the system's answer and removes itself. */
    public static class RequestFragment extends Fragment {

        AsyncSubject<Boolean> mAnswer;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A fragment the system re-created after a configuration change has no subscriber.
            if (mAnswer != null) {
                mAnswer.onNext(granted);
                mAnswer.onCompleted();
            }
        }
    }
}
