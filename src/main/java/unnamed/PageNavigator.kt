package unnamed

import android.content.Context
import com.xm.ark.support.functions.FunctionEntrance
import com.xm.wifi.page.CommonPageService

/** Opens the app's own pages that its web pages ask for: feedback, privacy and permissions, about us. */
class PageNavigator private constructor() {

    fun openFeedback(context: Context, source: String) {
        FunctionEntrance.launchUserFeedBackActivity(context)
    }

    fun openPrivacySecurityPage(context: Context) {
        FunctionEntrance.appPermissionsPage(context)
    }

    fun openAboutUs() {
        CommonPageService().launchAboutUsActivity()
    }

    companion object {
        @JvmStatic
        val instance = PageNavigator()
    }
}
