package com.yy.autokey.ui.mine;

import com.yy.autokey.ui.BaseViewModel;

/**
 * The Mine tab.
 */
public class MineViewModel extends BaseViewModel {

    /** The app version check, also run by Home on the same result type. */
    public static String exeType_Check_App_Ver = "10";
}
