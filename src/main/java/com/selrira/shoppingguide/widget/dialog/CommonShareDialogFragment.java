/*
 * Shows a share picker and reports the chosen target as a fixed int. The caller creates it with
 * newInstance, sets the listener and any arguments, then calls showDialog.
 */
package com.selrira.shoppingguide.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1366551.R;

/**
 * Lets the user pick where to share. Targets: 1 WeChat, 3 WeChat moments, 5 QQ, 7 QQ zone, 9 copy
 * link; the copy target shows only when the "showcopy" argument is true. Picking one closes the
 * dialog and tells the listener.
 */
public class CommonShareDialogFragment extends DialogFragment {
    /**
     * Pairs of a layout view id and the target code reported for that view.
     */
    private static final int[][] TARGET_VIEWS = {
            {R.id.share_wechat, 1}, {R.id.share_moments, 3}, {R.id.share_qq, 5}, {R.id.share_qzone, 7}, {R.id.share_copy, 9}};

    public interface OnShareTargetSelectedListener {
        void onTargetSelected(int target);
    }

    private OnShareTargetSelectedListener listener;

    public static CommonShareDialogFragment newInstance() {
        return new CommonShareDialogFragment();
    }

    public void setOnShareTargetSelectedListener(OnShareTargetSelectedListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager manager, String tag) {
        // Adding with no container makes the view the dialog's content. Allowing state loss avoids
        // an exception after the host has saved its state, at the risk of losing the dialog on
        // recreation.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_share, container, false);
        // With no arguments, or no flag among them, the copy target is hidden.
        boolean showCopy = null != getArguments() && getArguments().getBoolean("showcopy", false);
        view.findViewById(R.id.share_copy).setVisibility(showCopy ? View.VISIBLE : View.GONE);
        for (final int[] targetView : TARGET_VIEWS) {
            view.findViewById(targetView[0]).setOnClickListener(v -> {
                // Dismissing first closes the dialog even when no listener is set.
                dismissAllowingStateLoss();
                if (null != listener) listener.onTargetSelected(targetView[1]);
            });
        }
        return view;
    }
}
