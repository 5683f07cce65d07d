/*
 * Shows the details of the skin picked in the shared SkinViewModel and applies it when the user
 * taps the change button. The selection observer fills the texts and images and chooses which of
 * the three action buttons to show. Applying a skin either restores the default theme, loads a
 * skin file already stored locally, or starts a background download. That download finishes either
 * through a local broadcast carrying SkinViewModel.action_download_finish or through a progress
 * error with result "0". Both routes end in loadSkin, which saves the new current skin and
 * navigates back on success.
 */
package com.yy.autokey.ui.skin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;

import com.bobomee.android.htttp.okhttp.okHttp;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.adapter.SkinListAdapter;
import com.yy.autokey.databinding.FragmentSkinDetailBinding;
import com.yy.autokey.domain.AppManager;
import com.yy.autokey.domain.DownLoadRunnable;
import com.yy.autokey.domain.model.SkinInfoBean;
import com.yy.autokey.domain.model.SkinItemBean;
import com.yy.autokey.repository.net.model.SkinInfo;
import com.yy.autokey.ui.BaseFragment;
import com.yy.autokey.update.AppUpdateException;
import com.yy.autokey.utils.GlideHelper;
import com.yy.autokey.utils.UtilsKt;
import com.yy.autokey.view.PayDialog;
import com.yy.base.utils.ToastCommon;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.OkHttpClient;

import skin.support.SkinCompatManager;

