package com.xm.wifi.speedtest;

import androidx.fragment.app.Fragment;

/**
 * The Wi-Fi speed test page, of which the tree holds only what the shell activity sets: leaving by the title bar's
 * back button skips the page's exit ad.
 */
public class SpeedTestFragment extends Fragment {

    public static boolean skipExitAd = false;
}
