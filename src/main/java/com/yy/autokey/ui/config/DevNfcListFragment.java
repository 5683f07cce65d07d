/*
 * Shows the NFC cards of the current key. It inflates its own layout and hands its views to
 * NfcRcListFragment, which does the listing, renaming and deleting with type "nfc".
 */
package com.yy.autokey.ui.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.autokey.R;
import com.yy.autokey.databinding.FragmentDevNfcListBinding;

/**
 * The NFC cards of the current key.
 */
public class DevNfcListFragment extends NfcRcListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentDevNfcListBinding binding = FragmentDevNfcListBinding.inflate(inflater, container, false);
        // init has to run after the binding is inflated, because it wires listeners on these views
        // and starts the first query at once.
        init(binding.ivBack, binding.tvAutoId, binding.ivAdd, binding.rlMyNfcDevList, binding.mdRecyclerviewMyNfcDev,
                binding.tvNfcDevEmpty);
        return binding.getRoot();
    }

    @Override
    protected String type() {
        // This value is sent to the server as the item type in every list, rename and delete
        // request.
        return "nfc";
    }

    @Override
    protected int addNoticeRes() {
        return R.string.str_nfc_rc_add_oper;
    }
}
