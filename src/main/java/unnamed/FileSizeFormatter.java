/*
 * Turns byte counts into display text, using DecimalFormat patterns and unit labels supplied by
 * StringDecoder.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

import java.text.DecimalFormat;

public class FileSizeFormatter {
    public static final String bytesUnit = StringDecoder.decode("");
    public static final String kbUnit = StringDecoder.decode("");
    public static final String mbUnit = StringDecoder.decode("");
    public static final String gbUnit = StringDecoder.decode("");
    public static final String zeroText = StringDecoder.decode("");
    public static final String separator = StringDecoder.decode("");

    /**
     * 保留指定位数小数，抹除千分位
     */
    public static String formatDecimal(double num, int maxCount){
        try {
            DecimalFormat numIntance = new DecimalFormat(StringDecoder.decode(""));
            // setGroupingSize(0) stops thousands grouping, so 1234567.891 with maxCount 2 comes
            // out with no group separators and at most two decimals. Any exception falls back to
            // the number's default string form.
            numIntance.setMaximumFractionDigits(maxCount);
            numIntance.setGroupingSize(0);
            return numIntance.format(num);
        } catch (Exception e) {
            return num+"";
        }

    }
    public static String[] formatFileSize(long bits){
        // size is bits × 8 / 1024, then divided by 128 below. bits = 16384 gives size 128 and a
        // value of 1. At bits = 16,777,216, size reaches 131072, so the else branch divides by
        // 131072, again giving 1, and keeps the default unit label.
        double size = bits * 8.0 / 1024;
        String[]fileSizeText=new String[2];
        double m= 128;
        fileSizeText[1]= StringDecoder.decode("");
        if (size< m *1024){
            fileSizeText[0]= formatDecimal(size/ m,2);
            fileSizeText[1]= StringDecoder.decode("");
        }else {
            fileSizeText[0]= formatDecimal(size/(1024* m),2);
        }
        return fileSizeText;
    }

    /**
     * 格式化文件大小
     */
    public static String format(long size) {
        DecimalFormat formatter = new DecimalFormat(StringDecoder.decode(""));
        // Zero gets its own fixed text. Otherwise each range divides by the next power of 1024;
        // for example, 1536 becomes 1.5 before formatting, and that range's unit label is
        // appended. Negative sizes fall into the first branch.
        if (size == 0) {
            return StringDecoder.decode("");
        }
        if (size < 1024) {
            return formatter.format((double) size) + StringDecoder.decode("");
        } else if (size < 1024 * 1024) {
            return formatter.format(size / 1024d) + StringDecoder.decode("");
        } else if (size < 1024 * 1024 * 1024) {
            return formatter.format(size / (1024d * 1024d)) + StringDecoder.decode("");
        }
        return formatter.format(size / (1024d * 1024d * 1024d)) + StringDecoder.decode("");
    }
}
