/*
 * Holds the state of a new-user red packet dialog as Live fields that a view observes, plus the
 * calls that change them. onInputChanged stores the entered text. hasInput later tests that stored
 * text, and its result steers the prompt text, the analytics event sent on opening and the value
 * reported by reportRedPacketChoice. Reward data is fetched through NewUserRewardRepository, and
 * its result comes back on newPeopleReward, which is the repository's own Live. The other methods
 * set fixed titles, visibilities or messages, so what the view shows depends on which of them ran
 * last.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils
import com.quavafen.stepaward.module.dialog.newUser.NewUserRewardRepository
import com.quavafen.stepaward.module.main.bean.NewPeopleReward
import com.quavafen.stepaward.module.notify.StepNotification
import com.xm.ark.adcore.core.AdCoreFacade
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.PromptTexts

class NewRedPacketViewModel : AbstractViewModel() {

    private val rewardRepository = NewUserRewardRepository()

    val newPeopleReward: Live<NewPeopleReward> = rewardRepository.rewardLive

    private var inputText: String = ""

    val showOption1 = Live<Boolean>()

    val showOption2 = Live<Boolean>()

    // ======= 文本显示相关 LiveData =======
    val message = Live<String>()     // 主消息文本
    val title = Live<String>()       // 标题
    val subTitle = Live<String>()    // 副标题

    val pairState = Live<Pair<String, Boolean>>()

    // ======= 控件可见性相关 LiveData =======
    val titleVisibility = Live<Int>()   // 标题控件可见性
    val buttonVisibility = Live<Int>()  // 按钮区域可见性

    val redPacketOpened = Live<Boolean>()

    /**
     * The text is stored before the checks so that hasInput sees it even when neither branch
     * matches. The second comparison runs only when the first fails, so at most one option flag is
     * set per call.
     */
    fun onInputChanged(text: String) {
        inputText = text
        if (inputText == StringDecoder.decode("")) {
            showOption1.setValue(true)
            showToast(StringDecoder.decode(""))
        } else if (inputText == StringDecoder.decode("")) {
            showOption2.setValue(true)
            showToast(StringDecoder.decode(""))
        }

    }

    /**
     * This only forwards msg to AnalyticsTracker.trackStringEvent; the method itself puts nothing
     * on screen.
     */
    fun showToast(msg: String) {
        AnalyticsTracker.trackStringEvent(msg)
    }


    /** 获取提示词 */
    fun getPromptText(): String =
        if (hasInput()) PromptTexts.inputPrompt() else PromptTexts.defaultPrompt()

    /**
     * 请求红包奖励
     */
    fun requestRedPacket(helpCode: String = "", auxCode: String = "") {
        // helpCode only decides the flag and is not passed on. For example, requestRedPacket("x",
        // "y") calls fetchReward(0, "y", 1), and requestRedPacket() calls fetchReward(0, "", 0).
        val hasInput = helpCode != ""
        rewardRepository.fetchReward(0, auxCode, if (hasInput) 1 else 0)
    }

    /** 红包打开成功回调 */
    fun onRedPacketOpened() {
        AnalyticsTracker.trackStringEvent(
            if (hasInput()) StringDecoder.decode("") else StringDecoder.decode("")
        )
        // The analytics event is sent first, then observers of redPacketOpened are told.
        redPacketOpened.setValue(true)
    }

    /**
     * This compares inputText as last stored by onInputChanged, so its result can change after
     * every input event.
     */
    fun hasInput(): Boolean = inputText == StringDecoder.decode("")

    /** 显示默认视图（标题显示，按钮隐藏） */
    fun showDefaultViews() {
        titleVisibility.setValue(View.VISIBLE)
        buttonVisibility.setValue(View.GONE)
        title.setValue(StringDecoder.decode(""))
        subTitle.setValue(StringDecoder.decode(""))
    }

    //给view进行赋值
    fun publishPair(type: String) {
        // Every call publishes a new pair, with the given type always paired with true.
        pairState.setValue(type to true)
    }

    /** 重置所有视图为初始状态（标题与按钮均显示） */
    fun resetViews() {
        titleVisibility.setValue(View.VISIBLE)
        buttonVisibility.setValue(View.VISIBLE)
        title.setValue(StringDecoder.decode(""))
        subTitle.setValue(StringDecoder.decode(""))
    }

    fun showEmptyMessage() {
        setMessage(StringDecoder.decode(""))
    }

    fun reportRedPacketChoice() {
        try {
            val json = JSONObject()
            // The reported value is 1 when hasInput is true and 2 otherwise.
            json.put(StringDecoder.decode(""), if (hasInput()) 1 else 2)
            AdCoreFacade.postStringEvent(StringDecoder.decode(""), json.toString())
        } catch (e: Exception) {
            // 拼接的错误信息未被使用
            StringDecoder.decode("") + e.message
        }
    }


    fun finishGuide() {
        setMessage(StringDecoder.decode(""))
        GuideRewardUtils.setIsFinishGuide(true)
        // The notification is shown only when a top activity exists. The guide is still marked
        // finished without one.
        if (ActivityUtils.getTopActivity() != null) {
            StepNotification.showNotification(ActivityUtils.getTopActivity())
        }
    }

    fun setMessage(text: String) {
        message.setValue(text)
    }
}
