/*
 * Renders a countdown number into the TextView held by CountdownTextHolder and hides the view once
 * the count drops below zero.
 */
package unnamed;

import android.widget.TextView;

import com.xm.ark.adcore.utils.common.ViewUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * describe：广告倒计时，文字显示器
 */
public class CountdownTextRenderer extends CountdownTextHolder {

    public CountdownTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int countdownTime) {
        TextView textView = getTextView();
        if (null != textView) {
            textView.setText(String.format(StringDecoder.decode("CFVG"), countdownTime));
        }
        // For example, render(0) still shows its text, while render(-1) sets the text and then
        // hides the view.
        if (countdownTime < 0) {
            ViewUtils.hide(textView);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
