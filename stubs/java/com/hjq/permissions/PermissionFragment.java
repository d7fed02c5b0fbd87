// Stand-in for XXPermissions' request fragment (com.hjq.permissions.PermissionFragment): a
// headless fragment added to the activity that asks for the permissions (the system dialog, or the
// settings page of a special one) and reports the outcome to the interceptor.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1024;

    private List<String> permissions;
    private OnPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;
    private final Set<String> pagesShown = new HashSet<>();
    private boolean started;

    public static void launch(Activity activity, ArrayList<String> permissions, OnPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    static void page(Activity activity, List<String> permissions, OnPermissionPageCallback pageCallback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.pageCallback = pageCallback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started) {
            return;
        }
        started = true;
        if (permissions == null) {
            // Brought back by the system without its request.
            remove();
        } else if (pageCallback != null) {
            startActivityForResult(XXPermissions.settingsIntent(getActivity(), permissions), REQUEST_CODE);
        } else {
            requestNext();
        }
    }

    /**
     * Special permissions go one by one to their settings page, then the others to the system
     * dialog together.
     */
    private void requestNext() {
        Activity activity = getActivity();
        List<String> normal = new ArrayList<>();
        for (String permission : permissions) {
            if (XXPermissions.isGranted(activity, permission)) {
                continue;
            }
            if (!XXPermissions.isSpecial(permission)) {
                normal.add(permission);
            } else if (pagesShown.add(permission)) {
                startActivityForResult(XXPermissions.settingsIntent(activity, Collections.singletonList(permission)), REQUEST_CODE);
                return;
            }
        }
        if (normal.isEmpty()) {
            finishRequest();
        } else {
            requestPermissions(normal.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (pageCallback != null) {
            if (XXPermissions.getDenied(getActivity(), permissions).isEmpty()) {
                pageCallback.onGranted();
            } else {
                pageCallback.onDenied();
            }
            remove();
        } else {
            requestNext();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            finishRequest();
        }
    }

    private void finishRequest() {
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean neverAskAgain = false;
        for (String permission : permissions) {
            if (XXPermissions.isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // The system shows no rationale for a permission it will not ask for again.
                neverAskAgain |= XXPermissions.isSpecial(permission) || !activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, true, callback);
        } else {
            if (!granted.isEmpty()) {
                interceptor.grantedPermissionRequest(activity, permissions, granted, false, callback);
            }
            interceptor.deniedPermissionRequest(activity, permissions, denied, neverAskAgain, callback);
        }
        interceptor.finishPermissionRequest(activity, permissions, neverAskAgain, callback);
        remove();
    }

    private void remove() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
