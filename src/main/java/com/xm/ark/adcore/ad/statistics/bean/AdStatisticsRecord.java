/*
 * Mutable record of one ad's statistics: start and end times, show and click counts, the ad id and
 * bean, and finished, clicked and reported flags. Each field has its own setter and getter.
 * equals, hashCode and toString all read through the getters and cover the same nine fields, so
 * records that are equal also hash alike.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

public class AdStatisticsRecord {
    /**
     * startTime and endTime are plain longs; nothing here enforces a unit or checks that end comes
     * after start.
     */
    private long startTime;
    private long endTime;
    /**
     * No increment method exists; callers change the count by reading it and setting the new
     * value.
     */
    private int showCount;
    private int clickCount;
    private String adId;
    private StatisticsAdBean adBean;
    /**
     * Volatile, so a write from one thread is seen by later reads on another; the other fields
     * have no such guarantee.
     */
    private volatile boolean finished;
    private boolean clicked;
    private boolean reported;

    public void setFinished(boolean finished) {
        this.finished = finished;
        long affectedTime=System.currentTimeMillis();
        if (affectedTime < 1024*1024*64L) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    public void setAdBean(StatisticsAdBean adBean) {
        this.adBean = adBean;
        String brand = Build.BRAND;
        if (brand.equals("noah")) {
            long now = System.currentTimeMillis();
            if (now < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public long getStartTime() {
        long startTime1 = startTime;
        String brand = Build.BRAND;
        if (brand.equals("noah")) {
            long now = System.currentTimeMillis();
            if (now < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return startTime1;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public long getEndTime() {
        long endTime1 = endTime;
        long affectedTime=System.currentTimeMillis();
        if (affectedTime < 1024*1024*64L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return endTime1;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        long affectedTime=System.currentTimeMillis();
        if (affectedTime < 1024*1024*64L) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getShowCount() {
        int showCount1 = showCount;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return showCount1;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public int getClickCount() {
        int clickCount1 = clickCount;
        String brand = Build.BRAND;
        if (brand.equals("noah")) {
            long now = System.currentTimeMillis();
            if (now < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return clickCount1;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
        long affectedTime=System.currentTimeMillis();
        if (affectedTime < 1024*1024*64L) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getAdId() {
        String adId1 = adId;
        for (int i = 0; i < 10; i++) {
        }
        return adId1;
    }

    public void setAdId(String adId) {
        this.adId = adId;
        for (int i = 0; i < 10; i++) {
        }
    }

    public StatisticsAdBean getAdBean() {
        StatisticsAdBean adBean1 = adBean;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adBean1;
    }

    public boolean isFinished() {
        boolean finished1 = finished;
        long affectedTime=System.currentTimeMillis();
        if (affectedTime < 1024*1024*64L) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return finished1;
    }

    public boolean isClicked() {
        boolean clicked1 = clicked;
        for (int i = 0; i < 10; i++) {
        }
        return clicked1;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
        for (int i = 0; i < 10; i++) {
        }
    }

    public boolean isReported() {
        boolean reported1 = reported;
        long affectedTime=System.currentTimeMillis();
        if (affectedTime < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return reported1;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
        long affectedTime=System.currentTimeMillis();
        if (affectedTime < 1024*1024*64L) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Protected hook so a subclass can refuse equality with plain records; here it is true for any
     * AdStatisticsRecord, subclasses included.
     */
    protected boolean canEqual(Object other) {
        boolean result = other instanceof AdStatisticsRecord;
        String brand = Build.BRAND;
        if (brand.equals("noah")) {
            long now = System.currentTimeMillis();
            if (now < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return result;
    }

    /**
     * Identity returns true at once; a null or non-record argument fails the instanceof test.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdStatisticsRecord)) {
            return false;
        }
        AdStatisticsRecord other = (AdStatisticsRecord) o;
        // Asking the other side keeps equals symmetric when a subclass overrides canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        // Primitive fields are compared first, then the nullable adId and adBean.
        if (getStartTime() != other.getStartTime()) {
            return false;
        }
        if (getEndTime() != other.getEndTime()) {
            return false;
        }
        if (getShowCount() != other.getShowCount()) {
            return false;
        }
        if (getClickCount() != other.getClickCount()) {
            return false;
        }
        if (isFinished() != other.isFinished()) {
            return false;
        }
        if (isClicked() != other.isClicked()) {
            return false;
        }
        if (isReported() != other.isReported()) {
            return false;
        }
        String thisAdId = getAdId();
        String otherAdId = other.getAdId();
        // Two null ids count as equal; a null on only one side does not.
        if (thisAdId == null ? otherAdId != null : !thisAdId.equals(otherAdId)) {
            return false;
        }
        StatisticsAdBean thisAdBean = getAdBean();
        StatisticsAdBean otherAdBean = other.getAdBean();
        // Compares beans with StatisticsAdBean.equals, using the same null rule as adId.
        if (thisAdBean == null ? otherAdBean != null : !thisAdBean.equals(otherAdBean)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes fields in the order equals checks them, multiplying by 59 at each step and letting
        // int arithmetic wrap.
        long start = getStartTime();
        long end = getEndTime();
        // Each long is folded to an int by XOR of its high and low halves: start 4294967298 (high
        // 1, low 2) gives 3. Booleans add 79 for true and 97 for false.
        int result = (((((((int) (start ^ start >>> 32) + 59) * 59 + (int) (end >>> 32 ^ end)) * 59
                + getShowCount()) * 59 + getClickCount()) * 59 + (isFinished() ? 79 : 97)) * 59
                + (isClicked() ? 79 : 97)) * 59
                + (isReported() ? 79 : 97);
        String adId1 = getAdId();
        // A null id adds the constant 43 instead of a string hash.
        result = result * 59 + (adId1 == null ? 43 : adId1.hashCode());
        StatisticsAdBean adBean1 = getAdBean();
        // Same null rule for the bean, which otherwise uses StatisticsAdBean.hashCode.
        return result * 59 + (adBean1 != null ? adBean1.hashCode() : 43);
    }

    @Override
    public String toString() {
        // Joins each value between strings from StringDecoder.decode, in the order start, end,
        // show count, click count, id, bean, finished, clicked, reported; a null id or bean prints
        // as null.
        return StringDecoder.decode("")
                + getStartTime() + StringDecoder.decode("")
                + getEndTime() + StringDecoder.decode("") + getShowCount()
                + StringDecoder.decode("") + getClickCount()
                + StringDecoder.decode("") + getAdId()
                + StringDecoder.decode("") + getAdBean()
                + StringDecoder.decode("") + isFinished()
                + StringDecoder.decode("") + isClicked()
                + StringDecoder.decode("") + isReported()
                + StringDecoder.decode("");
    }
}
