/*
 * Builds one TextView per button in the page's list, adds each to the menu container, and records
 * it so a later bind or destroy can take it out again. A tap runs the button's callback as a
 * no-argument call in the page's WebView.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.web.WebViewHelper;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an H5 page's title-bar buttons in the bar's menu container; a tap calls the button's function in the page.
 */
public class ActionBarButtonController {

    private final Context context;

    /**
     * Views this controller added; destroy walks this list to clear their listeners and detach
     * them.
     */
    private final List<TextView> shown = new ArrayList<>();

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void bind(ActionBarButtonList list, ViewGroup menuContainer, ObservableWebView webView) {
        // Clears the buttons from an earlier bind first, so rebinding replaces them instead of
        // stacking them.
        destroy();
        if (list == null || list.getButtons() == null || menuContainer == null) {
            return;
        }
        for (ActionBarButtonList.ActionBarButton button : list.getButtons()) {
            TextView view = new TextView(context);
            view.setText(button.getText());
            String callback = button.getCallback();
            // A callback named share runs the script share().
            view.setOnClickListener(v -> WebViewHelper.evaluateJs(webView, callback + "()"));
            menuContainer.addView(view);
            shown.add(view);
        }
    }

    public void destroy() {
        for (TextView view : shown) {
            view.setOnClickListener(null);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        shown.clear();
    }
}
