/*
 * Runs the key settings menu and a firmware update in three steps. queryLastFirmware asks for the
 * newest version. If that version is higher, queryFirmwareContent fetches the image, and updateKey
 * sends it over Bluetooth. Both server answers arrive on the shared exeRes and are routed by
 * exeType in onExeRes. The downloaded image waits in firmware until the Bluetooth service is
 * bound, and handleBindServerOK then picks it up. One progress dialog opens in checkFirmware and
 * stays open across every step until a failure or the end of the transfer.
 */
package com.yy.autokey.ui.config;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.autokey.ble.IDeviceSyncCallback;
import com.autokey.ble.bean.DevInfoBean;
import com.autokey.ble.bean.DevVersionBean;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.yy.autokey.R;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.OTADevLastVersionContentResp;
import com.yy.autokey.repository.net.model.OTADevLastVersionResp;
import com.yy.autokey.ui.BaseBleFragment;
import com.yy.autokey.ui.activity.ConfigActivity;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.base.utils.ToastCommon;

/**
 * The key settings menu: the current key and its firmware, the shares made, the NFC cards and the
 * remotes; and the firmware update (started at once when Home asks for a forced one).
 */
public class ConfigFragment extends BaseBleFragment {

    /**
     * Scoped to the activity, so the same instance is kept while the user moves to the share, NFC
     * and remote sub-screens and back.
     */
    private ConfigViewModel configViewModel;
    private View root;
    /**
     * This is the downloaded image that has not been sent yet. It stays set only between the
     * content answer and the start of updateKey.
     */
    private OTADevLastVersionContentResp firmware;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        configViewModel = new ViewModelProvider(requireActivity()).get(ConfigViewModel.class);
        root = inflater.inflate(R.layout.fragment_config, container, false);
        root.findViewById(R.id.ivBack).setOnClickListener(v -> requireActivity().finish());
        root.findViewById(R.id.item_config_share).setOnClickListener(v -> Navigation.findNavController(v)
                .navigate(R.id.action_navigation_config_to_navigation_config_my_share));
        root.findViewById(R.id.item_config_NFC).setOnClickListener(v -> Navigation.findNavController(v)
                .navigate(R.id.action_navigation_config_to_navigation_config_nfc_dev));
        root.findViewById(R.id.item_config_RC).setOnClickListener(v -> Navigation.findNavController(v)
                .navigate(R.id.action_navigation_config_to_navigation_config_remote_dev));
        root.findViewById(R.id.btn_OTA).setOnClickListener(v -> checkFirmware());
        configViewModel.getCurrentDevInfo().observe(getViewLifecycleOwner(), this::showDev);
        configViewModel.getExeRes().observe(getViewLifecycleOwner(), this::onExeRes);
        // This reads the phone's stored key right away, and the observer registered above fills
        // the plate and version labels.
        configViewModel.queryCurrentDevInfo();
        // This is true only when the view is built without saved state. After a recreation, such
        // as a rotation, a forced update that has already started is not restarted.
        forcedUpdatePending = savedInstanceState == null;
        return root;
    }

    private boolean forcedUpdatePending;

    @Override
    public void onStart() {
        super.onStart();
        // ConfigActivity reads its start extras after its layout (and so this view) is made.
        ConfigActivity activity = (ConfigActivity) requireActivity();
        // An automatic update starts only on the first start, only when the activity was opened
        // from Home for an update, and only when the force type is 1.
        if (forcedUpdatePending && activity.configStartType == ConstantConfig.tag_configFragment_start_type_home_update
                && activity.firmware_force_update_type == 1) {
            checkFirmware();
        }
        // Cleared after the first start, so coming back from the background does not trigger the
        // forced update again.
        forcedUpdatePending = false;
    }

    private void showDev(GetDevResp dev) {
        ((TextView) root.findViewById(R.id.tvAutoID)).setText(dev == null ? "" : dev.getHphm());
        // Both the key's plate and its version come from what is stored on the phone, so an empty
        // label means the key's version has not been read yet.
        DevVersionBean version = LocalDevInfoManager.getLocalCurrentAutoVer();
        ((TextView) root.findViewById(R.id.tv_label_dev_ver)).setText(getString(R.string.ota_current_ver_,
                version == null ? "" : version.devVerStr2));
    }

    private void checkFirmware() {
        // Without a stored key version there is nothing to compare the server version against, so
        // the check stops before any request.
        if (LocalDevInfoManager.getLocalCurrentAutoVer() == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_get_dev_ver_fail);
            return;
        }
        // This dialog stays open through both requests and the transfer. Every failure branch
        // below closes it.
        showProgressDialog(getString(R.string.str_config_ota_prepare));
        configViewModel.queryLastFirmware();
    }

    private void onExeRes(ExeResBean res) {
        if ("0".equals(res.exeRes)) {
            return;
        }
        // A fresh bean is set, so a re-attached observer does not act on this answer twice, since
        // LiveData delivers its latest value again.
        configViewModel.getExeRes().setValue(new ExeResBean());
        boolean ok = "1".equals(res.exeRes);
        if (ConfigViewModel.exeType_ota_last_version.equals(res.exeType)) {
            OTADevLastVersionResp last = (OTADevLastVersionResp) res.data;
            if (!ok || last == null) {
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_ota_check_new_fail)
                        + ApiDataStateCode.getErrorCodeStr(getContext(), res.exeRes));
            } else if (last.getVersion() <= LocalDevInfoManager.getLocalCurrentAutoVer().data_str_app_ver) {
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), R.string.str_config_dev_no_need);
            } else {
                setShowingDialogContent(getString(R.string.ota_new_ver_, last.getVersionName()));
                // Step two: the image is fetched by the id of the version just found.
                configViewModel.queryFirmwareContent(last.getId());
            }
        } else if (ConfigViewModel.exeType_ota_content.equals(res.exeType)) {
            // The image is kept in the field so it can still be sent after the service binds.
            firmware = (OTADevLastVersionContentResp) res.data;
            if (!ok || firmware == null || firmware.getData() == null) {
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), R.string.str_config_ota_info_fail);
            } else if (mBluetoothService == null) {
                // The service is not bound yet, so it is bound here, and handleBindServerOK
                // continues with updateKey once the bind is done.
                bindService(getContext(), getString(R.string.str_config_ota_down_ok_check));
            } else {
                updateKey();
            }
        }
    }

    @Override
    protected void handleBindServerOK() {
        // A bind with no image waiting does nothing, so the service can also be bound for other
        // reasons.
        if (firmware != null) {
            updateKey();
        }
    }

    /** Sends the firmware image to the linked key and follows its progress. */
    private void updateKey() {
        String mac = LocalDevInfoManager.getBindDevMac();
        // The transfer needs a live link to the key that is bound on this phone. No stored MAC, or
        // a link that is down, ends the update.
        if (mac == null || !ViseBluetooth2.getInstance().isConnected(mac)) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_dev_unconnect);
            return;
        }
        byte[] image;
        try {
            // The server sends the image as Base64. Android's decoder throws
            // IllegalArgumentException on bad input, which is reported as a decode failure.
            image = Base64.decode(firmware.getData(), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_OTA_decode_data_fail);
            return;
        }
        String versionName = firmware.getVersionName();
        // The name is copied first, then firmware is cleared, so a later service bind does not
        // send the same image again.
        firmware = null;
        mBluetoothService.updateFirmware(null, mac, versionName, image, new IDeviceSyncCallback() {
            @Override
            public boolean onDeviceNeedUpdate(String currentVerName) {
                // The key is updated only when the version it reports differs from the one being
                // sent.
                return !versionName.equals(currentVerName);
            }

            @Override
            public void onDeviceUpdating(float percent, String businessError) {
                // The percent is truncated rather than rounded, so 57.9 shows as "57%".
                setShowingDialogContent(getString(R.string.str_config_ota_downing) + (int) percent + "%");
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
                // The new version is stored, so the next check and the label compare against the
                // updated key.
                LocalDevInfoManager.saveLocalCurrentAutoVer(devVersionBean);
            }

            @Override
            public void onSyncComplete() {
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), R.string.str_config_ota_success);
                // The labels are redrawn, so the version line shows the version saved by
                // onDeviceVersion.
                showDev(configViewModel.getCurrentDevInfo().getValue());
            }

            @Override
            public void onSyncFail(int errCode) {
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_ota_fail) + errCode);
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                // Only the key's response byte is shown as the code, and errCode is not shown.
                onSyncFail(rspCode);
            }

            @Override
            public void onDeviceInfo(DevInfoBean info) {
            }
        });
    }
}
