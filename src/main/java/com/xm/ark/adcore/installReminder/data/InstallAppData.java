/*
 * Holds the seven string attributes of one ad-related app install record: install state, ad type,
 * placement, resource id, source, package file path and package name. It is a mutable bean with
 * value equality. equals and hashCode both read every field through its getter in the same order,
 * so records whose seven strings all match (null matching null) are equal and hash alike. toString
 * joins the same values in field order with decoded separator strings. No setter validates its
 * input, so any field may be null or empty.
 */
package com.xm.ark.adcore.installReminder.data;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.util.Objects;

public class InstallAppData {
    private String installState; //安装状态
    private String adType; // 广告类型
    private String adPlacement; // 广告位置
    private String adResourceId; // 广告资源 位id
    private String adSource; // 广告来源
    private String filePath; //安装包路径
    private String packageName; //包名

    /**
     * Hook for subclass-aware equality: equals calls it on the other object, so a subclass that
     * overrides it to require its own type makes comparisons with a plain InstallAppData fail in
     * both directions; here it only checks the type.
     */
    protected boolean canEqual(Object other) {
        boolean sameType = other instanceof InstallAppData;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sameType;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof InstallAppData)) {
            return false;
        }
        InstallAppData that = (InstallAppData) other;
        // The check runs on the other object, not on this one, so a subclass's stricter canEqual
        // is honoured even when a plain instance is on the left side.
        if (!that.canEqual(this)) {
            return false;
        }
        // Objects.equals counts two nulls as equal, so two records with the same unset fields
        // still compare equal.
        return Objects.equals(getInstallState(), that.getInstallState())
                && Objects.equals(getAdType(), that.getAdType())
                && Objects.equals(getAdPlacement(), that.getAdPlacement())
                && Objects.equals(getAdResourceId(), that.getAdResourceId())
                && Objects.equals(getAdSource(), that.getAdSource())
                && Objects.equals(getFilePath(), that.getFilePath())
                && Objects.equals(getPackageName(), that.getPackageName());
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals compares them, multiplying by 59 and adding 43
        // for a null. For example, a null installState gives 1*59+43=102, and a null adType then
        // gives 102*59+43=6061. Int overflow wraps silently, which is harmless for a hash.
        int result = 1;
        String installState = getInstallState();
        result = result * 59 + (installState == null ? 43 : installState.hashCode());
        String adType = getAdType();
        result = result * 59 + (adType == null ? 43 : adType.hashCode());
        String adPlacement = getAdPlacement();
        result = result * 59 + (adPlacement == null ? 43 : adPlacement.hashCode());
        String adResourceId = getAdResourceId();
        result = result * 59 + (adResourceId == null ? 43 : adResourceId.hashCode());
        String adSource = getAdSource();
        result = result * 59 + (adSource == null ? 43 : adSource.hashCode());
        String filePath = getFilePath();
        result = result * 59 + (filePath == null ? 43 : filePath.hashCode());
        String packageName = getPackageName();
        result = result * 59 + (packageName == null ? 43 : packageName.hashCode());
        return result;
    }

    /**
     * Getters return the stored reference unchanged. equals, hashCode and toString read the fields
     * only through them, so a subclass that overrides a getter changes all three results.
     */
    public String getInstallState() {
        String value = this.installState;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public String getAdType() {
        String value = this.adType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public String getAdPlacement() {
        String value = this.adPlacement;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public String getAdResourceId() {
        String value = this.adResourceId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    public String getAdSource() {
        String value = this.adSource;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public String getFilePath() {
        String value = this.filePath;
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    public String getPackageName() {
        String value = this.packageName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Setters store the value without checks. Changing a field after the object has been placed in
     * a HashSet or used as a HashMap key changes its hash, and the entry can no longer be found.
     */
    public void setInstallState(String installState) {
        this.installState = installState;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdType(String adType) {
        this.adType = adType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Appends a decoded separator before each field and one after the last field, in declaration
     * order. StringBuilder.append writes a null field as the text "null".
     */
    public String toString(){
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(getInstallState());
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(getAdType());
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(getAdPlacement());
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(getAdResourceId());
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(getAdSource());
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(getFilePath());
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(getPackageName());
        stringBuilder.append(StringDecoder.decode(""));
        return stringBuilder.toString();
    }
}
