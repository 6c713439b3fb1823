/*
 * Static helpers that build, and often show, the app's dialogs: confirm and message alerts,
 * progress dialogs, single-choice lists, date and time pickers, and numeric entry dialogs. The
 * list, date and time helpers write the picked label or formatted value into a TextView they are
 * given, then call an optional listener. The date and time pickers also read that TextView first
 * to choose their starting value. The list helpers report the tapped position wrapped in a
 * ViewHolder, so position in the label array is the value callers see. Some helpers show the
 * dialog themselves and return nothing, while others return a builder or dialog that the caller
 * must show.
 */
package com.hq.hepatitis.utils;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.hq.hepatitis.R;
import com.hq.hepatitis.bean.PatientBean;
import com.hq.hepatitis.widget.PhotoDialog;
import com.hq.hepatitis.widget.dialog.CheckBoxListDialog;
import com.hq.hepatitis.widget.dialog.OnSelectListener;
import com.hq.hepatitis.widget.dialog.OperationDialog;
import com.hq.hepatitis.widget.dialog.SelectNumberDialog;
import com.hq.hepatitis.widget.dialog.SelectViralLoadDialog;
import com.hq.hepatitis.widget.dialog.ViewHolder;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds only static methods and no fields, so every call creates its own builder or dialog and
 * nothing is shared between calls.
 */
public class DialogUtils {

    /**
     * Creates the support-library builder with the default theme; the confirm, exit and message
     * helpers start from it, while the list helpers build their own with MyAlertDialogStyle.
     */
    public static AlertDialog.Builder getDialog(Context context) {
        return new AlertDialog.Builder(context);
    }


