/*
 * Runs a network speed test and shows the results on a dashboard, a chart and text labels. The
 * test button toggles a run: starting it resets the labels and calls startSpeedTest, which stops
 * any earlier SpeedTester and builds a new one. SpeedTester callbacks report latency, per-sample
 * rates and the final rates. The samples are stored as scaled floats and, on finish, averaged and
 * rated against thresholds for a 5G or Wi-Fi connection together with the latency. Two further
 * buttons open the nearby-speed and coverage-map activities, and destroying the view stops the
 * tester.
 */
package com.zensaza.traffic.fragment;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.base.utils.ChannelReader;
import com.zensaza.traffic.activity.CoverageMapActivity;
import com.zensaza.traffic.activity.NearbySpeedActivity;
import com.zensaza.traffic.databinding.FragmentTestFlowSpeedBinding;
import com.zensaza.traffic.util.speed.SpeedTester;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.FileSizeFormatter;

@Route(path = "/traffic/TestFlowSpeedFragment")
public class TestFlowSpeedFragment extends BaseFragment {

    protected FragmentTestFlowSpeedBinding binding;

    /**
     * True while a run is active; cleared by the button, by onFinish and by onDestroyView.
     */
    boolean testing = false;
    private Handler handler;

    //初始延迟
    private int latency = 200;

