/*
 * Shows a dialog that guides the user to add the app widget, with its image and texts taken from a
 * DialogBean built by Builder. show() creates the fragment, gives it the bean and the listener,
 * and displays it. onViewCreated restores the bean from saved state if there is one and binds it
 * to the layout. The main button records an event, asks AppWidgetUtils to add the widget shortcut
 * and dismisses. Every dismissal ends in onDismiss, which stores the opt-out when the checkbox is
 * ticked and then calls the listener.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

public class WidgetGuideDialog extends BaseDialog {

    /**
     * Bundle key shared by onSaveInstanceState and onViewCreated, so the content written before
     * recreation is the content read back.
     */
    private static final String KEY_DIALOG_BEAN = "dialogBean";

    /**
     * Set by show() before the dialog is displayed, or replaced from saved state in onViewCreated;
     * the Builder values reach the views only through this field.
     */
    private DialogBean dialogBean;

    /**
     * Not written to the saved state, so after the fragment is recreated it is null and onDismiss
     * skips the callback.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Assigned in onViewCreated and read in onDismiss without a null check, so onDismiss relies on
     * the view having been created first.
     */
    private CheckBox checkBox;

    /**
     * A null builder yields a bean with imgRes 0 and null texts, which leaves the layout's own
     * image and texts in place; the listener is stored as an OnDismissListener, and the simple
     * class name is used as the fragment tag.
     */
    public static void show(FragmentManager fragmentManager, Builder builder, WidgetApi.CheckCallback listener) {
        WidgetGuideDialog widgetGuideDialog = new WidgetGuideDialog();
        widgetGuideDialog.dialogBean = (builder == null) ? new DialogBean() : builder.build();
        widgetGuideDialog.dismissListener = listener;
        widgetGuideDialog.show(fragmentManager, WidgetGuideDialog.class.getSimpleName());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        String tag = NewAppWidget.TAG;
        Logger.logInfo(tag, StringDecoder.decode(""));
        // Both the main button and the close icon end in dismiss(), so a ticked box is saved
        // whichever one the user taps.
        if (checkBox.isChecked()) {
            Logger.logInfo(tag, StringDecoder.decode(""));
            WidgetSpUtil.getInstance(getContext()).setNeverShowAgain();
        }
        // Runs after the opt-out has been written, so the callback already sees the updated
        // preference.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // DialogBean is Serializable, which lets the whole bean go into the Bundle so a recreated
        // dialog shows the same content.
        outState.putSerializable(KEY_DIALOG_BEAN, dialogBean);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        View view = inflater.inflate(R.layout.dialog_widget_guide, container, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null savedInstanceState means the fragment was recreated, and the restored bean
        // replaces the one from show().
        if (savedInstanceState != null) {
            dialogBean = (DialogBean) savedInstanceState.getSerializable(KEY_DIALOG_BEAN);
        }
        View contentView = view.findViewById(R.id.content_view);
        // A clickable view consumes the touches it receives, so taps inside the content are not
        // passed on to views behind it.
        contentView.setClickable(true);
        int imgRes = dialogBean.getImgRes();
        // 0, the default when setImgRes is never called, keeps the image defined in the layout;
        // only a positive resource id replaces it.
        if (imgRes > 0) {
            ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);
            ivImg.setImageResource(imgRes);
        }
        checkBox = view.findViewById(R.id.checkbox);
        TextView tvBtn = (TextView) view.findViewById(R.id.tv_btn);
        bindText(dialogBean.getTitle(), (TextView) view.findViewById(R.id.tv_title));
        bindText(dialogBean.getDesc(), (TextView) view.findViewById(R.id.tv_desc));
        bindText(dialogBean.getBtnText(), tvBtn);
        // The checkbox is a TextView subclass, so the same helper sets its label.
        bindText(dialogBean.getCheckBoxText(), checkBox);
        tvBtn.setOnClickListener(v -> {
            onRootClick(v);
        });

        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            onCloseClick(v);
        });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Null or empty text leaves the view unchanged; for example, a Builder without setTitle gives
     * a null title and the layout's default title stays.
     */
    private void bindText(String text, TextView textView) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @SensorsDataInstrumented
    private void onRootClick(View v) {
        // The event is recorded before the shortcut request and before the dialog closes.
        StatisticsManager.getInstance(getContext()).trackEventPair(StringDecoder.decode(""), StringDecoder.decode(""));
        AppWidgetUtils.addAppWidgetShortCuts(v.getContext());
        // dismiss() leads to onDismiss, which saves the checkbox state and calls the listener.
        dismiss();
        // The click is reported after dismiss(), and the close handler uses the same order.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // The close path records no event and adds no shortcut; it only goes through the same
        // dismiss flow.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Holds values while they are set; each setter returns this for chaining, and every build()
     * call copies the current values into a new DialogBean.
     */
    public static final class Builder {

        private int imgRes;

        private String title;

        private String desc;

        private String btnText;

        private String checkBoxText;

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public DialogBean build() {
            DialogBean dialogBean = new DialogBean(this);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return dialogBean;
        }
    }

    /**
     * Fields are set only by the two constructors and have no setters, so a bean does not change
     * after it is built; Serializable allows it to be stored in a Bundle.
     */
    public static class DialogBean implements java.io.Serializable {

        private int imgRes = 0;

        private String title = null;

        private String desc = null;

        private String btnText = null;

        private String checkBoxText = null;

        /**
         * Used by show() when no Builder is given, keeping every field at its default.
         */
        private DialogBean() {

        }

        /**
         * Reads the Builder's private fields directly, which the nesting permits; a later setter
         * call on the Builder does not change a bean that is already built.
         */
        private DialogBean(Builder builder) {
            imgRes = builder.imgRes;
            title = builder.title;
            desc = builder.desc;
            btnText = builder.btnText;
            checkBoxText = builder.checkBoxText;
        }

        public int getImgRes() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return imgRes;
        }

        public String getTitle() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return title;
        }

        public String getDesc() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return desc;
        }

        public String getBtnText() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return btnText;
        }

        public String getCheckBoxText() {
            for (int i = 0; i < 10; i++) {}
            return checkBoxText;
        }
    }
}
