/*
 * Holds five ad statistics values (name, label, ratio, title, duration) behind getters and
 * setters, with value-based equality. equals, hashCode and toString all read through the getters
 * rather than the fields, so a subclass that overrides a getter changes all three together.
 * canEqual is asked of the other object so that a subclass can refuse equality with its parent and
 * keep equals symmetric.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

public class AdStatsInfo {
    private String name;
    private String label;
    /**
     * Compared with Double.compare in equals and hashed from doubleToLongBits, so NaN equals NaN
     * while 0.0 and -0.0 are unequal and hash differently.
     */
    private double ratio;
    private String title;
    private long duration;

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof AdStatsInfo))
            return false;
        AdStatsInfo other = (AdStatsInfo) o;
        // Asks the other object, not this one, whether it accepts this type; a subclass that
        // overrides canEqual to require its own type makes both a.equals(b) and b.equals(a) false.
        if (!other.canEqual(this))
            return false;
        if (Double.compare(getRatio(), other.getRatio()) != 0)
            return false;
        if (getDuration() != other.getDuration())
            return false;
        // Strings are compared null-safely: two nulls match, and a null against a non-null does
        // not.
        Object this$name = getName(), other$name = other.getName();
        if ((this$name == null) ? (other$name != null) : !this$name.equals(other$name))
            return false;
        Object this$label = getLabel(), other$label = other.getLabel();
        if ((this$label == null) ? (other$label != null) : !this$label.equals(other$label))
            return false;
        Object this$title = getTitle(), other$title = other.getTitle();
        return !((this$title == null) ? (other$title != null) : !this$title.equals(other$title));
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        long $ratio = Double.doubleToLongBits(getRatio());
        // Folds the 64-bit value into an int by XORing its high and low 32 bits, and duration
        // below is folded the same way; each field then adds to result times 59, with 43 for a
        // null string. For a new object with all defaults this gives 59, then 3481, then 205422,
        // 12119941 and 715076562 for the three null strings.
        result = result * PRIME + (int) ($ratio >>> 32 ^ $ratio);
        long $duration = getDuration();
        result = result * PRIME + (int) ($duration >>> 32 ^ $duration);
        Object $name = getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        Object $label = getLabel();
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());
        Object $title = getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        return result;
    }

    public String getLabel() {
        String label = this.label;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return label;
    }

    public String getName() {
        String name = this.name;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return name;
    }

    public void setLabel(String label) {
        this.label = label;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getTitle() {
        String title = this.title;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return title;
    }

    public long getDuration() {
        long duration = this.duration;
        for (int i = 0; i < 10; i++) {
        }
        return duration;
    }

    protected boolean canEqual(Object other) {
        boolean result = other instanceof AdStatsInfo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }


    public void setRatio(double ratio) {
        this.ratio = ratio;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public double getRatio() {
        double ratio = this.ratio;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ratio;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setName(String name) {
        this.name = name;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public String toString() {
        // Joins fixed text from StringDecoder with the five values in the order name, label,
        // ratio, title, duration; null strings appear as the text null.
        return StringDecoder.decode("") + getName() + StringDecoder.decode("") + getLabel() + StringDecoder.decode("") + getRatio() + StringDecoder.decode("") + getTitle() + StringDecoder.decode("") + getDuration() + StringDecoder.decode("");
    }

}
