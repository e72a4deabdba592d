package com.xm.wifi.safedetect.data;

/** One step of the Wi-Fi safety check: its title and its state (0 waiting, 1 checking, 2 safe). */
public class DetectItem {
    public static final int WAITING = 0;
    public static final int CHECKING = 1;
    public static final int SAFE = 2;

    private final String title;
    private int state;

    public DetectItem(String title, int state) {
        this.title = title;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
