/*
 * Shows three web-page tabs picked from an operator tab bar, each page a FiveGFragment given its
 * own URL. onCreate clears fragments the system restored, builds the three pages and shows the
 * first. selectTab maps a tab index to a page. switchFragment hides the visible page and shows or
 * adds the chosen one in a single container, so each page is added once and then kept.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.StatusBarUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.fragment.FiveGFragment;
import com.zensaza.traffic.view.OperatorTablayout;
import com.obraren.step_obraren.StringDecoder;

public class CoverageMapActivity extends AppCompatActivity {

    FiveGFragment firstTabFragment;

    FiveGFragment secondTabFragment;

    FiveGFragment thirdTabFragment;

    /**
     * The page now on screen; it is null until the first switch, so that first switch hides
     * nothing.
     */
    private Fragment currentFragment=null;

    private void switchFragment(Fragment fragment){
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        if(currentFragment!=null){
            fragmentTransaction.hide(currentFragment);
        }
        // Pages already added are shown again rather than added anew, so their loaded state is
        // kept.
        if(fragment.isAdded()){
            fragmentTransaction.show(fragment);
        }else{
            fragmentTransaction.add(R.id.webview_container,fragment);
        }
        // Set before the asynchronous commit runs, so a quick following switch still hides the
        // right page.
        currentFragment=fragment;
        fragmentTransaction.commit();
    }

    private void selectTab(int index) {
        Fragment selectedFragment;
        switch (index) {
            case 0:
                selectedFragment = firstTabFragment;
                break;
            case 1:
                selectedFragment = secondTabFragment;
                break;
            case 2:
                selectedFragment = thirdTabFragment;
                break;
            // Index 2 and any unexpected index both fall back to the third page.
            default:
                selectedFragment = thirdTabFragment;
                break;
        }
        switchFragment(selectedFragment);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CoverageMapActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coverage_map);
        StatusBarUtils.setLightStatusBar(this, false);
        findViewById(R.id.back_btn_flow).setOnClickListener(this::onBackClick);
        // the tabs' pages are made anew below: the ones that the system restored go
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            restored.remove(page);
        }
        // commitNow removes the restored pages at once, before switchFragment adds the new first
        // page with an ordinary commit, so the container holds only the fresh pages.
        restored.commitNow();
        firstTabFragment = new FiveGFragment();
        secondTabFragment = new FiveGFragment();
        thirdTabFragment = new FiveGFragment();
        firstTabFragment.setUrl(StringDecoder.decode(""));
        secondTabFragment.setUrl(StringDecoder.decode(""));
        thirdTabFragment.setUrl(StringDecoder.decode(""));
        // The first tab's page is shown before the tab bar is wired, so the screen never opens
        // empty.
        switchFragment(firstTabFragment);
        OperatorTablayout customTabLayout = findViewById(R.id.operator_tab);
        customTabLayout.setOnTabChangeListener(this::selectTab);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
