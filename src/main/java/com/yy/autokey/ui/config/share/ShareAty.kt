/*
 * Lets the user share a device with a friend, change an existing friend's share, or create a share
 * with no friend that is sent to a WeChat mini program. Each share has a normal or super
 * permission and an expiry time. onCreate reads the intent into jumpType, isSelectType, timeString
 * and friendInfo, then sets the default expiry and wires the view-model observers and click
 * handlers. Expiry comes from five presets or a TimeSelectDialog, and setSelectVisible and the
 * dialog callbacks keep timeString, timeString1 and showNumber in step with the highlighted
 * option. The OK button turns those fields into a request for one of three view-model calls, and
 * results come back through shareEvent and shareEvent2.
 */
package com.yy.autokey.ui.config.share

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blackview.util.DateUtil
import com.google.gson.Gson
import com.yy.autokey.AppBaseActivity
import com.yy.autokey.R
import com.yy.autokey.ZApplication
import com.yy.autokey.databinding.ActivityShareBinding
import com.yy.autokey.repository.net.model.ApplyFriendInfo
import com.yy.autokey.repository.net.model.CreateShareDevResp
import com.yy.autokey.repository.net.model.ShareDevRequest
import com.yy.autokey.repository.net.model.UpdateShare
import com.yy.autokey.ui.config.ConfigViewModel
import com.yy.autokey.wxapi.SendToWXUtil
import com.yy.base.utils.ToastCommon
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 分享、分配权限、为好友分配
 */
class ShareAty : AppBaseActivity() {
    private var myDevShareViewModel: MyDevShareViewModel? = null
    private var configViewModel: ConfigViewModel? = null

    private lateinit var binding: ActivityShareBinding

    /**
     * false selects the first (normal) permission option and true the second (super); jump type 3
     * ignores it and always sends normal.
     */
    private var isSelectType = false
    /**
     * Expiry sent with the request, in yyyy-MM-dd HH:mm, or empty when option 5 is chosen.
     */
    private var timeString = ""
    private var friendInfo: ApplyFriendInfo? = null
    /**
     * Copied from the intent's type extra: 1 edits an existing share, 3 creates a share with no
     * friend, and anything else shares with friendInfo's friend.
     */
    private var jumpType = 0
    /**
     * Last preset option, 1 to 5, shown as selected; option 6 never writes here, so a cancelled
     * picker can restore the previous highlight.
     */
    private var showNumber = 0
    /**
     * Preset time and its option index joined as time)index, e.g. T)2 for seven days ahead, so a
     * picked time equal to T can reselect option 2.
     */
    private var timeString1 = ""

    /**
     * Date-time picker shared by option 6 and the date row; it is created or recovered in
     * initViewUI.
     */
    private var timeDialog:TimeSelectDialog?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityShareBinding.inflate(layoutInflater)
        myDevShareViewModel = ViewModelProvider(this).get(MyDevShareViewModel::class.java)
        configViewModel = ViewModelProvider(this).get(ConfigViewModel::class.java)

        setContentView(binding.root)

