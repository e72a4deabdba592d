/*
 * Builds sample nearby speed results: getRandomSpeeds returns 20 entries in three speed bands,
 * each with a random distance and a time within the last two hours. The list is sorted by
 * distance, nearest first.
 */
package com.zensaza.traffic.bean;

import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * <p>描述：
 * 附近测速结果实体,这里只是模拟的数据
 * </p>
 */
public class NearbySpeedBean extends TestSpeedBean {
    private int distance;

    public NearbySpeedBean(int distance, Date time, String nettype, double downloadSpeed, double uploadSpeed) {
        // Every entry gets a delay of 460, whatever the caller passes.
        super(460, time, nettype, downloadSpeed, uploadSpeed);
        this.distance = distance;
    }

    private static Date getRandomDate() {
        Date date = new Date();
        // A whole number of minutes from 0 to 119, turned negative so the date falls before now.
        long time = -(int) (Math.random() * 120) * 60 * 1000;
        date.setTime(date.getTime() + time);
        return date;
    }

    public static ArrayList<NearbySpeedBean> getRandomSpeeds() {
        ArrayList<NearbySpeedBean> speedList = new ArrayList<NearbySpeedBean>();
        // 13 entries: download 20 to 30, upload 30/(6..8), that is 3.75 to 5. Distances run from
        // 100 to 1900 in steps of 100.
        for (int i = 0; i < 13; i++) {
            speedList.add(new NearbySpeedBean(
                    (int) (Math.random() * 19 + 1) * 100,
                    getRandomDate(),
                    StringDecoder.decode("GXY="),
                    20.0 + Math.random() * 10.0,
                    30.0 / (6.0 + Math.random() * 2.0)
            ));
        }
        // 4 faster entries: download 30 to 100, upload 7.5 to 15.
        for (int i = 0; i < 4; i++) {
            speedList.add(new NearbySpeedBean(
                    (int) (Math.random() * 19 + 1) * 100,
                    getRandomDate(),
                    StringDecoder.decode("GXY="),
                    30.0 + Math.random() * 70.0,
                    60.0 / (4.0 + Math.random() * 4.0)
            ));
        }
        // 3 slower entries: download 5 to 20, upload 2.5 to about 3.33.
        for (int i = 0; i < 3; i++) {
            speedList.add(new NearbySpeedBean(
                    (int) (Math.random() * 19 + 1) * 100,
                    getRandomDate(),
                    StringDecoder.decode("GXY="),
                    5.0 + Math.random() * 15.0,
                    20.0 / (6.0 + Math.random() * 2.0)
            ));
        }
        // Subtracting distances cannot overflow because they stay between 100 and 1900.
        Collections.sort(speedList, (o1, o2) -> o1.distance - o2.distance);
        return speedList;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
