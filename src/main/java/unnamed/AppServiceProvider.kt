/*
 * Project service contract, exposed as an ARouter provider, with a callback-based initialize step
 * and a Boolean flag observer.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 项目服务接口
 */
interface AppServiceProvider : IProvider {
    /**
     * 初始化
     */
    fun initialize(context: Context, result: ActionCallback<Unit>)
    fun observeFlag(result: ResultCallback<in Boolean, Unit>)
}
