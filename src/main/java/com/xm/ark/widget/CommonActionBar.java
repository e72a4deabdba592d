/*
 * Builds its children in code rather than inflating a layout: a back icon, a single-line centred
 * title, and a menu container holding one text view. The getters hand out these views so callers
 * style or fill them directly. The only click listener set here is one passed to
 * setBackButtonOnClickListener.
 */
package com.xm.ark.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * The SDK screens' title bar: a back button, the title, and a menu text with room for more menu views.
 */
public class CommonActionBar extends LinearLayout {

    private final ImageView backButton;

    private final TextView title;

    private final LinearLayout menuContainer;

    private final TextView menu;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(R.mipmap.icon_common_back_black);
        backButton.setContentDescription(context.getString(R.string.web_back));
        addView(backButton);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        // Width 0 with weight 1 makes the title take all space between the back icon and the menu,
        // so a long title is cut rather than pushing the menu off.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        menuContainer = new LinearLayout(context);
        menuContainer.setGravity(Gravity.CENTER_VERTICAL);
        menu = new TextView(context);
        // Views that callers add to the container from getMenuContainer sit after this menu text.
        menuContainer.addView(menu);
        addView(menuContainer);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getMenu() {
        return menu;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void setBackButtonOnClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }
}
