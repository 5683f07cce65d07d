/*
 * Shows a bottom-sheet date/time picker that only its confirm and cancel buttons close, and passes
 * the chosen moment in epoch milliseconds to a callback. Callers create it with the showAllTime
 * flag, may set a default with setTimeString, register onTime and onCancel, and then show it.
 * onCreateDialog inflates the layout and calls initView, which wires the buttons and the picker.
 * onResume records the current time, and confirm compares the pick against it.
 */
package com.yy.autokey.ui.config.share

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.loper7.date_time_picker.DateTimePicker
import com.yy.autokey.R
import com.yy.autokey.utils.setSafeOnClickListener
import java.text.SimpleDateFormat
import java.util.Calendar

class TimeSelectDialog() : BottomSheetDialogFragment() {
    constructor(showAllTime: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("showAllTime", showAllTime) }
    }
    // Kept in the arguments, so a dialog restored after rotation shows the same fields.
    val showAllTime: Boolean get() = requireArguments().getBoolean("showAllTime")
    /**
     * Read only when initView runs inside onCreateDialog, so it must be set before the dialog is
     * shown; empty means no default time.
     */
    private var timeString:String = ""

    fun setTimeString(time: String) {
        timeString = time
    }
    private var onTimeAction: ((time:Long) -> Unit)? = null
    private var onTimeCancelAction: (() -> Unit)? = null
    private var timePicker: DateTimePicker? = null
    private var time: Long = 0
    private var timestampInMillis: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val view = View.inflate(
                context,
                R.layout.dialog_time_select,
                null
            )
            setContentView(view)
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Consuming the back key's up event, together with the two calls above, keeps back
            // presses and outside taps from closing the sheet.
            setOnKeyListener { _, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP }
            initView(view)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume, so the chosen time must lie after the moment the sheet last
        // came to the front.
        timestampInMillis = System.currentTimeMillis()
    }

    private fun initView(rootView: View) {
        val confirm = rootView.findViewById<TextView>(R.id.tv_confirm)
        val cancel = rootView.findViewById<TextView>(R.id.tv_cancel)
        timePicker = rootView.findViewById(R.id.time_picker)
        // Dismisses before the callback runs; the confirm path uses the same order.
        cancel?.setSafeOnClickListener {
            dismiss()
            onTimeCancelAction?.invoke()
        }
        confirm?.setSafeOnClickListener {
            // time starts at the default time, or 0 without one, and follows the picker's changes.
            if (time > timestampInMillis) {
                dismiss()
                onTimeAction?.invoke(time)
            } else {
                // Reached when the picked time is at or before the resume time, e.g. 10:00 picked
                // after resuming at 10:00:30.
                ToastUtils.showShort(getString(R.string.share_text21))
            }
        }
        if(showAllTime){
            timePicker?.setDisplayType(intArrayOf(0, 1, 2,3,4))
        }else{
            timePicker?.setDisplayType(intArrayOf(3,4))
        }

        //默认时间
        if(timeString.isNotEmpty()){
            // Parses with the default locale and time zone; a string whose start doesn't fit this
            // pattern makes parse throw ParseException.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val calendar = Calendar.getInstance()
            val date = formatter.parse(timeString)
            calendar.time = date
            timePicker?.setDefaultMillisecond(calendar.timeInMillis)
            time = calendar.timeInMillis
        }
        timePicker?.setOnDateTimeChangedListener { timeInMillis ->
            time = timeInMillis
        }
    }

    fun onTime(action: (Long) -> Unit): TimeSelectDialog {
        onTimeAction = action
        return this
    }

    fun onCancel(action: () -> Unit): TimeSelectDialog {
        onTimeCancelAction = action
        return this
    }
}
