/*
 * Holds shared string constants as interface fields, each decoded once when the interface is first
 * initialized. Plain entries come straight from StringDecoder. The composed ones place the
 * configured app id between decoded parts. The formatted ones fill a decoded pattern with the app
 * id and the app's channel using Locale.CHINA. The values stay fixed at what AppConfig and
 * ChannelUtils returned at that first access.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.bucket.AppConfig;

import java.util.Locale;

public interface ConstantsHolder {
    String Text01 = StringDecoder.decode("");

    String Text02 = StringDecoder.decode("");

    String Text03 = StringDecoder.decode("");

    String Text04 = StringDecoder.decode("");

    String Text05 = StringDecoder.decode("");

    String Text06 = StringDecoder.decode("");

    String Text07 = StringDecoder.decode("");

    String Text08 = StringDecoder.decode("");

    String Text09 = StringDecoder.decode("");

    String Text10 = StringDecoder.decode("");

    String Text11 = StringDecoder.decode("");

    String Text12 = StringDecoder.decode("");

    String Text13 = StringDecoder.decode("");

    String Text14 = StringDecoder.decode("");

    String Text15 = StringDecoder.decode("");

    String Text16 = StringDecoder.decode("");

    String Text17 = StringDecoder.decode("");

    String Text18 = StringDecoder.decode("");

    String Text19 = StringDecoder.decode("");

    /**
     * The app id is read during initialization, so later changes in AppConfig do not reach this
     * value.
     */
    String ComposedText01 = StringDecoder.decode("") + AppConfig.getInstance().getAppId() + StringDecoder.decode("");

    String ComposedText02 = StringDecoder.decode("") + AppConfig.getInstance().getAppId() + StringDecoder.decode("");

    String ComposedText03 = StringDecoder.decode("") + AppConfig.getInstance().getAppId() + StringDecoder.decode("");

    String ComposedText04 = StringDecoder.decode("") + AppConfig.getInstance().getAppId();

    /**
     * The pattern's first argument is the app id and its second the channel; Locale.CHINA governs
     * any locale-sensitive formatting.
     */
    String FormattedText01 = String.format(Locale.CHINA, StringDecoder.decode(""), AppConfig.getInstance().getAppId(), ChannelUtils.getChannel(Utils.getApp()));

    String FormattedText02 = String.format(Locale.CHINA, StringDecoder.decode(""), AppConfig.getInstance().getAppId(), ChannelUtils.getChannel(Utils.getApp()));
}
