/*
 * Gives typed access to every view of the fragment_home_3 layout with ids so callers skip their
 * own lookups. The inflate overloads inflate the layout, optionally add the root to a parent, and
 * then hand the root to bind. bind resolves each required child id in a fixed order. If any view
 * is absent it throws a NullPointerException naming that id; otherwise it passes all views to the
 * private constructor. Every field is final and set once, so an instance reflects the view tree
 * exactly as it was when bind ran and never refreshes.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

/**
 * Instances exist only through bind, since the constructor is private. Holding an instance holds
 * strong references to the whole inflated view tree, so the views stay reachable for as long as
 * the binding is kept.
 */
public final class FragmentHome3Binding implements ViewBinding {
    /**
     * The exact view passed to bind, cast to ConstraintLayout. It is the value getRoot returns and
     * is never replaced.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by R.id.clAutoDisconnect. The declared type is enforced when bind assigns the lookup
     * result, so a view of another class under that id fails with ClassCastException, not the
     * missing-view exception.
     */
    @NonNull
    public final ConstraintLayout clAutoDisconnect;

    /**
     * Found by R.id.clAutoInfo. It has the same type rule as clAutoDisconnect.
     */
    @NonNull
    public final ConstraintLayout clAutoInfo;

    /**
     * The img_* fields come from ids img_auto, img_auto_find, img_auto_lock, img_auto_open and
     * img_auto_trunk. Snake-case ids become camel-case field names.
     */
    @NonNull
    public final ImageView imgAuto;

    @NonNull
    public final ImageView imgAutoFind;

    @NonNull
    public final ImageView imgAutoLock;

    @NonNull
    public final ImageView imgAutoOpen;

    @NonNull
    public final ImageView imgAutoTrunk;

    /**
     * The item* fields are RelativeLayouts. All but itemDevRemoteOper come from snake-case ids;
     * that one is looked up by the camel-case id R.id.itemDevRemoteOper.
     */
    @NonNull
    public final RelativeLayout itemAutoMap;

    @NonNull
    public final RelativeLayout itemBluetoothState;

    @NonNull
    public final RelativeLayout itemConfig;

    @NonNull
    public final RelativeLayout itemDevRemoteOper;

    @NonNull
    public final RelativeLayout itemModeCarWash;

    @NonNull
    public final RelativeLayout itemModeChangeKey;

    @NonNull
    public final RelativeLayout itemSkinManager;

    /**
     * ivArrow3 through ivArrow7 are five ImageViews bound from iv_arrow3 through iv_arrow7. Each
     * field's number matches its id's number.
     */
    @NonNull
    public final ImageView ivArrow3;

    @NonNull
    public final ImageView ivArrow4;

    @NonNull
    public final ImageView ivArrow5;

    @NonNull
    public final ImageView ivArrow6;

    @NonNull
    public final ImageView ivArrow7;

    @NonNull
    public final ImageView ivAutoLogo;

    @NonNull
    public final ImageView ivAutoWashModeState;

    /**
     * Looked up by the camel-case id R.id.ivBack, unlike most neighbouring ids.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBluetooth;

    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final ImageView ivLabelAutoMap;

    @NonNull
    public final ImageView ivLabelChangeKey;

    @NonNull
    public final ImageView ivLabelConfig;

    @NonNull
    public final ImageView ivLabelModeCarWash;

    @NonNull
    public final ImageView ivLabelRemote;

    @NonNull
    public final ImageView ivLabelSkinManager;

    /**
     * The four layoutAuto* RelativeLayouts pair by suffix with the imgAuto* and tvAuto* fields
     * that share it (Find, Lock, Open, Trunk).
     */
    @NonNull
    public final RelativeLayout layoutAutoFind;

    @NonNull
    public final RelativeLayout layoutAutoLock;

    @NonNull
    public final RelativeLayout layoutAutoOpen;

    @NonNull
    public final RelativeLayout layoutAutoTrunk;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final ConstraintLayout layoutControl;

    @NonNull
    public final LinearLayout layoutDateShow;

