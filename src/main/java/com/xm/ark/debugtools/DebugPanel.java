/*
 * Builder that collects DebugModel pages and opens PanelActivity to list them. The models reach
 * the activity through the static shownModels because the Intent carries none, so show must run
 * before the activity is created.
 */
package com.xm.ark.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of debug pages shown in a screen of its own ({@link PanelActivity}). A page with an action opens it when
 * its title is clicked; a page with rows shows them under its title.
 */
public class DebugPanel {
    /**
     * Static and replaced by each show, so a panel screen created later lists the models of the
     * last panel shown.
     */
    private static List<DebugModel> shownModels = new ArrayList<>();
    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    DebugPanel(Context context) {
        // Only the application context is kept, which is why show adds FLAG_ACTIVITY_NEW_TASK:
        // starting an activity from a non-Activity context needs it.
        this.context = context.getApplicationContext();
    }

    public DebugPanel appendModel(DebugModel model) {
        models.add(model);
        return this;
    }

    public void show() {
        // A copy, so models appended after show don't change the screen.
        shownModels = new ArrayList<>(models);
        Intent intent = new Intent(context, PanelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The screen of the panel last shown. */
    public static class PanelActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout list = new LinearLayout(this);
            list.setOrientation(LinearLayout.VERTICAL);
            // 12 dp in pixels, e.g. 36 px at density 3; each title gets it above and half of it
            // below.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            list.setPadding(padding, padding, padding, padding);
            for (DebugModel model : shownModels) {
                TextView title = new TextView(this);
                title.setText(model.getTitle());
                title.setTextSize(18);
                title.setPadding(0, padding, 0, padding / 2);
                list.addView(title);
                if (model.getAction() != null) {
                    title.setTextColor(0xFF1E88E5);
                    title.setOnClickListener(v -> model.getAction().run());
                }
                for (DebugModelItem<?> item : model.getItems()) {
                    View row = item.createView(this);
                    list.addView(row);
                }
            }
            // The list is wrapped in a ScrollView so that a long panel can scroll.
            ScrollView scroll = new ScrollView(this);
            scroll.addView(list);
            setContentView(scroll);
        }
    }
}
