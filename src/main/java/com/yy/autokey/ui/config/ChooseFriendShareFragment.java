/*
 * Shows the user's friends in a refreshable list and opens the share screen for the friend the
 * user taps. Both view models are taken from the host activity, so their state outlives this
 * fragment's view. Each resume, and each pull-to-refresh, asks the view model for the friend list.
 * The observer passes friend-list results to onGetFriendList, which copies the view model's list
 * into the adapter's backing list. A tap sends that friend as JSON to ShareAty for a result, and
 * result code 1001 closes this screen.
 */
package com.yy.autokey.ui.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.adapter.MyFriendRecyclerViewAdapter;
import com.yy.autokey.databinding.FragmentChooseFriendShareBinding;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.ui.BaseFragment;
import com.yy.autokey.ui.activity.FriendListActivity;
import com.yy.autokey.ui.config.share.MyDevShareViewModel;
import com.yy.autokey.ui.config.share.ShareAty;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;

public class ChooseFriendShareFragment extends BaseFragment {
    private FragmentChooseFriendShareBinding binding;
    private ChooseFriendShareViewModel chooseFriendShareViewModel;
    private MyDevShareViewModel myDevShareViewModel;
    private ArrayList<ApplyFriendInfo> applyFriendInfos;
    private MyFriendRecyclerViewAdapter myFriendRecyclerViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Activity scope means these are the same instances that other fragments of this activity
        // get, and they keep their data across view recreation.
        myDevShareViewModel = new ViewModelProvider(getActivity()).get(MyDevShareViewModel.class);
        chooseFriendShareViewModel = new ViewModelProvider(getActivity()).get(ChooseFriendShareViewModel.class);
        // The binding must exist before initView and initData run, since both reach into it.
        binding = FragmentChooseFriendShareBinding.inflate(inflater, container, false);

        initView();
        initData();

        return binding.getRoot();
    }

    private void initData() {
        // A refresh only starts a query; the spinner is stopped in onGetFriendList once the result
        // arrives.
        binding.rlFriendList.setOnRefreshListener(refreshLayout -> {
            chooseFriendShareViewModel.queryFriendList();
        });

        // Tapping the empty placeholder opens the friends screen; when the user comes back,
        // onResume queries again, so friends added there appear.
        binding.layoutEmptyDddd.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), FriendListActivity.class));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time this fragment comes back to the front, including after FriendListActivity
        // or ShareAty closes.
        chooseFriendShareViewModel.queryFriendList();
    }

    private void initView() {
        // This list is handed to the adapter and later changed in place with clear and addAll,
        // never swapped out, so the adapter keeps seeing the current rows.
        applyFriendInfos = new ArrayList<>(8);
        myFriendRecyclerViewAdapter = new MyFriendRecyclerViewAdapter(applyFriendInfos, getContext(), this::handleFriendItemClick);
        binding.mdRecyclerviewFriendList.addItemDecoration(getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewFriendList.setAdapter(myFriendRecyclerViewAdapter);
        binding.mdRecyclerviewFriendList.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.ivBack.setOnClickListener(view -> {
            NavController navController = Navigation.findNavController(view);
            navController.navigateUp();
        });

        // The view's lifecycle owner detaches the observer at onDestroyView, before the binding is
        // set to null.
        chooseFriendShareViewModel.getExeRes().observe(getViewLifecycleOwner(), new Observer<ExeResBean>() {
            @Override
            public void onChanged(ExeResBean exeResBean) {
                ViseLog.d("choose friend getExeRes observe: ");
                // A result with no type only closes the dialog; the refresh spinner is left
                // running.
                if (exeResBean == null || exeResBean.exeType == null)
                {
                    dismissDialog();
                    return;
                }
                // An exeRes of "0" is dropped before type dispatch, so neither the dialog nor the
                // spinner is cleared for it.
                if ("0".equals(exeResBean.exeRes))
                {
                    return;
                }

                if (ChooseFriendShareViewModel.exeType_GetFriend_List.equals(exeResBean.exeType))
                {
                    onGetFriendList(exeResBean);
                }
            }
        });
    }

    private void onGetFriendList(ExeResBean exeResBean) {
        // The spinner and dialog are cleared first, so this happens on failure as well as success.
        binding.rlFriendList.finishRefresh();
        dismissDialog();
        String exeRes = exeResBean.exeRes;
        ViseLog.d("choose friend onGetFriendList: ");
        // Only "1" counts as success; any other code, for example "-2", is shown in the failure
        // toast.
        if (String.valueOf(1).equals(exeRes))
        {
            ArrayList<ApplyFriendInfo> list = chooseFriendShareViewModel.getFriendList();
            applyFriendInfos.clear();
            applyFriendInfos.addAll(list);
            myFriendRecyclerViewAdapter.notifyDataSetChanged();
            // An empty result both shows the placeholder and, below, shows a toast.
            if (applyFriendInfos.size() == 0)
            {
                binding.layoutEmptyDddd.setVisibility(View.VISIBLE);
            }else {
                binding.layoutEmptyDddd.setVisibility(View.GONE);
            }
            if (list.isEmpty())
            {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_friend_empty));
            }
        }else {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_friend_get_fail_code, exeRes));
        }
    }

    private void handleFriendItemClick(View v) {
        // The tag is read as a position and used to index the view model's list, which matches the
        // rows shown after the last successful load.
        Integer position = (Integer) v.getTag();
        ViseLog.d("choose friend select pos: " + position);
        ApplyFriendInfo applyFriendInfo = chooseFriendShareViewModel.getFriendList().get(position);

        Intent intent = new Intent(getActivity(), ShareAty.class);
        Gson gson = new Gson();
        // The friend travels as a JSON string under the "friendInfo" key, so the receiving screen
        // must parse it back with Gson.
        intent.putExtra("friendInfo", gson.toJson(applyFriendInfo));
        // Request code 1000 is the value that onActivityResult checks.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leave this screen once the share screen reports success
        if (requestCode == 1000 && resultCode == 1001)
        {
            // No clicked view is available here, so the fragment's root view is used to find the
            // nav controller.
            NavController navController = Navigation.findNavController(binding.getRoot());
            navController.navigateUp();
        }
    }

    // Fills the list with sample data for layout testing
    private void testView() {
        ArrayList<ApplyFriendInfo> applyFriendInfos = new ArrayList<>(0);
        // Builds 32 entries, with ids "0" to "31" and matching names.
        for (int i = 0; i < 32; i++)
        {
            ApplyFriendInfo info = new ApplyFriendInfo();
            info.setFriendId("" + i);
            info.setFriendName("friend_" + i);
            info.setRemarkName("friend_remark_name_" + i);
            info.setCreateTime("2022年4月21日22:40:44");

            applyFriendInfos.add(info);
        }
        ViseLog.d("list size " + applyFriendInfos.size());

        MyFriendRecyclerViewAdapter myFriendRecyclerViewAdapter = new MyFriendRecyclerViewAdapter(applyFriendInfos, getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFriendItemClick(v);
            }
        });
        binding.mdRecyclerviewFriendList.addItemDecoration(getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewFriendList.setAdapter(myFriendRecyclerViewAdapter);
        binding.mdRecyclerviewFriendList.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.rlFriendList.setOnRefreshListener(refreshLayout -> {
            chooseFriendShareViewModel.queryFriendList();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the binding lets the view tree be freed while the fragment instance lives on.
        binding = null;
    }
}
