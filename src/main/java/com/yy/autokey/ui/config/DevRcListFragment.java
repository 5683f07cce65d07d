/*
 * Shows the remotes of the current key. It inflates its own layout and hands its views to
 * NfcRcListFragment, which does the listing, renaming and deleting with type "rc".
 */
package com.yy.autokey.ui.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.autokey.R;
import com.yy.autokey.databinding.FragmentDevRcListBinding;

/**
 * The remotes of the current key.
 */
public class DevRcListFragment extends NfcRcListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentDevRcListBinding binding = FragmentDevRcListBinding.inflate(inflater, container, false);
        // init needs the inflated views, because it wires their listeners and starts the first
        // query right away.
        init(binding.ivBack, binding.tvAutoId, binding.ivAdd, binding.rlMyRcDevList, binding.mdRecyclerviewMyRcDev,
                binding.tvRemoteDevEmpty);
        return binding.getRoot();
    }

    @Override
    protected String type() {
        // This value is the item type sent in each list, rename and delete request.
        return "rc";
    }

    @Override
    protected int addNoticeRes() {
        return R.string.str_rc_add_oper;
    }
}
