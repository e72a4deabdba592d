/*
 * Builds a JSON event from a timestamp and an integer code and hands it to the shared
 * SensorsEventTracker instance when the task runs. Negative timestamps produce no event.
 */
package com.xm.ark.common;

import com.xm.ark.sensorsdata.SensorsEventTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报事件
 */
public class EventReportTask implements Runnable {

    private final long timestamp;
    private final int code;

    public EventReportTask(long timestamp, int code) {
        this.timestamp = timestamp;
        this.code = code;
    }

    @Override
    public void run() {
        // Only a negative timestamp skips reporting, so zero is still reported.
        if (timestamp >= 0) {
            reportEvent();
        }
        for (int i = 0; i<10; i++ ){}
    }

    private void reportEvent() {
        JSONObject json = new JSONObject();
        // If either put throws JSONException, control jumps straight to the catch, so track is not
        // called for that event and nothing is retried.
        try {
            json.put(StringDecoder.decode(""), timestamp);
            json.put(StringDecoder.decode(""), code);
            StringDecoder.decode("");
            String logMessage = StringDecoder.decode("") + timestamp
                    + StringDecoder.decode("") + code;
            SensorsEventTracker.getInstance().track(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
