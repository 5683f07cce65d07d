/*
 * Base fragment that tracks visibility, owns a non-cancelable progress dialog and offers small UI
 * helpers. Each `onCreateView` builds a new dialog, and `onDestroyView` closes it. `isUserCanSee`
 * is true between `onStart` and `onStop`. `showToastInThread` may be called from any thread
 * because it posts to the UI thread.
 */
package com.yy.autokey.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.log.ViseLog;
import com.yy.base.utils.ToastCommon;

public class BaseFragment extends Fragment  {
    /**
     * False before the first `onStart` and after each `onStop`.
     */
    protected boolean isUserCanSee;
    protected ProgressDialog progressDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViseLog.i("base - onCreateView ");
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        isUserCanSee = true;
        ViseLog.i("base - onStart isUserCanSee " + isUserCanSee);
    }

    @Override
    public void onStop() {
        super.onStop();
        isUserCanSee = false;
    }

    @Override
    public void onDestroyView() {
        // The next view makes its own dialog, so this one is closed with its view.
        dismissDialog();
        super.onDestroyView();
    }

    /**
     * While the dialog is already open its message is not changed; `setShowingDialogContent`
     * updates text on an open dialog.
     */
    public void showProgressDialog(String txt) {

        if (progressDialog == null) {
            return;
        }

        if (progressDialog.isShowing()) {

        } else {
            progressDialog.setMessage(txt);
            progressDialog.show();
        }
    }

    /**
     * Only an open dialog gets the new text. Otherwise nothing changes, and the next
     * `showProgressDialog` sets the message.
     */
    public void setShowingDialogContent(String txt) {
        if (progressDialog == null) {
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.setMessage(txt);
            }
        }
    }

    public void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    public void showToastInThread(final String msgStr) {

        // A detached fragment has no activity to post to, so the toast is dropped.
        if (getActivity() == null) {
            ViseLog.i("base - showToastInThread actv null ");
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastCommon.showToastInCenter(getActivity(), msgStr);
            }
        });

    }


    /**
     * `getResources()` on a fragment requires it to be attached, so this throws
     * `IllegalStateException` before attach or after detach.
     */
    public RecyclerView.ItemDecoration getRecyclerViewDivider(Context context, int resid) {
        DividerItemDecoration dividerInfo = new DividerItemDecoration(context, RecyclerView.VERTICAL);
        dividerInfo.setDrawable(getResources().getDrawable(resid));


        return dividerInfo;
    }


}
