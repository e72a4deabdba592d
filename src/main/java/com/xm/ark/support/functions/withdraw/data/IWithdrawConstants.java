/*
 * Holds the request path strings for the withdrawal, outside-task and points-withdrawal calls,
 * grouped in the nested INetPath interface. Each value is produced once by StringDecoder.decode
 * when the interface is first initialized.
 */
package com.xm.ark.support.functions.withdraw.data;

import com.obraren.step_obraren.StringDecoder;

public interface IWithdrawConstants {

    /**
     * Interface fields are implicitly public static final, so callers read them as
     * IWithdrawConstants.INetPath.X without any instance.
     */
    interface INetPath {

        /**
         * 提现接口
         */
        String WITHDRAW = StringDecoder.decode("");

        /**
         * 提现页外部任务接口
         */
        String WITHDRAW_OUTSIDE_TASKS = StringDecoder.decode("");

        /**
         * 外部任务接口
         */
        String WITHDRAW_OUTSIDE = StringDecoder.decode("");

        /**
         * 自定义 提现申请接口
         */
        String WITHDRAW_CUSTOMIZE_WITH_DRAW_APPLY = StringDecoder.decode("");

        /**
         * 积分提现页 接口
         */
        String POINTS_WITHDRAW_PAGE = StringDecoder.decode("");

        /**
         * 积分提现页 接口
         */
        String POINTS_WITHDRAW_PAGE2 = StringDecoder.decode("");

        /**
         * 积分提现 提交申请接口
         */
        String POINTS_WITHDRAW_WITH_DRAW_APPLY = StringDecoder.decode("");
    }
}
