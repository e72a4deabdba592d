package unnamed;

import com.obraren.step_obraren.R;
import com.obraren.tool.utils.AppContextProvider;

/**
 * The new-user red packet's prompt: one after the user typed the help code, one before.
 */
public final class PromptTexts {

    private PromptTexts() {
    }

    public static String inputPrompt() {
        return AppContextProvider.getContext().getString(R.string.support_prompt_input);
    }

    public static String defaultPrompt() {
        return AppContextProvider.getContext().getString(R.string.support_prompt_default);
    }
}