    /**
     * Returns the dialog without showing it, so the caller decides when to call show() and
     * dismiss(). A null or empty message is skipped by TextUtils.isEmpty, leaving the dialog with
     * no message.
     */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog pd = new ProgressDialog(context);
        if (!android.text.TextUtils.isEmpty(message)) {
            pd.setMessage(message);
        }
        // Non-cancelable, so the back key or an outside tap cannot close it; only a dismiss() from
        // the caller ends it.
        pd.setCancelable(false);
        return pd;
    }

    /**
     * Same as the overload above, but always uses the dl_waiting string resource as the message;
     * it is also returned unshown.
     */
    public static ProgressDialog showProgressDialog(Context context) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(context.getString(R.string.dl_waiting));
        pd.setCancelable(false);
        return pd;
    }
    /**
     * Shows at once and returns nothing. Either listener may be null, and the button still closes
     * the dialog through the builder's default behaviour.
     */
    public static void getConfirmDialog(Context context,String msg,DialogInterface.OnClickListener listener,DialogInterface.OnClickListener cancelListener){
        AlertDialog.Builder builder = getDialog(context);
        builder.setMessage(msg)
                .setPositiveButton("确定",listener).setNegativeButton("取消",cancelListener).show();
    }
    /**
     * Like the confirm dialog above, but the caller chooses both button labels.
     */
    public static void getDefaultDialog(Context context,String msg,String posText,String nevText, DialogInterface.OnClickListener listener,DialogInterface.OnClickListener cancelListener){
        AlertDialog.Builder builder = getDialog(context);
        builder.setMessage(msg)
                .setPositiveButton(posText,listener).setNegativeButton(nevText,cancelListener).show();
    }

    /*************************
     * 确认退出dialog
     ****************************/

    public static void showConfirmExitDialog(Context context, String message, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener cancelClickListener) {
        AlertDialog.Builder builder = getConfirmExitDialog(context, message, onClickListener, cancelClickListener);
        builder.show();
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so one of its buttons must be
     * used. The second button is added only when cancelClickListener is non-null; passing null
     * gives a dialog whose only way out is the positive button.
     */
    public static AlertDialog.Builder getConfirmExitDialog(Context context, String message, @NonNull DialogInterface.OnClickListener onClickListener, @Nullable DialogInterface.OnClickListener cancelClickListener) {

        AlertDialog.Builder builder = getDialog(context);
        builder.setCancelable(false);
        builder.setMessage(message).setPositiveButton("确定", onClickListener);
        if (cancelClickListener != null) {
            builder.setNegativeButton("退出", cancelClickListener);

        }
        return builder;
    }


    /**
     * Shows the dialog before returning its builder, so calling show() on the returned builder
     * would create a second dialog. The negative button's empty listener does nothing itself, and
     * the button still closes the dialog.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setMessage(msg)
                .setPositiveButton("确定", listener).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
        return dialog;
    }

    /**
     * Same configuration as getConfirmDialog but not shown; the caller calls show() or create() on
     * the builder.
     */
    public static AlertDialog.Builder buildConfirmDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setMessage(msg)
                .setPositiveButton("确定", listener).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        return dialog;
    }

    public static AlertDialog.Builder getMessageDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = getDialog(context);
        dialog.setMessage(msg);
        dialog.setPositiveButton("确定", listener);
        return dialog;
    }

    /**
     * Delegates with a null listener, so the single button just closes the dialog.
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String msg) {
        return getMessageDialog(context, msg, null);
    }

    /**
     * The selection callback is attached before show(), so it is in place for the user's first
     * choice.
     */
    public static void getSelectPhotoDialog(Context context, PhotoDialog.OnSelect onSelect) {
        PhotoDialog pd = new PhotoDialog(context, R.style.AppDialog);
        pd.setmOnSelect(onSelect);
        pd.show();
    }
    /**
     * Lists the yes_no string array; on a tap it copies the tapped label into textView and passes
     * the tapped index to onSelect, and both targets are optional.
     */
    public static void getSelectDefaultDialog(final Context context, final TextView textView, final OnSelectListener onSelect) {
        final String[] labels = context.getResources().getStringArray(R.array.yes_no);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        dialog.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The same which value drives both the label shown and the index reported, so
                // index 0 always pairs with labels[0].
                ViewHolder viewHolder = new ViewHolder(which);
                if (textView != null)
                    textView.setText(labels[which]);
                if (onSelect != null)
                    onSelect.onSelect(viewHolder);
            }
        }).show();
    }

    public static void getSelectUCDialog(final Context context, final TextView textView, final OnSelectListener onSelect) {
        // Arrays.copyOf to length 3 keeps the first two yes_no entries and pads with null, which
        // the next line overwrites. A two-item yes_no array thus gives three choices, with the
        // added one reported as index 2, and any longer array is cut to its first two entries.
        String[] labels = Arrays.copyOf(context.getResources().getStringArray(R.array.yes_no), 3);
        labels[2] = "未检查";
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        dialog.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ViewHolder viewHolder = new ViewHolder(which);
                if (textView != null)
                    textView.setText(labels[which]);
                if (onSelect != null)
                    onSelect.onSelect(viewHolder);
            }
        }).show();
    }

    public static void getSelectDNDialog(final Context context, final TextView textView, final OnSelectListener onSelect) {
        // Same three-choice construction as getSelectUCDialog; only the text placed at index 2
        // differs.
        String[] labels = Arrays.copyOf(context.getResources().getStringArray(R.array.yes_no), 3);
        labels[2] = "未知";
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        dialog.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ViewHolder viewHolder = new ViewHolder(which);
                if (textView != null)
                    textView.setText(labels[which]);
                if (onSelect != null)
                    onSelect.onSelect(viewHolder);
            }
        }).show();
    }

    /**
     * Generic form of the list helpers: the caller's labels are shown as given and the tapped
     * index is reported, so callers map index to meaning themselves.
     */
    public static void getSelectDialog(final Context context, final TextView textView, final String[] labels, final OnSelectListener onSelect) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        dialog.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ViewHolder viewHolder = new ViewHolder(which);
                if (textView != null)
                    textView.setText(labels[which]);
                if (onSelect != null)
                    onSelect.onSelect(viewHolder);
            }
        }).show();
    }

    public static void getSelectDialog(final Context context, final TextView textView,final String otherLable, final String[] lab, final OnSelectListener onSelect) {
        // Appends otherLable after the caller's entries. With four labels it lands at index 4,
        // which is the index onSelect then receives. A null lab throws NullPointerException here.
        String[] labels = Arrays.copyOf(lab, lab.length + 1);
        labels[lab.length] = otherLable;
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        dialog.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ViewHolder viewHolder = new ViewHolder(which);
                if (textView != null)
                    textView.setText(labels[which]);
                if (onSelect != null)
                    onSelect.onSelect(viewHolder);
            }
        }).show();
    }
    /**
     * Yes/no list with a caller-chosen third entry at index 2, built the same way as
     * getSelectUCDialog.
     */
    public static void getSelectDialog(final Context context, final TextView textView,final String otherLable, final OnSelectListener onSelect) {
        String[] labels = Arrays.copyOf(context.getResources().getStringArray(R.array.yes_no), 3);
        labels[2] = otherLable;
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        dialog.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ViewHolder viewHolder = new ViewHolder(which);
                if (textView != null)
                    textView.setText(labels[which]);
                if (onSelect != null)
                    onSelect.onSelect(viewHolder);
            }
        }).show();
    }

    /**
     * Behaves like getSelectDefaultDialog: it shows the yes_no entries and reports the tapped
     * index.
     */
    public static void getSelectDialog(final Context context, final TextView textView, final OnSelectListener onSelect) {
        String[] labels = context.getResources().getStringArray(R.array.yes_no);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        dialog.setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ViewHolder viewHolder = new ViewHolder(which);
                if (textView != null)
                    textView.setText(labels[which]);
                if (onSelect != null)
                    onSelect.onSelect(viewHolder);
            }
        }).show();
    }

    /**
     * Reads tv's text to choose the starting date, then writes the picked date back to tv as
     * year-month-day and calls onClickListener. That listener receives a null dialog and button 0,
     * so it must not rely on its arguments. The selectable range runs from one hundred years ago
     * up to now.
     */
    public static void getSelectDateDialog(Context context, final TextView tv, final DialogInterface.OnClickListener onClickListener) {

        String date = tv.getText().toString();
        // 월(month)은 0 부터 시작하므로 실제 월보다 -1을 해주면 원하는 달일 나온다...
        final DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so index 2 becomes 3 and is padded to "03". A day of
                // 7 becomes "07", while 12 stays "12".
                tv.setText(new StringBuilder().append(year).append("-")
                        .append((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)).append("-")
                        .append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth).toString());
                if (onClickListener != null) {
                    onClickListener.onClick(null, 0);
                }
            }
        };

        Calendar calendar = Calendar.getInstance(Locale.CHINA);

        DatePickerDialog dpd;
        // Text that isDefaultDateFormat rejects opens the picker on today's date.
        if (!DateUtils.isDefaultDateFormat(date)) {
            dpd = new DatePickerDialog(context, R.style.AppDialog, listener,
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        } else {
            // Splits the existing text on '-'. The middle part is one-based, so "03" becomes month
            // index 2, the reverse of what onDateSet adds back.
            dpd = new DatePickerDialog(context, R.style.AppDialog, listener,
                    Integer.parseInt(date.split("-")[0]), Integer.parseInt(date.split("-")[1]) - 1, Integer.parseInt(date.split("-")[2]));
        }
        DatePicker datePicker = dpd.getDatePicker();
        // Caps selection at the current instant, so no future day can be picked.
        datePicker.setMaxDate((new Date()).getTime());


        Calendar minCalendar = Calendar.getInstance(Locale.CHINA);
        // set(year, month, day) leaves the time-of-day fields from getInstance untouched, so the
        // lower bound is this moment, one hundred years back.
        minCalendar.set(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setMinDate(minCalendar.getTimeInMillis());
        dpd.show();
    }

    /**
     * Mirrors getSelectDateDialog for times. It starts from tv's text when isDefaultTimeFormat
     * accepts it, otherwise from the current time, and writes the result back as hour:minute
     * before calling the listener with null and 0.
     */
    public static void getSelectTimeDialog(Context context, final TextView tv, final DialogInterface.OnClickListener onClickListener) {
        String time = tv.getText().toString();
        final TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Pads both fields to two digits, so hour 9 and minute 5 give "09:05".
                tv.setText(new StringBuilder()
                        .append((hourOfDay < 10) ? "0" + hourOfDay : hourOfDay).append(":")
                        .append((minute < 10) ? "0" + minute : minute)
                        .toString());
                if (onClickListener != null) {
                    onClickListener.onClick(null, 0);
                }
            }
        };

        // This is the app's own widget.dialog TimePickerDialog; the fully qualified name is needed
        // because the framework class with the same simple name is imported.
        com.hq.hepatitis.widget.dialog.TimePickerDialog timePickerDialog;
        if (!DateUtils.isDefaultTimeFormat(time)) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            timePickerDialog = new com.hq.hepatitis.widget.dialog.TimePickerDialog(context, R.style.AppDialog, listener,
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), true);
        } else {
            // Text such as "14:30" splits on ':' into hour 14 and minute 30.
            timePickerDialog = new com.hq.hepatitis.widget.dialog.TimePickerDialog(context, R.style.AppDialog, listener,
                    Integer.parseInt(time.split(":")[0]),
                    Integer.parseInt(time.split(":")[1]), true);
        }

        timePickerDialog.show();

    }

    /**
     * Each number helper sets an input pattern, a hint showing the widest accepted shape and the
     * labels for the right-hand buttons. Here the pattern allows up to four digits, an optional
     * point and up to two decimals, so "1234.56" and "12." match but "12345" does not.
     */
    public static void getSelectNumberDialog(Context context, final TextView textView, OnSelectListener selectListener) {
        SelectNumberDialog selectNumberDialog = new SelectNumberDialog(context, textView, selectListener);
        selectNumberDialog.setmRegex("^\\d{0,4}(\\.\\d{0,2})?$");
        selectNumberDialog.show();
        selectNumberDialog.setHintS("0000.00");
        // The comma-separated string splits into two entries: the unit and a second option.
        selectNumberDialog.setRightButtonTexts(Arrays.asList("U/L,未知".split(",")));
    }

    public static void getSelectTBILNumberDialog(Context context, final TextView textView, OnSelectListener selectListener) {
        SelectNumberDialog selectNumberDialog = new SelectNumberDialog(context, textView, selectListener);
        selectNumberDialog.setmRegex("^\\d{0,4}(\\.\\d{0,2})?$");
        selectNumberDialog.show();
        selectNumberDialog.setHintS("0000.00");
        selectNumberDialog.setRightButtonTexts(Arrays.asList("μmol/L,未知".split(",")));
    }

    public static void getSelectWeightDialog(Context context, final TextView textView, final OnSelectListener selectListener) {
        SelectNumberDialog selectNumberDialog = new SelectNumberDialog(context, textView, selectListener);
        // Up to three integer digits and two decimals, so "72.5" matches and "1000" does not.
        selectNumberDialog.setmRegex("^\\d{0,3}(\\.\\d{0,2})?$");
        selectNumberDialog.show();
        selectNumberDialog.setHintS("000.00");
        // split drops trailing empty strings, so "kg," yields a single entry and only the unit is
        // passed.
        selectNumberDialog.setRightButtonTexts(Arrays.asList("kg,".split(",")));
    }

    public static void getSelectHeightDialog(Context context, final TextView textView, final OnSelectListener selectListener) {
        SelectNumberDialog selectNumberDialog = new SelectNumberDialog(context, textView, selectListener);
        // Whole numbers only, up to three digits, so "175" matches and "175.5" does not.
        selectNumberDialog.setmRegex("^\\d{0,3}$");
        selectNumberDialog.show();
        selectNumberDialog.setHintS("000");
        selectNumberDialog.setRightButtonTexts(Arrays.asList("cm,".split(",")));
    }

    public static void getSelectBabyWeightDialog(Context context, final TextView textView, final OnSelectListener selectListener) {
        SelectNumberDialog selectNumberDialog = new SelectNumberDialog(context, textView, selectListener);
        // At most two integer digits and two decimals, so "3.25" matches and "100" does not.
        selectNumberDialog.setmRegex("^\\d{0,2}(\\.\\d{0,2})?$");
        selectNumberDialog.show();
        selectNumberDialog.setHintS("00.00");
        selectNumberDialog.setRightButtonTexts(Arrays.asList("kg,未知".split(",")));
    }

    public static void getSelectBabyHeightDialog(Context context, final TextView textView, final OnSelectListener selectListener) {
        SelectNumberDialog selectNumberDialog = new SelectNumberDialog(context, textView, selectListener);
        selectNumberDialog.setmRegex("^\\d{0,2}(\\.\\d{0,2})?$");
        selectNumberDialog.show();
        selectNumberDialog.setHintS("00.00");
        selectNumberDialog.setRightButtonTexts(Arrays.asList("cm,未知".split(",")));
    }

    public static void getSelectBabyHeadDialog(Context context, final TextView textView, final OnSelectListener selectListener) {
        SelectNumberDialog selectNumberDialog = new SelectNumberDialog(context, textView, selectListener);
        selectNumberDialog.setmRegex("^\\d{0,2}(\\.\\d{0,2})?$");
        selectNumberDialog.show();
        selectNumberDialog.setHintS("00.00");
        selectNumberDialog.setRightButtonTexts(Arrays.asList("cm,未知".split(",")));
    }

    public static void getSelectOrderDialog(Context context, final TextView textView, final OnSelectListener selectListener) {
        // This helper and getSelectApgerDialog pass true as a fourth constructor argument, unlike
        // the other number helpers. The pattern matches exactly one digit, from 0 to 9.
        SelectNumberDialog selectNumberDialog = new SelectNumberDialog(context, textView, selectListener, true);
        selectNumberDialog.setmRegex("^\\d$");
        selectNumberDialog.show();
        selectNumberDialog.setHintS("0");
        selectNumberDialog.setRightButtonTexts(Arrays.asList("次".split(",")));
    }

    public static void getSelectApgerDialog(Context context, final TextView textView, final OnSelectListener selectListener) {
        SelectNumberDialog selectNumberDialog = new SelectNumberDialog(context, textView, selectListener, true);
        selectNumberDialog.setmRegex("^\\d|(10)$");
        selectNumberDialog.show();
        selectNumberDialog.setHintS("00");
        selectNumberDialog.setRightButtonTexts(Arrays.asList("分,未查".split(",")));
    }

    public static void getViralLoadDialog(Context context, final TextView textView, final OnSelectListener selectListener) {
        // No pattern, hint or units are set here; everything beyond textView and the listener is
        // left to SelectViralLoadDialog.
        SelectViralLoadDialog selectNumberDialog = new SelectViralLoadDialog(context, textView, selectListener);
        selectNumberDialog.show();
    }

    /**
     * Returns an unshown picker that opens on a fixed year at month index 0, day 1, whatever today
     * is. calendar is read only to build the lower bound, one hundred years before now; the upper
     * bound is now.
     */
    public static DatePickerDialog getDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        DatePickerDialog dpd = new DatePickerDialog(context, listener, 1990, 0, 1);
        DatePicker datePicker = dpd.getDatePicker();
        datePicker.setMaxDate((new Date()).getTime());

        Calendar minCalendar = Calendar.getInstance(Locale.CHINA);
        minCalendar.set(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setMinDate(minCalendar.getTimeInMillis());
        return dpd;
    }

    /**
     * Opens on today and sets the present instant as the minimum, so only today and later days can
     * be picked; no maximum is set.
     */
    public static DatePickerDialog getMinTodayDPD(Context context, DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        DatePickerDialog dpd = new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = dpd.getDatePicker();
        datePicker.setMinDate((new Date()).getTime());
        return dpd;
    }

    /**
     * Starts from the given date when it is non-empty, otherwise from today. As in getMinTodayDPD,
     * the minimum is the present moment and no maximum is set.
     */
    public static DatePickerDialog getSelectDPD(Context context, String date, DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        if (StringUtils.noEmpty(date))
            calendar.setTime(DateUtils.parse(date));
        DatePickerDialog dpd = new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = dpd.getDatePicker();
        datePicker.setMinDate((new Date()).getTime());
        return dpd;
    }

    public static void getListDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
        // Uses the framework android.app.AlertDialog builder rather than the support one used
        // elsewhere. The listener gets the tapped index as which.
        new android.app.AlertDialog.Builder(context,R.style.MyAlertDialogStyle).setItems(items,listener).show();
    }

    /**
     * Items and their checked state are loaded and the listener attached before show(), so the
     * dialog is populated when it appears.
     */
    public static void showCheckListDialog(Context context, String[] items,String[] checked, CheckBoxListDialog.OnSelectLisenter lisenter){
        CheckBoxListDialog checkBoxListDialog = new CheckBoxListDialog(context);
        checkBoxListDialog.addData(items,checked);
        checkBoxListDialog.setOnSelectLisenter(lisenter);
        checkBoxListDialog.show();;
    }

    /**
     * The patient record goes in through the constructor, and the listener is set before the
     * dialog is shown.
     */
    public static void showOperationDialog(Context context, PatientBean.PatientListBean bean, OperationDialog.OnImageClickListener listener) {
        OperationDialog operationDialog = new OperationDialog(context,bean);
        operationDialog.setListenr(listener);
        operationDialog.show();
    }
}