    /**
     * One entry per progress callback, cleared in onStart, so each run is rated only on its own
     * samples.
     */
    private ArrayList<Float> downloadSpeeds = new ArrayList<>();
    private ArrayList<Float> uploadSpeeds = new ArrayList<>();
    private SpeedTester speedTester;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    /**
     * Overridable so a subclass can supply the binding; it inflates without attaching to the
     * container.
     */
    protected FragmentTestFlowSpeedBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentTestFlowSpeedBinding.inflate(inflater);
    }

    protected void initView() {
        // Hides the coverage-map button for one distribution channel when the layout contains that
        // button.
        if (binding.coverageMapButton != null && ChannelReader.getChannel(getContext()).equals(StringDecoder.decode(""))){
            binding.coverageMapButton.setVisibility(View.GONE);
        }
        binding.nearbySpeedButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NearbySpeedActivity.start(requireContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.coverageMapButton.setOnClickListener(this::onCoverageClick);
        binding.speedDashboard.reset();
        binding.testButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // A second press during a run stops the tester and resets the dashboard without
                // rating results.
                if (testing){
                    testing = false;
                    if (speedTester != null) {
                        speedTester.stop();
                    }
                    resetSpeedText();
                    binding.speedDashboard.reset();
                }else {
                    testing = true;
                    resetLabels();
                    binding.speedDashboard.reset();
                    startSpeedTest();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Sums in double to limit float rounding; for example, [10, 20, 30] gives 60 / 3 = 20. An
     * empty list gives 0 / 0 = NaN, which is why updateSpeedResult returns before calling it on
     * empty lists.
     */
    private static float average(List<Float> list) {
        int count = list.size();
        double total = 0;
        for (float elem : list) {
            total += elem;
        }
        return (float) (total / count);
    }

    private void resetLabels(){
        binding.testButton.setText(StringDecoder.decode(""));
        binding.currentSpeedText.setText(StringDecoder.decode(""));
        binding.downloadSpeedText.setText(StringDecoder.decode(""));
        binding.uploadSpeedText.setText(StringDecoder.decode(""));
        binding.latencyText.setText(StringDecoder.decode(""));

    }

    private void resetSpeedText() {
        binding.testButton.setText(StringDecoder.decode(""));
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void updateSpeedResult() {
        binding.testButton.setText(StringDecoder.decode(""));
        binding.speedChart.setData(downloadSpeeds,uploadSpeeds);
        //获取当前网络状态
        if (is5GNetwork()) {
            binding.networkTypeText.setText(StringDecoder.decode(""));
        } else if (isWifiConnected()) {
            binding.networkTypeText.setText(StringDecoder.decode(""));
        }
        // The network label and chart are updated even with no samples, but rating needs at least
        // one download and one upload sample.
        if (downloadSpeeds.size() == 0 || uploadSpeeds.size() == 0){
            return;
        }
        String networkState = StringDecoder.decode("");
        String latencyState = StringDecoder.decode("");
        // Only the download average is rated. For example, an average of 25 falls in the 20–30
        // band on 5G, and 150 falls in the 99–200 band on Wi-Fi. On any other connection
        // networkState keeps its initial text.
        float value = average(downloadSpeeds);
        if (is5GNetwork()) {
            if (value >= 30) {
                networkState = StringDecoder.decode("");
            } else if (value >= 20 && value < 30) {
                networkState = StringDecoder.decode("");
            } else if (value >= 5 && value < 20) {
                networkState = StringDecoder.decode("");
            } else if (value < 5) {
                networkState = StringDecoder.decode("");
            }
        }
        if (isWifiConnected()) {
            if (value >= 200) {
                networkState = StringDecoder.decode("");
            } else if (value >= 99 && value < 200) {
                networkState = StringDecoder.decode("");
            } else if (value >= 20 && value < 99) {
                networkState = StringDecoder.decode("");
            } else if (value < 20) {
                networkState = StringDecoder.decode("");
            }
        }
        // Latency bands in ms: below 60, 60–99, 100–199, 200–299, and 300 or more. The default of
        // 200 lands in the fourth band and the fallback of 460 in the last.
        if (latency < 60) {
            latencyState = StringDecoder.decode("");
        } else if (latency >= 60 && latency < 100) {
            latencyState = StringDecoder.decode("");
        } else if (latency >= 100 && latency < 200) {
            latencyState = StringDecoder.decode("");
        } else if (latency >= 200 && latency < 300) {
            latencyState = StringDecoder.decode("");
        } else {
            latencyState = StringDecoder.decode("");
        }
        binding.resultText.setText(StringDecoder.decode("") + networkState + StringDecoder.decode("") + latencyState);
    }

    /**
     * True only when the active network is mobile and the telephony network type is NR; no active
     * network gives false.
     */
    public boolean is5GNetwork() {
        //获取手机所有连接管理对象(包括对wi-fi,net等连接的管理)
        ConnectivityManager cm = (ConnectivityManager) getActivity()
                .getSystemService(StringDecoder.decode(""));

        //获取网络连接管理的对象
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(StringDecoder.decode(""));
            int netType = telephonyManager.getNetworkType();
            if (netType == TelephonyManager.NETWORK_TYPE_NR) {
                return true;
            } else return false;
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(StringDecoder.decode(""));
        NetworkInfo wifiNetworkInfo = cm.getActiveNetworkInfo();
        if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected() && wifiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * A null latency shows a toast and stores 460 ms for rating. Otherwise the text is parsed as a
     * double, shown with zero decimals and stored truncated, so "57.8" is stored as 57.
     * Non-numeric text makes parseDouble throw.
     */
    private void updateLatency(String latency) {
        String str;
        if (latency == null){
            Toast.makeText(getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            binding.latencyText.setText(StringDecoder.decode(""));
            //未获取到延迟时默认为460ms
            this.latency = 460;
            return;
        }else {
            double latencyFormat = Double.parseDouble(latency);
            str = FileSizeFormatter.formatDecimal(latencyFormat, 0);
        }

        binding.latencyText.setText(str + StringDecoder.decode(""));
        this.latency = (int) Double.parseDouble(latency);
    }

    /**
     * Clears pending handler work and stops any earlier tester so only one run reports into the
     * lists and labels. The run is configured for 100 samples taken 2000 ms apart.
     */
    public void startSpeedTest() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (speedTester != null) {
            speedTester.stop();
        }
        SpeedTester config = new SpeedTester.Builder()
                .setLatencyCallback(this::updateLatency)
                .setSpeedListener(new SpeedTester.SpeedListener() {
                    @Override
                    public void onStart() {
                        downloadSpeeds.clear();
                        uploadSpeeds.clear();
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onFinish(long finalDownloadRate, long finalUploadRate) {
                        updateTrafficText(finalDownloadRate, finalUploadRate);
                        testing = false;
                        updateSpeedResult();
                        binding.speedDashboard.complete();
                    }

                    @Override
                    public void onProgress(long downloadRate, long uploadRate) {
                        updateTrafficText(downloadRate, uploadRate);
                        // Each rate is scaled by 8 / 1024 / 128; for example, 16384 becomes 1.0.
                        downloadSpeeds.add(downloadRate * 8F / 1024 / 128);
                        uploadSpeeds.add(uploadRate * 8F / 1024 / 128);
                    }
                })
                .setSampleCount(100)
                .setIntervalMillis(2000L)
                .build();
        speedTester = config;
        speedTester.start();
    }

    private void updateTrafficText(Long downloadRate, Long uploadRate) {
        // Rates of -1 for both directions mean no measurement, so the labels keep their last
        // values.
        if (downloadRate == -1L && uploadRate == -1L) {
            return;
        }
        String[] valueAndUnit = FileSizeFormatter.formatFileSize(downloadRate);
        binding.downloadSpeedText.setText(valueAndUnit[0] + StringDecoder.decode(""));
        binding.currentSpeedText.setText(valueAndUnit[0] + StringDecoder.decode(""));
        // The dashboard receives half the scaled download rate; for example, a downloadRate of
        // 32768 scales to 2.0 and sets the scale to 1.0.
        double maxValue = (double) (downloadRate * 8) / 1024 / 128;
        binding.speedDashboard.setCurScale((float) maxValue / 2);
        valueAndUnit = FileSizeFormatter.formatFileSize(uploadRate);
        binding.uploadSpeedText.setText(valueAndUnit[0] + StringDecoder.decode(""));
    }

    @SensorsDataInstrumented
    private void onCoverageClick(View view) {
        CoverageMapActivity.start(requireContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping here keeps tester callbacks from writing to the binding after its views are
        // gone.
        if (speedTester != null) {
            speedTester.stop();
        }
        testing = false;
    }

    @Override
    public void lazyLoad() {
    }
}