        // Order matters: initExtra writes views, so binding must exist first, and initViewUI reads
        // the jumpType that initExtra sets.
        initExtra()
        initViewUI()
        setListener()
    }

    private fun initExtra() {
        val intent = intent ?: return
        val friendInfoStr = intent.getStringExtra("friendInfo")
        // Stays null when the extra is absent; later uses all go through safe calls.
        friendInfo = Gson().fromJson(friendInfoStr, ApplyFriendInfo::class.java)

        isSelectType = intent.getBooleanExtra("isSelectType", false)
        timeString = intent.getStringExtra("timeString") ?: ""

        val type = intent.getIntExtra("type", 0)
        jumpType = type

        // Editing an existing share: the icons mirror the passed permission, and an empty
        // timeString means the share has no end time, so option 5 is shown with the date row
        // hidden.
        if (type == 1) {
            if (isSelectType) {
                binding.ivSelect1.setImageResource(R.mipmap.ico_selected0)
                binding.ivSelect2.setImageResource(R.mipmap.ico_selected1)
            } else {
                binding.ivSelect1.setImageResource(R.mipmap.ico_selected1)
                binding.ivSelect2.setImageResource(R.mipmap.ico_selected0)
            }


            if (TextUtils.isEmpty(timeString)) {
                binding.tvDate2Text.text = getString(R.string.share_date_5)
                binding.tvDate1Text.text = getString(R.string.share_date_5)
                binding.tvDate222.visibility = View.GONE
                binding.tvDate2Text.visibility = View.GONE
                binding.vLdd2.visibility = View.GONE
                binding.ivArrow2.visibility = View.GONE
                // Preselects option 5, so a cancelled custom pick restores it.
                showNumber = 5
                switchBg(showNumber)
            } else {
                // The passed time carries seconds, and formatToMinute trims it to the picker's
                // format.
                binding.tvDate2Text.text = formatToMinute(timeString)
                binding.tvDate1Text.text = ""
            }

            binding.layoutsfdsdf1.visibility = View.GONE
        } else if (type == 3) {
            binding.layoutDd2.visibility = View.GONE
            binding.vLdd1.visibility = View.GONE
            binding.ivSelect2.visibility = View.GONE
            binding.tvDate2Text.text = getFutureTimes(7)
        } else {
            binding.tvDate2Text.text = getFutureTimes(7)
        }
    }

    fun initViewUI() {
        // Loads the device info that the OK button needs for jump types other than 1.
        configViewModel?.queryCurrentDevInfo()

        // New shares default to option 2, seven days ahead, matching the text set in initExtra.
        if (jumpType != 1) {
            timeString = getFutureTimes(7)
            timeString1 = getFutureTimes(7) + ")2"
            binding.tvDateBg2.visibility = View.VISIBLE
            showNumber = 2
        }
        // After rotation the restored picker gets this screen's callbacks.
        timeDialog = (supportFragmentManager.findFragmentByTag("timeSelectDialog") as? TimeSelectDialog ?: TimeSelectDialog(true))
            .onTime { time ->
            timeString = DateUtil.long2String(time, "yyyy-MM-dd HH:mm") ?: ""
            // If the picked time equals the preset stored in timeString1, that preset is
            // reselected without overwriting the shown text; any other time labels the row as
            // custom. A failure reading the index part clears the label instead.
            try {
                val list = timeString1.split(")")
                if (list[0] != timeString) {
                    binding.tvDate1Text.text = getString(R.string.share_date_6)
                } else {
                    setSelectVisible(Integer.parseInt(list[1]), false)
                }
            } catch (e: Throwable) {
                binding.tvDate1Text.text = ""
            }

            // The row always shows the picked time, even when a preset was reselected.
            binding.tvDate2Text.text = timeString
        }.onCancel {
            // Acts only when option 6 is highlighted; it hides that highlight and brings back the
            // one for showNumber.
            if (binding.tvDateBg6.visibility == View.VISIBLE) {
                binding.tvDateBg6.visibility = View.GONE
                // setSelectVisible always unhides the date row first. Option 5 (no end time) must
                // hide that row again when it is restored, and drop a custom time picked since.
                if (showNumber == 5) {
                    timeString = ""
                    binding.tvDate222.visibility = View.GONE
                    binding.tvDate2Text.visibility = View.GONE
                    binding.vLdd2.visibility = View.GONE
                    binding.ivArrow2.visibility = View.GONE
                }
                switchBg(showNumber)
            }
        }

        // 1 means the share succeeded, so result code 1001 goes back to the caller and the screen
        // closes; 2 and 3 only show a toast, and other values do nothing.
        myDevShareViewModel?.shareEvent?.observe(this, Observer { event: Int? ->
            when (event) {
                1 -> {
                    ToastCommon.showToastInCenter_long(this, R.string.str_config_share_dev_ok)
                    setResult(1001)
                    finish()
                }
                2 -> {
                    ToastCommon.showToastInCenter_long(this, R.string.str_share_dev_id_invalid)
                }
                3 -> {
                    ToastCommon.showToastInCenter_long(this, R.string.share_repet_tips)
                }
            }
        })
        // Jump type 3 flow: the id of the created share is handed to the WeChat mini program
        // share.
        myDevShareViewModel?.shareEvent2?.observe(this, Observer { resp: CreateShareDevResp ->
            val shareUserId = resp.id
            shareAutoKeyToWXMiniProgram(shareUserId)
        })
    }

    fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // First option, normal permission; the second listener selects super.
        binding.layoutDd1.setOnClickListener { v: View? ->
            isSelectType = false
            binding.ivSelect1.setImageResource(R.mipmap.ico_selected1)
            binding.ivSelect2.setImageResource(R.mipmap.ico_selected0)
        }
        binding.layoutDd2.setOnClickListener { v: View? ->
            isSelectType = true
            binding.ivSelect1.setImageResource(R.mipmap.ico_selected0)
            binding.ivSelect2.setImageResource(R.mipmap.ico_selected1)
        }
        // Tapping the backdrop closes the options panel, but not while the picker is open on top
        // of it.
        binding.layoutSelectDate1.setOnClickListener {
            if (timeDialog?.dialog?.isShowing != true) {
                binding.layoutSelectDate1.visibility = View.GONE
            }
        }
        // Opens the panel of expiry presets.
        binding.tvDate111.setOnClickListener {
            binding.layoutSelectDate1.visibility = View.VISIBLE
        }
        binding.tvDate1.setOnClickListener { setSelectVisible(1) }
        binding.tvDate2.setOnClickListener { setSelectVisible(2) }
        binding.tvDate3.setOnClickListener { setSelectVisible(3) }
        binding.tvDate4.setOnClickListener { setSelectVisible(4) }
        binding.tvDate5.setOnClickListener { setSelectVisible(5) }
        binding.tvDate6.setOnClickListener { setSelectVisible(6) }
        // Opens the picker starting from the current expiry.
        binding.tvDate222.setOnClickListener {
            timeDialog?.setTimeString(timeString)
            timeDialog?.show(supportFragmentManager,"timeSelectDialog")
        }

        // Builds a request from the current fields; expireTime is empty when option 5 is chosen.
        binding.tvOk.setOnClickListener {
            // Updates the share for friendInfo's id instead of creating a new one.
            if (jumpType == 1) {
                val shareReq = UpdateShare()
                shareReq.type = if (!isSelectType) "normal" else "super"
                shareReq.expireTime = timeString
                myDevShareViewModel?.sendDevShareRequest3(friendInfo?.id, shareReq)
            } else if (jumpType == 3) {
                // Needs the device info from queryCurrentDevInfo; if it has not arrived yet, the
                // user is told and nothing is sent.
                val resp = configViewModel?.currentDevInfo?.value
                if (resp == null) {
                    ToastCommon.showToastInCenter(this, R.string.str_dev_info_null)
                    return@setOnClickListener
                }
                val shareReq = ShareDevRequest()
                // Share with no friend; its result arrives on shareEvent2 rather than shareEvent.
                shareReq.friendId = ""
                shareReq.deviceId = resp.id
                shareReq.type = "normal"
                shareReq.expireTime = timeString
                myDevShareViewModel?.sendDevShareRequest4(shareReq)
            } else {
                val resp= configViewModel?.currentDevInfo?.value
                if (resp == null) {
                    ToastCommon.showToastInCenter(this, R.string.str_dev_info_null)
                    return@setOnClickListener
                }
                val shareReq = ShareDevRequest()
                shareReq.friendId = friendInfo?.friendId
                shareReq.deviceId = resp.id
                shareReq.type = if (!isSelectType) "normal" else "super"
                shareReq.expireTime = timeString
                myDevShareViewModel?.sendDevShareRequest2(shareReq)
            }
        }
    }

    /**
     * Applies preset index 1 to 6: it highlights the option, sets timeString and timeString1,
     * updates the labels, then closes the options panel. Passing isUpDateTime as false keeps
     * tvDate2Text as it is, which is used when a picked time matched a preset. Calls are ignored
     * while the picker is showing, so taps cannot change state behind it.
     */
    private fun setSelectVisible(index: Int, isUpDateTime: Boolean = true) {
        if (timeDialog?.dialog?.isShowing == true) return
        // The date row is unhidden for every index, and option 5 hides it again below.
        binding.tvDate222.visibility = View.VISIBLE
        binding.tvDate2Text.visibility = View.VISIBLE
        binding.vLdd2.visibility = View.VISIBLE
        binding.ivArrow2.visibility = View.VISIBLE
        // Days ahead for each option: 1 gives 1, 2 gives 7, 3 gives 14 and 4 gives 30; 5 has no
        // end time, and 6 opens the picker.
        when (index) {
            1 -> {
                showNumber = 1
                binding.tvDateBg1.visibility = View.VISIBLE
                binding.tvDateBg2.visibility = View.GONE
                binding.tvDateBg3.visibility = View.GONE
                binding.tvDateBg4.visibility = View.GONE
                binding.tvDateBg5.visibility = View.GONE
                binding.tvDateBg6.visibility = View.GONE
                if (isUpDateTime) {
                    binding.tvDate2Text.text = getFutureTimes(1)
                }
                timeString = getFutureTimes(1)
                timeString1 = getFutureTimes(1) + ")1"
                binding.tvDate1Text.text = getString(R.string.share_date_1)
            }
            2 -> {
                showNumber = 2
                binding.tvDateBg1.visibility = View.GONE
                binding.tvDateBg2.visibility = View.VISIBLE
                binding.tvDateBg3.visibility = View.GONE
                binding.tvDateBg4.visibility = View.GONE
                binding.tvDateBg5.visibility = View.GONE
                binding.tvDateBg6.visibility = View.GONE
                if (isUpDateTime) {
                    binding.tvDate2Text.text = getFutureTimes(7)
                }
                timeString = getFutureTimes(7)
                timeString1 = getFutureTimes(7) + ")2"
                binding.tvDate1Text.text = getString(R.string.share_date_2)
            }
            3 -> {
                showNumber = 3
                binding.tvDateBg1.visibility = View.GONE
                binding.tvDateBg2.visibility = View.GONE
                binding.tvDateBg3.visibility = View.VISIBLE
                binding.tvDateBg4.visibility = View.GONE
                binding.tvDateBg5.visibility = View.GONE
                binding.tvDateBg6.visibility = View.GONE
                if (isUpDateTime) {
                    binding.tvDate2Text.text = getFutureTimes(14)
                }
                timeString = getFutureTimes(14)
                timeString1 = getFutureTimes(14) + ")3"
                binding.tvDate1Text.text = getString(R.string.share_date_3)
            }
            4 -> {
                showNumber = 4
                binding.tvDateBg1.visibility = View.GONE
                binding.tvDateBg2.visibility = View.GONE
                binding.tvDateBg3.visibility = View.GONE
                binding.tvDateBg4.visibility = View.VISIBLE
                binding.tvDateBg5.visibility = View.GONE
                binding.tvDateBg6.visibility = View.GONE
                if (isUpDateTime) {
                    binding.tvDate2Text.text = getFutureTimes(30)
                }
                timeString = getFutureTimes(30)
                timeString1 = getFutureTimes(30) + ")4"
                binding.tvDate1Text.text = getString(R.string.share_date_4)
            }
            5 -> {
                showNumber = 5
                binding.tvDateBg1.visibility = View.GONE
                binding.tvDateBg2.visibility = View.GONE
                binding.tvDateBg3.visibility = View.GONE
                binding.tvDateBg4.visibility = View.GONE
                binding.tvDateBg5.visibility = View.VISIBLE
                binding.tvDateBg6.visibility = View.GONE
                binding.tvDate2Text.text = getString(R.string.share_date_5)
                binding.tvDate1Text.text = getString(R.string.share_date_5)
                timeString = ""
                binding.tvDate222.visibility = View.GONE
                binding.tvDate2Text.visibility = View.GONE
                binding.vLdd2.visibility = View.GONE
                binding.ivArrow2.visibility = View.GONE
            }
            6 -> {
                binding.tvDateBg1.visibility = View.GONE
                binding.tvDateBg2.visibility = View.GONE
                binding.tvDateBg3.visibility = View.GONE
                binding.tvDateBg4.visibility = View.GONE
                binding.tvDateBg5.visibility = View.GONE
                binding.tvDateBg6.visibility = View.VISIBLE

                // Jump type 0 opens the picker seven days ahead; other types start from the
                // current expiry.
                if (jumpType == 0) {
                    timeDialog?.setTimeString(getFutureTimes(7))
                } else {
                    timeDialog?.setTimeString(timeString)
                }
                timeDialog?.show(supportFragmentManager,"timeSelectDialog")
            }
        }
        binding.layoutSelectDate1.visibility = View.GONE
    }

    /**
     * Returns the current time plus i calendar days at minute precision, e.g. i = 7 gives the same
     * clock time a week later; adding to DAY_OF_YEAR carries over month and year ends.
     */
    private fun getFutureTimes(i: Int): String {
        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        cal.add(Calendar.DAY_OF_YEAR, i)
        return sdf.format(cal.time)
    }

    /**
     * Drops the seconds from yyyy-MM-dd HH:mm:ss, so a value ending in 10:30:45 comes back ending
     * in 10:30; input that fails to parse is returned unchanged.
     */
    private fun formatToMinute(dateTime: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        var formattedTime = dateTime
        try {
            val date = inputFormat.parse(dateTime)
            formattedTime = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return formattedTime
    }

    /**
     * Closes the screen only when the mini program share was sent; otherwise the user stays on
     * this screen.
     */
    private fun shareAutoKeyToWXMiniProgram(shareUserId: String) {
        if (SendToWXUtil.sendToWXMiniProgram(
                ZApplication.msgApi,
                shareUserId
            )
        ) {
            finish()
        }
    }

    /**
     * Shows the highlight for option num and hides the other five; values outside 1 to 6 change
     * nothing. Unlike setSelectVisible, it leaves the time fields untouched.
     */
    private fun switchBg(num: Int) {
        when (num) {
            1 -> {
                binding.tvDateBg1.visibility = View.VISIBLE
                binding.tvDateBg2.visibility = View.GONE
                binding.tvDateBg3.visibility = View.GONE
                binding.tvDateBg4.visibility = View.GONE
                binding.tvDateBg5.visibility = View.GONE
                binding.tvDateBg6.visibility = View.GONE
            }
            2 -> {
                binding.tvDateBg1.visibility = View.GONE
                binding.tvDateBg2.visibility = View.VISIBLE
                binding.tvDateBg3.visibility = View.GONE
                binding.tvDateBg4.visibility = View.GONE
                binding.tvDateBg5.visibility = View.GONE
                binding.tvDateBg6.visibility = View.GONE
            }
            3 -> {
                binding.tvDateBg1.visibility = View.GONE
                binding.tvDateBg2.visibility = View.GONE
                binding.tvDateBg3.visibility = View.VISIBLE
                binding.tvDateBg4.visibility = View.GONE
                binding.tvDateBg5.visibility = View.GONE
                binding.tvDateBg6.visibility = View.GONE
            }
            4 -> {
                binding.tvDateBg1.visibility = View.GONE
                binding.tvDateBg2.visibility = View.GONE
                binding.tvDateBg3.visibility = View.GONE
                binding.tvDateBg4.visibility = View.VISIBLE
                binding.tvDateBg5.visibility = View.GONE
                binding.tvDateBg6.visibility = View.GONE
            }
            5 -> {
                binding.tvDateBg1.visibility = View.GONE
                binding.tvDateBg2.visibility = View.GONE
                binding.tvDateBg3.visibility = View.GONE
                binding.tvDateBg4.visibility = View.GONE
                binding.tvDateBg5.visibility = View.VISIBLE
                binding.tvDateBg6.visibility = View.GONE
            }
            6 -> {
                binding.tvDateBg1.visibility = View.GONE
                binding.tvDateBg2.visibility = View.GONE
                binding.tvDateBg3.visibility = View.GONE
                binding.tvDateBg4.visibility = View.GONE
                binding.tvDateBg5.visibility = View.GONE
                binding.tvDateBg6.visibility = View.VISIBLE
            }
        }
    }
}
