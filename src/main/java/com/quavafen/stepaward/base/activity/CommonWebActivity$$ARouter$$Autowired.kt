/*
 * Copies launch extras into a CommonWebActivity's autowired fields when ARouter injects it. inject
 * casts its target, then reads each field's extra by a decoded key, and keeps the field's current
 * value as the default when that extra is absent.
 */
package com.quavafen.stepaward.base.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.step_obraren.StringDecoder

// ARouter looks this class up by name, so the name must stay as it is
class `CommonWebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        target as CommonWebActivity

        val substitute = target

        // If the intent has no extras bundle at all, the elvis keeps the existing url, so the
        // field's initializer value survives.
        target.url = substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.url) ?: substitute.url

        target.fragmentPath = substitute.intent.extras?.getString(StringDecoder.decode(""), substitute.fragmentPath) ?: substitute.fragmentPath

        target.showCloseButton =
            substitute.intent.getBooleanExtra(
                StringDecoder.decode(""),
                substitute.showCloseButton
            )

        target.showStatusBar =
            substitute.intent.getBooleanExtra(
                StringDecoder.decode(""),
                substitute.showStatusBar
            )
    }
}