    @NonNull
    public final RelativeLayout layoutTop;

    /**
     * Typed as the platform ProgressBar, so any ProgressBar subclass at prgbar_connect_loading
     * passes the assignment.
     */
    @NonNull
    public final ProgressBar prgbarConnectLoading;

    /**
     * Typed as the androidx SwitchCompat, not the platform Switch. A platform Switch at
     * switch_wash would fail the assignment cast inside bind.
     */
    @NonNull
    public final SwitchCompat switchWash;

    @NonNull
    public final TextView tvAutoFind;

    /**
     * tvAutoID and tvAutoId are two separate TextViews bound from two distinct ids, R.id.tvAutoID
     * and R.id.tvAutoId, which differ only in letter case. Java names are case-sensitive, so both
     * fields coexist; swapping one for the other compiles and silently targets the other view.
     */
    @NonNull
    public final TextView tvAutoID;

    @NonNull
    public final TextView tvAutoId;

    @NonNull
    public final TextView tvAutoLock;

    @NonNull
    public final TextView tvAutoOpen;

    @NonNull
    public final TextView tvAutoTrunk;

    @NonNull
    public final TextView tvAutoWashMode;

    @NonNull
    public final TextView tvCarWashState;

    @NonNull
    public final TextView tvDeviceDateTime;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvKeyConnectState;

    @NonNull
    public final TextView tvLabelAutoMap;

    @NonNull
    public final TextView tvLabelChangeKey;

    @NonNull
    public final TextView tvLabelConfig;

    @NonNull
    public final TextView tvLabelDevRemoteOper;

    @NonNull
    public final TextView tvLabelKey;

    @NonNull
    public final TextView tvLabelModeCarWash;

    @NonNull
    public final TextView tvLabelSkinManager;

    /**
     * The viewLine* fields are typed as plain View. Any view class under those ids is accepted,
     * and only the View API is available without a cast.
     */
    @NonNull
    public final View viewLine0;

    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    @NonNull
    public final View viewLineBelowChangeKeyItem;

    @NonNull
    public final View viewLineBelowConfigItem;

    @NonNull
    public final View viewLineBelowSkinItem;

    @NonNull
    public final View viewLineRemoteOper;

    /**
     * A LinearLayout bound from R.id.view_title. It is the last id bind checks.
     */
    @NonNull
    public final LinearLayout viewTitle;

