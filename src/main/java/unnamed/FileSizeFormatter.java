package unnamed;

import com.obraren.step_obraren.StringDecoder;

import java.text.DecimalFormat;

public class FileSizeFormatter {
    /**
     * 保留指定位数小数，抹除千分位
     */
    public static String formatDecimal(double num, int maxCount){
        try {
            DecimalFormat numIntance = new DecimalFormat(StringDecoder.decode(""));
            numIntance.setMaximumFractionDigits(maxCount);
            numIntance.setGroupingSize(0);
            return numIntance.format(num);
        } catch (Exception e) {
            return num+"";
        }

    }
    public static String[] formatFileSize(long bits){
        double size = bits * 8.0 / 1024;
        String[]fileSizeText=new String[2];
        double m= 128;
        fileSizeText[1]= StringDecoder.decode("");
        if (size< m *1024){
            fileSizeText[0]= formatDecimal(size/ m,2);
            fileSizeText[1]= StringDecoder.decode("");
        }else {
            fileSizeText[0]= formatDecimal(size/(128* m),2);
        }
        return fileSizeText;
    }

}
