/*
 * Groups preference constants: each nested interface holds a file name and a nested KEY interface
 * with the keys stored in that file.
 */
package com.xm.ark.base.utils.sp;

import com.obraren.step_obraren.StringDecoder;

public interface ISpConst {

    interface Other {
        /**
         * 通用配置
         */
        String NAME_COMMON = StringDecoder.decode("");

        interface KEY {
            /**
             * app的首次加载时间
             */
            String KEY_APP_FIRST_LAUNCH_TIME = StringDecoder.decode("");
        }
    }

    interface Web{
        String NAME= StringDecoder.decode("");
        interface KEY{
            /*存储 键值对*/
            String WEB_KEY_VALUE= StringDecoder.decode("");
        }
    }



}