    private FragmentHome3Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAutoDisconnect, @NonNull ConstraintLayout clAutoInfo,
            @NonNull ImageView imgAuto, @NonNull ImageView imgAutoFind,
            @NonNull ImageView imgAutoLock, @NonNull ImageView imgAutoOpen,
            @NonNull ImageView imgAutoTrunk, @NonNull RelativeLayout itemAutoMap,
            @NonNull RelativeLayout itemBluetoothState, @NonNull RelativeLayout itemConfig,
            @NonNull RelativeLayout itemDevRemoteOper, @NonNull RelativeLayout itemModeCarWash,
            @NonNull RelativeLayout itemModeChangeKey, @NonNull RelativeLayout itemSkinManager,
            @NonNull ImageView ivArrow3, @NonNull ImageView ivArrow4, @NonNull ImageView ivArrow5,
            @NonNull ImageView ivArrow6, @NonNull ImageView ivArrow7, @NonNull ImageView ivAutoLogo,
            @NonNull ImageView ivAutoWashModeState, @NonNull ImageView ivBack,
            @NonNull ImageView ivBluetooth, @NonNull ImageView ivLabel,
            @NonNull ImageView ivLabelAutoMap, @NonNull ImageView ivLabelChangeKey,
            @NonNull ImageView ivLabelConfig, @NonNull ImageView ivLabelModeCarWash,
            @NonNull ImageView ivLabelRemote, @NonNull ImageView ivLabelSkinManager,
            @NonNull RelativeLayout layoutAutoFind, @NonNull RelativeLayout layoutAutoLock,
            @NonNull RelativeLayout layoutAutoOpen, @NonNull RelativeLayout layoutAutoTrunk,
            @NonNull LinearLayout layoutBottom, @NonNull ConstraintLayout layoutControl,
            @NonNull LinearLayout layoutDateShow, @NonNull RelativeLayout layoutTop,
            @NonNull ProgressBar prgbarConnectLoading, @NonNull SwitchCompat switchWash,
            @NonNull TextView tvAutoFind, @NonNull TextView tvAutoID, @NonNull TextView tvAutoId,
            @NonNull TextView tvAutoLock, @NonNull TextView tvAutoOpen,
            @NonNull TextView tvAutoTrunk, @NonNull TextView tvAutoWashMode,
            @NonNull TextView tvCarWashState, @NonNull TextView tvDeviceDateTime,
            @NonNull TextView tvDialogTitle, @NonNull TextView tvKeyConnectState,
            @NonNull TextView tvLabelAutoMap, @NonNull TextView tvLabelChangeKey,
            @NonNull TextView tvLabelConfig, @NonNull TextView tvLabelDevRemoteOper,
            @NonNull TextView tvLabelKey, @NonNull TextView tvLabelModeCarWash,
            @NonNull TextView tvLabelSkinManager, @NonNull View viewLine0, @NonNull View viewLine1,
            @NonNull View viewLine2, @NonNull View viewLineBelowChangeKeyItem,
            @NonNull View viewLineBelowConfigItem, @NonNull View viewLineBelowSkinItem,
            @NonNull View viewLineRemoteOper, @NonNull LinearLayout viewTitle) {
        // Each parameter is copied into the field of the same name. Keep this list aligned with
        // the parameter list when adding or removing a view.
        this.rootView = rootView;
        this.clAutoDisconnect = clAutoDisconnect;
        this.clAutoInfo = clAutoInfo;
        this.imgAuto = imgAuto;
        this.imgAutoFind = imgAutoFind;
        this.imgAutoLock = imgAutoLock;
        this.imgAutoOpen = imgAutoOpen;
        this.imgAutoTrunk = imgAutoTrunk;
        this.itemAutoMap = itemAutoMap;
        this.itemBluetoothState = itemBluetoothState;
        this.itemConfig = itemConfig;
        this.itemDevRemoteOper = itemDevRemoteOper;
        this.itemModeCarWash = itemModeCarWash;
        this.itemModeChangeKey = itemModeChangeKey;
        this.itemSkinManager = itemSkinManager;
        this.ivArrow3 = ivArrow3;
        this.ivArrow4 = ivArrow4;
        this.ivArrow5 = ivArrow5;
        this.ivArrow6 = ivArrow6;
        this.ivArrow7 = ivArrow7;
        this.ivAutoLogo = ivAutoLogo;
        this.ivAutoWashModeState = ivAutoWashModeState;
        this.ivBack = ivBack;
        this.ivBluetooth = ivBluetooth;
        this.ivLabel = ivLabel;
        this.ivLabelAutoMap = ivLabelAutoMap;
        this.ivLabelChangeKey = ivLabelChangeKey;
        this.ivLabelConfig = ivLabelConfig;
        this.ivLabelModeCarWash = ivLabelModeCarWash;
        this.ivLabelRemote = ivLabelRemote;
        this.ivLabelSkinManager = ivLabelSkinManager;
        this.layoutAutoFind = layoutAutoFind;
        this.layoutAutoLock = layoutAutoLock;
        this.layoutAutoOpen = layoutAutoOpen;
        this.layoutAutoTrunk = layoutAutoTrunk;
        this.layoutBottom = layoutBottom;
        this.layoutControl = layoutControl;
        this.layoutDateShow = layoutDateShow;
        this.layoutTop = layoutTop;
        this.prgbarConnectLoading = prgbarConnectLoading;
        this.switchWash = switchWash;
        this.tvAutoFind = tvAutoFind;
        this.tvAutoID = tvAutoID;
        this.tvAutoId = tvAutoId;
        this.tvAutoLock = tvAutoLock;
        this.tvAutoOpen = tvAutoOpen;
        this.tvAutoTrunk = tvAutoTrunk;
        this.tvAutoWashMode = tvAutoWashMode;
        this.tvCarWashState = tvCarWashState;
        this.tvDeviceDateTime = tvDeviceDateTime;
        this.tvDialogTitle = tvDialogTitle;
        this.tvKeyConnectState = tvKeyConnectState;
        this.tvLabelAutoMap = tvLabelAutoMap;
        this.tvLabelChangeKey = tvLabelChangeKey;
        this.tvLabelConfig = tvLabelConfig;
        this.tvLabelDevRemoteOper = tvLabelDevRemoteOper;
        this.tvLabelKey = tvLabelKey;
        this.tvLabelModeCarWash = tvLabelModeCarWash;
        this.tvLabelSkinManager = tvLabelSkinManager;
        this.viewLine0 = viewLine0;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.viewLineBelowChangeKeyItem = viewLineBelowChangeKeyItem;
        this.viewLineBelowConfigItem = viewLineBelowConfigItem;
        this.viewLineBelowSkinItem = viewLineBelowSkinItem;
        this.viewLineRemoteOper = viewLineRemoteOper;
        this.viewTitle = viewTitle;
    }

    /**
     * Satisfies ViewBinding's getRoot with a narrower ConstraintLayout return type, which Java
     * allows for overriding methods.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This is the same object passed to bind, not a copy, so changes made through it are
        // visible everywhere that view is referenced.
        return rootView;
    }

    /**
     * The binding comes back detached from any parent.
     */
    @NonNull
    public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to build LayoutParams from, so layout_*
        // attributes on the layout's root element do not take effect until the root is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because the null case
     * reaches parent.addView and throws a NullPointerException there. When attachToParent is
     * false, parent may be null and only influences the root's LayoutParams.
     */
    @NonNull
    public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, LayoutInflater returns the parent instead
        // of the layout root, and bind would cast and search the wrong view. Passing parent still
        // lets the inflater build LayoutParams for the root from its layout_* attributes.
        View root = inflater.inflate(R.layout.fragment_home_3, parent, false);
        if (attachToParent) {
            // Adding happens before bind, but bind searches only below root, so attaching does not
            // change which views are found.
            parent.addView(root);
        }
        // Any missing required view makes bind throw, so when attachToParent is true the root is
        // already in the parent before that exception propagates.
        return bind(root);
    }

    /**
     * Each id is looked up below rootView with ViewBindings.findChildViewById. The checks run
     * strictly in field order, and the first null ends the search. For example, if every view
     * before img_auto_find exists but img_auto_find does not, the lookups for clAutoDisconnect,
     * clAutoInfo and img_auto succeed, the fourth returns null, and the exception names
     * img_auto_find. A rootView that is not a ConstraintLayout passes every lookup but fails the
     * cast at the final return.
     */
    @NonNull
    public static FragmentHome3Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is not found.
        int id;
        // The block is left normally only through the return at its end, so the code after it runs
        // only when some lookup returned null.
        missingId: {
            // id is set before each lookup, not after. At the moment of a break it holds exactly
            // the id that failed. Moving an assignment below its lookup would make the error
            // report the previous id.
            id = R.id.clAutoDisconnect;
            ConstraintLayout clAutoDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (clAutoDisconnect == null) {
                break missingId;
            }

            id = R.id.clAutoInfo;
            ConstraintLayout clAutoInfo = ViewBindings.findChildViewById(rootView, id);
            if (clAutoInfo == null) {
                break missingId;
            }

            id = R.id.img_auto;
            ImageView imgAuto = ViewBindings.findChildViewById(rootView, id);
            if (imgAuto == null) {
                break missingId;
            }

            id = R.id.img_auto_find;
            ImageView imgAutoFind = ViewBindings.findChildViewById(rootView, id);
            if (imgAutoFind == null) {
                break missingId;
            }

            id = R.id.img_auto_lock;
            ImageView imgAutoLock = ViewBindings.findChildViewById(rootView, id);
            if (imgAutoLock == null) {
                break missingId;
            }

            id = R.id.img_auto_open;
            ImageView imgAutoOpen = ViewBindings.findChildViewById(rootView, id);
            if (imgAutoOpen == null) {
                break missingId;
            }

            id = R.id.img_auto_trunk;
            ImageView imgAutoTrunk = ViewBindings.findChildViewById(rootView, id);
            if (imgAutoTrunk == null) {
                break missingId;
            }

            id = R.id.item_auto_map;
            RelativeLayout itemAutoMap = ViewBindings.findChildViewById(rootView, id);
            if (itemAutoMap == null) {
                break missingId;
            }

            id = R.id.item_bluetooth_state;
            RelativeLayout itemBluetoothState = ViewBindings.findChildViewById(rootView, id);
            if (itemBluetoothState == null) {
                break missingId;
            }

            id = R.id.item_config;
            RelativeLayout itemConfig = ViewBindings.findChildViewById(rootView, id);
            if (itemConfig == null) {
                break missingId;
            }

            // The lookup uses the camel-case id R.id.itemDevRemoteOper, not a snake-case one. A
            // layout that renames this id to item_dev_remote_oper would fail here even though the
            // field name stays the same.
            id = R.id.itemDevRemoteOper;
            RelativeLayout itemDevRemoteOper = ViewBindings.findChildViewById(rootView, id);
            if (itemDevRemoteOper == null) {
                break missingId;
            }

            id = R.id.item_mode_car_wash;
            RelativeLayout itemModeCarWash = ViewBindings.findChildViewById(rootView, id);
            if (itemModeCarWash == null) {
                break missingId;
            }

            id = R.id.item_mode_change_key;
            RelativeLayout itemModeChangeKey = ViewBindings.findChildViewById(rootView, id);
            if (itemModeChangeKey == null) {
                break missingId;
            }

            id = R.id.item_skin_manager;
            RelativeLayout itemSkinManager = ViewBindings.findChildViewById(rootView, id);
            if (itemSkinManager == null) {
                break missingId;
            }

            // ivArrow3 to ivArrow7 are checked in ascending order, so when several are absent the
            // lowest-numbered one is reported.
            id = R.id.iv_arrow3;
            ImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow3 == null) {
                break missingId;
            }

            id = R.id.iv_arrow4;
            ImageView ivArrow4 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow4 == null) {
                break missingId;
            }

            id = R.id.iv_arrow5;
            ImageView ivArrow5 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow5 == null) {
                break missingId;
            }

            id = R.id.iv_arrow6;
            ImageView ivArrow6 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow6 == null) {
                break missingId;
            }

            id = R.id.iv_arrow7;
            ImageView ivArrow7 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow7 == null) {
                break missingId;
            }

            id = R.id.iv_auto_logo;
            ImageView ivAutoLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivAutoLogo == null) {
                break missingId;
            }

            id = R.id.iv_auto_wash_mode_state;
            ImageView ivAutoWashModeState = ViewBindings.findChildViewById(rootView, id);
            if (ivAutoWashModeState == null) {
                break missingId;
            }

            // R.id.ivBack is camel case. The generated field name equals the id, unlike the
            // converted snake-case ids around it.
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_bluetooth;
            ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
            if (ivBluetooth == null) {
                break missingId;
            }

            id = R.id.iv_label;
            ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivLabel == null) {
                break missingId;
            }

            id = R.id.iv_label_auto_map;
            ImageView ivLabelAutoMap = ViewBindings.findChildViewById(rootView, id);
            if (ivLabelAutoMap == null) {
                break missingId;
            }

            id = R.id.iv_label_change_key;
            ImageView ivLabelChangeKey = ViewBindings.findChildViewById(rootView, id);
            if (ivLabelChangeKey == null) {
                break missingId;
            }

            id = R.id.iv_label_config;
            ImageView ivLabelConfig = ViewBindings.findChildViewById(rootView, id);
            if (ivLabelConfig == null) {
                break missingId;
            }

            id = R.id.iv_label_mode_car_wash;
            ImageView ivLabelModeCarWash = ViewBindings.findChildViewById(rootView, id);
            if (ivLabelModeCarWash == null) {
                break missingId;
            }

            id = R.id.iv_label_remote;
            ImageView ivLabelRemote = ViewBindings.findChildViewById(rootView, id);
            if (ivLabelRemote == null) {
                break missingId;
            }

            id = R.id.iv_label_skin_manager;
            ImageView ivLabelSkinManager = ViewBindings.findChildViewById(rootView, id);
            if (ivLabelSkinManager == null) {
                break missingId;
            }

            id = R.id.layout_auto_find;
            RelativeLayout layoutAutoFind = ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoFind == null) {
                break missingId;
            }

            id = R.id.layout_auto_lock;
            RelativeLayout layoutAutoLock = ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoLock == null) {
                break missingId;
            }

            id = R.id.layout_auto_open;
            RelativeLayout layoutAutoOpen = ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoOpen == null) {
                break missingId;
            }

            id = R.id.layout_auto_trunk;
            RelativeLayout layoutAutoTrunk = ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoTrunk == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_control;
            ConstraintLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
            if (layoutControl == null) {
                break missingId;
            }

            id = R.id.layout_date_show;
            LinearLayout layoutDateShow = ViewBindings.findChildViewById(rootView, id);
            if (layoutDateShow == null) {
                break missingId;
            }

            id = R.id.layout_top;
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.prgbar_connect_loading;
            ProgressBar prgbarConnectLoading = ViewBindings.findChildViewById(rootView, id);
            if (prgbarConnectLoading == null) {
                break missingId;
            }

            // A view found under switch_wash that is not a SwitchCompat throws ClassCastException
            // on this assignment. That skips the missing-id path entirely, so the error message
            // will not name the id.
            id = R.id.switch_wash;
            SwitchCompat switchWash = ViewBindings.findChildViewById(rootView, id);
            if (switchWash == null) {
                break missingId;
            }

            id = R.id.tv_auto_find;
            TextView tvAutoFind = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoFind == null) {
                break missingId;
            }

            // This lookup and the next use two different resource ids whose names differ only in
            // case. Each must exist on its own; having just one still ends the block at the other.
            id = R.id.tvAutoID;
            TextView tvAutoID = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoID == null) {
                break missingId;
            }

            id = R.id.tvAutoId;
            TextView tvAutoId = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoId == null) {
                break missingId;
            }

            id = R.id.tv_auto_lock;
            TextView tvAutoLock = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoLock == null) {
                break missingId;
            }

            id = R.id.tv_auto_open;
            TextView tvAutoOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoOpen == null) {
                break missingId;
            }

            id = R.id.tv_auto_trunk;
            TextView tvAutoTrunk = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoTrunk == null) {
                break missingId;
            }

            // R.id.tvAutoWashMode is camel case, while tv_car_wash_state, checked right after it,
            // is snake case.
            id = R.id.tvAutoWashMode;
            TextView tvAutoWashMode = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoWashMode == null) {
                break missingId;
            }

            id = R.id.tv_car_wash_state;
            TextView tvCarWashState = ViewBindings.findChildViewById(rootView, id);
            if (tvCarWashState == null) {
                break missingId;
            }

            id = R.id.tv_device_date_time;
            TextView tvDeviceDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceDateTime == null) {
                break missingId;
            }

            // R.id.tvDialogTitle is required like the rest, so the layout must contain a view with
            // this id for bind to succeed.
            id = R.id.tvDialogTitle;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_key_connect_state;
            TextView tvKeyConnectState = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyConnectState == null) {
                break missingId;
            }

            id = R.id.tv_label_auto_map;
            TextView tvLabelAutoMap = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelAutoMap == null) {
                break missingId;
            }

            id = R.id.tv_label_change_key;
            TextView tvLabelChangeKey = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelChangeKey == null) {
                break missingId;
            }

            id = R.id.tv_label_config;
            TextView tvLabelConfig = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelConfig == null) {
                break missingId;
            }

            id = R.id.tv_label_dev_remote_oper;
            TextView tvLabelDevRemoteOper = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelDevRemoteOper == null) {
                break missingId;
            }

            id = R.id.tv_label_key;
            TextView tvLabelKey = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelKey == null) {
                break missingId;
            }

            id = R.id.tv_label_mode_car_wash;
            TextView tvLabelModeCarWash = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelModeCarWash == null) {
                break missingId;
            }

            id = R.id.tv_label_skin_manager;
            TextView tvLabelSkinManager = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelSkinManager == null) {
                break missingId;
            }

            // Because these variables are typed View, the assignment cast never fails for them.
            // Only absence of the id can end the block here.
            id = R.id.view_line0;
            View viewLine0 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine0 == null) {
                break missingId;
            }

            id = R.id.view_line1;
            View viewLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine1 == null) {
                break missingId;
            }

            id = R.id.view_line2;
            View viewLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine2 == null) {
                break missingId;
            }

            id = R.id.view_line_below_change_key_item;
            View viewLineBelowChangeKeyItem = ViewBindings.findChildViewById(rootView, id);
            if (viewLineBelowChangeKeyItem == null) {
                break missingId;
            }

            id = R.id.view_line_below_config_item;
            View viewLineBelowConfigItem = ViewBindings.findChildViewById(rootView, id);
            if (viewLineBelowConfigItem == null) {
                break missingId;
            }

            id = R.id.view_line_below_skin_item;
            View viewLineBelowSkinItem = ViewBindings.findChildViewById(rootView, id);
            if (viewLineBelowSkinItem == null) {
                break missingId;
            }

            id = R.id.view_line_remote_oper;
            View viewLineRemoteOper = ViewBindings.findChildViewById(rootView, id);
            if (viewLineRemoteOper == null) {
                break missingId;
            }

            // This is the last required id. When it is present, every preceding lookup has also
            // succeeded.
            id = R.id.view_title;
            LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }

            // Reached only after all lookups return non-null. The cast of rootView happens here,
            // after the search, so a wrong root type fails with ClassCastException rather than the
            // missing-view exception. The argument order must match the constructor's parameter
            // order.
            return new FragmentHome3Binding((ConstraintLayout) rootView, clAutoDisconnect,
                    clAutoInfo, imgAuto, imgAutoFind, imgAutoLock, imgAutoOpen, imgAutoTrunk,
                    itemAutoMap, itemBluetoothState, itemConfig, itemDevRemoteOper, itemModeCarWash,
                    itemModeChangeKey, itemSkinManager, ivArrow3, ivArrow4, ivArrow5, ivArrow6,
                    ivArrow7, ivAutoLogo, ivAutoWashModeState, ivBack, ivBluetooth, ivLabel,
                    ivLabelAutoMap, ivLabelChangeKey, ivLabelConfig, ivLabelModeCarWash,
                    ivLabelRemote, ivLabelSkinManager, layoutAutoFind, layoutAutoLock,
                    layoutAutoOpen, layoutAutoTrunk, layoutBottom, layoutControl, layoutDateShow,
                    layoutTop, prgbarConnectLoading, switchWash, tvAutoFind, tvAutoID, tvAutoId,
                    tvAutoLock, tvAutoOpen, tvAutoTrunk, tvAutoWashMode, tvCarWashState,
                    tvDeviceDateTime, tvDialogTitle, tvKeyConnectState, tvLabelAutoMap,
                    tvLabelChangeKey, tvLabelConfig, tvLabelDevRemoteOper, tvLabelKey,
                    tvLabelModeCarWash, tvLabelSkinManager, viewLine0, viewLine1, viewLine2,
                    viewLineBelowChangeKeyItem, viewLineBelowConfigItem, viewLineBelowSkinItem,
                    viewLineRemoteOper, viewTitle);
        }
        // Turns the numeric id left by the break into its full resource name, which has the form
        // package:id/entry. The message then names the layout id instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The message combines the fixed prefix with that name, for example "Missing required view
        // with ID: " followed by the package, ":id/" and "img_auto_find" for the earlier case. A
        // NullPointerException is thrown even though no null dereference happened, so callers that
        // catch it see a lookup failure rather than a coding error elsewhere.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
