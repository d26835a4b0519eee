/*
 * Base dialog whose show skips a destroyed FragmentManager and commits with state loss allowed.
 * Subclasses get an onViewDestroyed hook called after the view is torn down.
 */
package com.cyritro.edu.widget;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

/**
 * 描述:Dialog基类，提取基本的方法相
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (manager == null) {
            Intrinsics.checkNotNullParameter(null, "manager");
            throw null;
        }

        // Build.VERSION.SDK is parsed as a number; above JELLY_BEAN, a destroyed manager makes
        // show return without adding the dialog.
        if (Integer.valueOf(Build.VERSION.SDK).compareTo(Build.VERSION_CODES.JELLY_BEAN) > 0 && manager.isDestroyed()) {
            return;
        }
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "manager.beginTransaction()");
            transaction.add(this, tag);
            // Allowing state loss avoids an exception when shown after state is saved, but the
            // dialog may not be restored afterwards.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // Any failure is only printed, so a dialog that could not be added fails without the
            // caller knowing.
            e.printStackTrace();
        }
    }

    /**
     * Empty hook for subclasses, run after super.onDestroyView so the view is already gone.
     */
    public void onViewDestroyed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.onViewDestroyed();
    }

}
