/*
 * Base for the NFC card and remote screens, which differ only in the type string and the help
 * text. init wires the views, and each list, rename and delete answer comes back through one
 * exeRes observer. onExeRes reads exeType to refill the list, apply a new alias or remove a row,
 * and then redraws. Only one rename or delete should be in progress at a time, because both keep
 * their target in the shared selected and newAlias fields.
 */
package com.yy.autokey.ui.config;

import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yy.autokey.R;
import com.yy.autokey.adapter.NFCRCRecyclerViewAdapter;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.GetnfcRcResp;
import com.yy.autokey.ui.BaseFragment;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;

/**
 * The NFC cards or the remotes paired with the current key: listed from the server, renamed and
 * deleted from a row's swipe menu. Cards and remotes are paired on the key itself.
 */
public abstract class NfcRcListFragment extends BaseFragment {

    /**
     * The adapter is given this same list, so changing it and then calling notifyDataSetChanged is
     * how rows change.
     */
    private final ArrayList<GetnfcRcResp> items = new ArrayList<>();
    private NfcRcViewModel viewModel;
    private NFCRCRecyclerViewAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView empty;
    /**
     * This is the row that was last acted on. onExeRes uses it to apply the result of a rename or
     * a delete.
     */
    private GetnfcRcResp selected;
    /**
     * This is the alias that was asked for. It is applied to the row only after the server
     * confirms it.
     */
    private String newAlias;
    private String mac;

    /** "nfc" or "rc". */
    protected abstract String type();

    /** How a card or remote is added on the key. */
    protected abstract int addNoticeRes();

    protected void init(View back, TextView plate, ImageView add, SmartRefreshLayout refresh, RecyclerView list, TextView emptyText) {
        // Scoped to this fragment, so the NFC screen and the remote screen each get their own list
        // and result holder.
        viewModel = new ViewModelProvider(this).get(NfcRcViewModel.class);
        refreshLayout = refresh;
        empty = emptyText;
        GetDevResp dev = LocalDevInfoManager.getLocalCurrentAutoInfo();
        // With no stored key, the MAC is an empty string and the queries still go out.
        mac = dev == null ? "" : dev.getMac();
        plate.setText(dev == null ? "" : dev.getHphm());
        back.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        add.setOnClickListener(v -> showNoticeDialog(addNoticeRes()));
        adapter = new NFCRCRecyclerViewAdapter(items, getContext(), this::onItemButton);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // A pull-to-refresh reloads the whole list, and onExeRes then ends the refresh animation.
        refresh.setOnRefreshListener(layout -> viewModel.queryList(mac, type()));
        viewModel.getExeRes().observe(getViewLifecycleOwner(), this::onExeRes);
        showProgressDialog(getString(R.string.waiting));
        // A list answer closes the progress dialog opened just above.
        viewModel.queryList(mac, type());
    }

    private void showNoticeDialog(int message) {
        new AlertDialog.Builder(requireContext()).setTitle(R.string.dialog_tip).setMessage(message)
                .setPositiveButton(R.string.text_confirm, null).show();
    }

    private void onItemButton(View view) {
        // The adapter stores each row's index in the button's tag. Any button other than remark is
        // treated as delete.
        selected = items.get((Integer) view.getTag());
        if (view.getId() == R.id.tv_oper_remark) {
            MaterialDialog dialog = new MaterialDialog(requireContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.str_label_mark_friend, null);
            // The field is prefilled with the current alias and takes up to 20 characters. The
            // callback runs when the input is confirmed.
            DialogInputExtKt.input(dialog, null, null, selected.getAlias(), null, InputType.TYPE_CLASS_TEXT, 20, true, false,
                    (d, text) -> {
                        newAlias = text.toString();
                        showProgressDialog(getString(R.string.waiting));
                        viewModel.rename(mac, type(), selected, newAlias);
                        return null;
                    });
            dialog.positiveButton(R.string.text_confirm, null, null);
            dialog.negativeButton(R.string.text_cancel, null, null);
            dialog.show();
        } else {
            new AlertDialog.Builder(requireContext()).setTitle(R.string.dialog_tip).setMessage(R.string.str_msg_confirm_del_card)
                    .setPositiveButton(R.string.text_confirm, (d, w) -> {
                        showProgressDialog(getString(R.string.waiting));
                        viewModel.delete(mac, type(), selected);
                    })
                    .setNegativeButton(R.string.text_cancel, null).show();
        }
    }

    private void onExeRes(ExeResBean res) {
        if ("0".equals(res.exeRes)) {
            return;
        }
        // A fresh bean is set, so LiveData's delivery of its latest value to a re-attached
        // observer does not handle this answer again.
        viewModel.getExeRes().setValue(new ExeResBean());
        dismissDialog();
        // Both the dialog and the refresh are closed on every answer, because either one may have
        // started the request.
        refreshLayout.finishRefresh();
        if (!"1".equals(res.exeRes)) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail,
                    ApiDataStateCode.getErrorCodeStr(getContext(), res.exeRes)));
            return;
        }
        // A list answer copies the ViewModel's list, so this screen's rows match what the server
        // returned.
        if (NfcRcViewModel.exeType_list.equals(res.exeType)) {
            items.clear();
            items.addAll(viewModel.getList());
        } else if (NfcRcViewModel.exeType_rename.equals(res.exeType)) {
            // The alias is changed locally with no refetch, so the row shows the new name as soon
            // as the server accepts it.
            selected.setAlias(newAlias);
        } else {
            // Any other successful exeType is taken to be a delete, and the row is removed
            // locally.
            items.remove(selected);
            ToastCommon.showToastInCenter(getContext(), R.string.str_del_ok);
        }
        adapter.notifyDataSetChanged();
        // The empty note is shown only when no rows are left, whether after a load or after a
        // delete.
        empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
