/*
 * Shows one row per installed package that has application info, through
 * ApplicationPackageAdapter, with a back button that finishes the screen.
 */
package com.zensaza.traffic.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zensaza.traffic.R;
import com.zensaza.traffic.adapter.ApplicationPackageAdapter;
import com.zensaza.traffic.bean.ApplicationPackAgeBean;

import java.util.ArrayList;
import java.util.List;

/** The installed apps, listed for the traffic manager. */
public class ApplicationPackageListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_package_list);
        findViewById(R.id.back_btn_flow).setOnClickListener(v -> finish());
        List<ApplicationPackAgeBean> apps = new ArrayList<>();
        // GET_META_DATA asks for each package's application meta-data along with the package info.
        for (PackageInfo info : getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA)) {
            // Packages without application info are left out, so every bean holds a PackageInfo
            // whose applicationInfo is set.
            if (info.applicationInfo != null) {
                ApplicationPackAgeBean bean = new ApplicationPackAgeBean();
                bean.setPackageInfo(info);
                apps.add(bean);
            }
        }
        ApplicationPackageAdapter adapter = new ApplicationPackageAdapter();
        // The list is filled once in onCreate and is not refreshed while the screen stays open.
        adapter.setNewData(apps);
        RecyclerView list = findViewById(R.id.application_package_list);
        list.setAdapter(adapter);
    }
}