public class SkinDetailFragment extends BaseFragment {
    private FragmentSkinDetailBinding binding;
    private SkinViewModel skinViewModel;
    private SkinListAdapter skinListAdapter;
    /**
     * Latest selection delivered by the view model observer; loadSkin's success callback saves
     * this bean's skinInfoBean as the current skin, so it must be set before a load finishes.
     */
    private SkinItemBean skinItemBean_selector;
    private String register_type;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        skinViewModel = new ViewModelProvider(requireActivity()).get(SkinViewModel.class);
        binding = FragmentSkinDetailBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Registered against the application context here and unregistered in onDestroyView, so
        // the receiver lives only as long as the view; the filter uses the same action string that
        // handleDownLoadSkinFile hands to DownLoadRunnable.
        LocalBroadcastManager.getInstance(ZApplication.getAppContext())
                .registerReceiver(updateBroadcastReceiver,
                        new IntentFilter(SkinViewModel.action_download_finish));
        initView();
        return root;
    }

    private void initView() {
        binding.ivBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        // Tied to the view lifecycle, so updates stop once binding is cleared in onDestroyView;
        // each new selection refreshes the whole screen.
        skinViewModel.getSelectSkinItemBean().observe(getViewLifecycleOwner(), skinItemBean -> {
                    this.skinItemBean_selector = skinItemBean;
                    checkSkinForShow(skinItemBean);

                }
        );
        binding.btnChangeNow.setOnClickListener(v -> {
            handleUseFreeSkin();
        });
        binding.btnChangeNowRestore.setOnClickListener(v -> {
                    SkinCompatManager.getInstance().restoreDefaultTheme();

                }
        );

        binding.btnChangeNowTest.setOnClickListener(v -> {
            loadSkin_forTest();
        });

    }

    /**
     * Loads a fixed skin name through the assets loader strategy, with toasts reporting start,
     * success and failure.
     */
    private void loadSkin_forTest() {
        SkinCompatManager.getInstance()
                .loadSkin("redRabbit_1.0.skin",
                        new SkinCompatManager.SkinLoaderListener() {
                            @Override
                            public void onStart() {
                                ToastCommon.showToastInCenter(getContext(), "换肤开始 ");
                            }

                            @Override
                            public void onSuccess() {

                                /**皮肤包加载成功的回调*/
                                ToastCommon.showToastInCenter(getContext(), "换肤成功 ");
                            }

                            @Override
                            public void onFailed(String errMsg) {

                                /**皮肤包加载失败的回调*/
                                ToastCommon.showToastInCenter(getContext(), "换肤fail ");
                                ViseLog.i("change UI FAIL: " + errMsg);
                            }
                        }, SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
    }

    /**
     * Newest progress report seen so far, used to drop reports with a smaller id; it is not reset
     * between downloads.
     */
    private ProgressInfo mLastDownloadingInfo = null;
    private void loadSkin(String fileId) {

        // Integer.MAX_VALUE is passed as the loader strategy key, so SkinCompatManager handles
        // fileId with whatever loader is registered under that key.
        SkinCompatManager.getInstance().loadSkin(fileId,
                new SkinCompatManager.SkinLoaderListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess() {

                        /**皮肤包加载成功的回调*/
                        AppManager.saveCurrentSkinInfo(skinItemBean_selector.skinInfoBean);
                        // The callback can arrive after the fragment has lost its context or view
                        // (for example, after a download finishes in the background), so both are
                        // checked before use.
                        if (getContext() != null) {
                            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_skin_change_success));
                        }
                        dismissDialog();

                        if (getView() != null) {
                            Navigation.findNavController(getView()).navigateUp();
                        }
                    }

                    // On failure the dialog is closed but the fragment stays open, so the user can
                    // try again.
                    @Override
                    public void onFailed(String errMsg) {

                        /**皮肤包加载失败的回调*/
                        ToastCommon.showToastInCenter(getContext(), "换肤fail ");
                        ViseLog.i("change UI FAIL: " + errMsg);
                        dismissDialog();
                    }
                }, Integer.MAX_VALUE);

    }

    private void checkSkinForShow(SkinItemBean skinItemBean) {
        SkinInfoBean currentSkinInfoBean = AppManager.getCurrentSkinInfo();
        SkinInfoBean skinInfoBean = skinItemBean.skinInfoBean;
        // In this mode the known skin names are swapped for fixed texts, and the title and brief
        // swap roles against the else branch; unknown names fall back to the bean's own title and
        // name.
        if (UtilsKt.isKakey()) {
            switch (skinItemBean.skinInfoBean.getSkinName()) {
                case "活力橙":
                    binding.tvSkinDetailBriefInfo.setText("Hati jingga dan makna, daya hidup setiap hari");
                    binding.tvSkinDetailTitle.setText("Jingga bertenaga");
                    break;
                case "简约白":
                    binding.tvSkinDetailBriefInfo.setText("Kesederhanaan menjadikan anda");
                    binding.tvSkinDetailTitle.setText("Putih sederhana");
                    break;
                case "复古经典":
                    binding.tvSkinDetailBriefInfo.setText("Mewah ringan, hitam sejuk, suasana klasik");
                    binding.tvSkinDetailTitle.setText("klasik retro");
                    break;
                case "秋日私语":
                    binding.tvSkinDetailBriefInfo.setText("Musim luruh semakin kuat, hangat dan romantis");
                    binding.tvSkinDetailTitle.setText("bisik musim luruh");
                    break;
                case "绿野时光":
                    binding.tvSkinDetailBriefInfo.setText("Menghantar anda masa yang baik pada musim bunga");
                    binding.tvSkinDetailTitle.setText("masa padang hijau");
                    break;
                case "前“兔”无量":
                    binding.tvSkinDetailBriefInfo.setText("Reunion untuk menyambut tahun baru");
                    binding.tvSkinDetailTitle.setText("Bekas \"arnab\" tidak terhingga");
                    break;
                case "璎珞粉":
                    binding.tvSkinDetailBriefInfo.setText("Serbuk Yingluo, hati perempuan yang comel");
                    binding.tvSkinDetailTitle.setText("Serbuk Yingluo");
                    break;
                case "Kulit lalai":
                    binding.tvSkinDetailBriefInfo.setText("Kulit lalai");
                    binding.tvSkinDetailTitle.setText("lalai");
                    break;
                default:
                    binding.tvSkinDetailBriefInfo.setText(skinInfoBean.getSkinTitle());
                    binding.tvSkinDetailTitle.setText(skinInfoBean.getSkinName());
                    break;
            }
        } else {
            binding.tvSkinDetailBriefInfo.setText(skinInfoBean.getSkinTitle());
            binding.tvSkinDetailTitle.setText(skinInfoBean.getSkinName());
        }

        // Images load only when the URL is non-empty; otherwise the view keeps whatever it showed
        // before.
        if (skinInfoBean.getPicURL_detail_bg() != null && !skinInfoBean.getPicURL_detail_bg().isEmpty()) {
            GlideHelper.showSquareViewForLargeWithFixCenter_skinDetail(getContext(), skinInfoBean.getPicURL_detail_bg(), binding.imgSkinBg);
        }
        if (skinInfoBean.getPicURL_detail_show() != null && !skinInfoBean.getPicURL_detail_show().isEmpty()) {
            GlideHelper.showSquareViewForLargeWithFixCenter_skinDetail(getContext(), skinInfoBean.getPicURL_detail_show(), binding.imgSkinDetail);
        }

        // Button choice, checked in order: the skin already in use gets a disabled "using" button.
        // A free skin (type 0, or a cloud freeType equal to value_category_hot_Type_yes) shows the
        // change button. A type-1 skin shows either the bought or the pay button. For example,
        // current id "7" and selected id "7" gives the disabled state even if the skin is paid.
        // Any other type leaves the buttons as they were.
        if (currentSkinInfoBean != null
                && currentSkinInfoBean.getId().equals(skinInfoBean.getId())) {
            //shi yong zhong
            binding.btnChangeNow.setText(R.string.str_skin_using);
            binding.btnChangeNow.setEnabled(false);
            binding.btnChangeNow.setVisibility(View.VISIBLE);
            binding.btnNeedPay.setVisibility(View.INVISIBLE);
            binding.btnAlreadyPayNotUsed.setVisibility(View.INVISIBLE);
        } else if (skinInfoBean.getType() == 0
                || SkinInfo.value_category_hot_Type_yes.equals(skinInfoBean.getSkinInfoFromCloud().getFreeType())) {
            //gratuito
            binding.btnChangeNow.setVisibility(View.VISIBLE);
            binding.btnNeedPay.setVisibility(View.INVISIBLE);
            binding.btnAlreadyPayNotUsed.setVisibility(View.INVISIBLE);
        } else if (skinInfoBean.getType() == 1) {
            //a pagamento
            binding.btnChangeNow.setVisibility(View.INVISIBLE);
            // Paid skin: isBuy() decides between the bought-but-unused button and the pay button.
            if (skinInfoBean.getSkinInfoFromCloud().isBuy()) {
                binding.btnNeedPay.setVisibility(View.INVISIBLE);
                binding.btnAlreadyPayNotUsed.setVisibility(View.VISIBLE);
            }else {
                binding.btnNeedPay.setVisibility(View.VISIBLE);
                binding.btnAlreadyPayNotUsed.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Only one download thread is tracked; startThread interrupts the previous one before starting
     * a new one.
     */
    private Thread downloadFileThread;
    /**
     * File id of the skin being applied; onApkDownloadFinish reads it after the download, so it is
     * set before any download starts.
     */
    private String skinFileIdFromSkinItem;

    private void handleUseFreeSkin() {
        // Reads the view model's current value rather than skinItemBean_selector, so a click
        // before the observer has fired still sees the selection.
        SkinItemBean skinItemBean = skinViewModel.getSelectSkinItemBean().getValue();
        if (skinItemBean == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_skin_info_error);
            return;
        }
        // The default skin needs no file: the built-in theme is restored and saved at once, then
        // the screen closes.
        if (SkinViewModel.default_skin_id.equals(skinItemBean.skinInfoBean.getId())) {
            //默认皮肤
            SkinCompatManager.getInstance().restoreDefaultTheme();
            AppManager.saveCurrentSkinInfo(skinItemBean.skinInfoBean);
            ToastCommon.showToastInCenter(getContext(), R.string.str_skin_change_success);
            if (getView() != null) {
                Navigation.findNavController(getView()).navigateUp();
            }
            return;
        }
        skinFileIdFromSkinItem = SkinViewModel.getSkinFileIdFromSkinItem(skinItemBean);
        // An empty file id means the selection cannot be mapped to a downloadable file, so nothing
        // is loaded.
        if (skinFileIdFromSkinItem.isEmpty()) {
            ToastCommon.showToastInCenter(this.getContext(), R.string.str_skin_info_error);
            return;
        }
        // A file already stored locally is applied straight away without a progress dialog;
        // otherwise the dialog stays up until loadSkin's success or failure callback, or a
        // download error, closes it.
        if (AppManager.isSkinExistsInLocal(skinFileIdFromSkinItem)) {
            //如果本地有文件，则直接换皮肤
            loadSkin(skinFileIdFromSkinItem);
        } else {
            showProgressDialog(getString(R.string.waiting));
            starDownloadSkinFile(skinFileIdFromSkinItem);
        }
    }

    /**
     * Opens the pay dialog with fixed amounts and shows a toast naming the chosen pay type (0, 1
     * or 2).
     */
    private void showPayTypeChooseView() {
        new PayDialog(this.getContext())
                .setData(20.00, 30.00)//设置支付金额
                .haveWXPay(true)//是否支持微信支付
                .haveAliPay(true)//是否支持支付宝
                .haveBalance(false)//是否展示余额支付
                .setListener(new PayDialog.OnPayClickListener() {//设置支付回调
                    @Override
                    public void onPayClick(int payType) {
                        switch (payType) {
                            case 0:
                                Toast.makeText(SkinDetailFragment.this.getContext(), "微信", Toast.LENGTH_LONG).show();
                                SkinCompatManager.getInstance()
                                        .restoreDefaultTheme();
                                break;
                            case 1:
                                Toast.makeText(SkinDetailFragment.this.getContext(), "支付宝", Toast.LENGTH_LONG).show();
                                break;
                            case 2:
                                Toast.makeText(SkinDetailFragment.this.getContext(), "余额", Toast.LENGTH_LONG).show();
                                break;
                        }
                    }
                }).show();
    }



    private void testData() {
    }

    private void closeActivity() {

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        LocalBroadcastManager.getInstance(ZApplication.getAppContext()).unregisterReceiver(updateBroadcastReceiver);
    }

    /**
     * Interrupting only signals the old runnable; whether it stops depends on DownLoadRunnable
     * checking the interrupt flag.
     */
    private void startThread(Runnable runnable) {
        if (downloadFileThread != null) {
            downloadFileThread.interrupt();
            downloadFileThread = null;
        }
        downloadFileThread = new Thread(runnable);
        downloadFileThread.start();
    }

    //开始下载皮肤文件
    public void starDownloadSkinFile(String fileId) {
        // Derives a client from the shared one and wraps it with ProgressManager, so responses
        // from this client report progress to listeners keyed by URL.
        OkHttpClient.Builder builder = okHttp.INSTANCE.getOkHttpClient().newBuilder();
        OkHttpClient client = ProgressManager.getInstance().with(builder).build();

        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                if (mLastDownloadingInfo == null) {
                    mLastDownloadingInfo = progressInfo;
                }

                // Ids from an older request are ignored and a larger id replaces the stored one;
                // for example, with stored id 5, a report with id 3 is dropped and id 6 becomes
                // the new latest.
                if (progressInfo.getId() < mLastDownloadingInfo.getId()) {
                    return;
                }
                if (progressInfo.getId() > mLastDownloadingInfo.getId()) {
                    mLastDownloadingInfo = progressInfo;
                }

                Log.w("TestDowFile", "progressInfo.percent123: " + progressInfo.getPercent());
            }

            @Override
            public void onError(long id, Exception e) {
                Log.w("TestDowFile", "onError");
                // An AppUpdateException whose result is "0" is treated as a finished download and
                // goes on to load the skin; any other error closes the dialog and shows a failure
                // toast with code "-1".
                if (e instanceof AppUpdateException && ((AppUpdateException) e).getRes().equals("0")) {

                    onApkDownloadFinish();
                } else {
                    dismissDialog();
                    showToastInThread(getString(R.string.skin_file_download_fail2, "-1"));
                }

            }
        };
        // The listener is keyed by the same URL that the download uses, so progress from this
        // download reaches it.
        ProgressManager.getInstance().addResponseListener(SkinViewModel.getSkinFileUriForDownload(fileId),
                progressListener);
        handleDownLoadSkinFile(SkinViewModel.getSkinFileUriForDownload(fileId), fileId, client);
    }

    private void handleDownLoadSkinFile(String url, String fileId,  OkHttpClient okHttpClient) {
        showProgressDialog(getString(R.string.waiting));
        Runnable downloadRunnable = new DownLoadRunnable(ZApplication.getAppContext(),
                url, okHttpClient, AppManager.getSkinFileSavePath(fileId), SkinViewModel.action_download_finish);
        startThread(downloadRunnable);
    }

    /**
     * Reacts only to the download-finished action and then applies the downloaded skin.
     */
    private BroadcastReceiver updateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SkinViewModel.action_download_finish.equals(intent.getAction())) {
                onApkDownloadFinish();
            }
        }
    };

    //皮肤文件下载完成之后，
    private void onApkDownloadFinish() {
        // The dialog text changes first so the user sees the loading message while loadSkin runs.
        setShowingDialogContent(this.getString(R.string.str_skin_start_chang_skin));
        //先显示“加载中”，再加载皮肤
        loadSkin(skinFileIdFromSkinItem);

    }
}
