package unnamed;

import com.obraren.step_obraren.StringDecoder;

import java.text.DecimalFormat;

public class FileSizeFormatter2 {
    public static final String bytesUnit = StringDecoder.decode("");
    public static final String kbUnit = StringDecoder.decode("");
    public static final String mbUnit = StringDecoder.decode("");
    public static final String gbUnit = StringDecoder.decode("");
    public static final String zeroText = StringDecoder.decode("");
    public static final String separator = StringDecoder.decode("");

    /**
     * 格式化文件大小
     */
    public static String format(long size) {
        DecimalFormat formatter = new DecimalFormat(StringDecoder.decode(""));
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
