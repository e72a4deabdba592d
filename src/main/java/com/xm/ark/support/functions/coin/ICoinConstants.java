/*
 * Groups the coin service request path strings as constants of a nested package-private interface;
 * each value is produced by StringDecoder.decode when the interface is first initialised.
 */
package com.xm.ark.support.functions.coin;

import com.obraren.step_obraren.StringDecoder;

interface ICoinConstants {

    interface NetPath {
        String GET_COIN_CONFIG_LIST = StringDecoder.decode("");
        String GET_COIN_CONFIG = StringDecoder.decode("");
        String USER_COIN_ADD_COIN = StringDecoder.decode("");
        String USER_COIN_SUBTRACT_COIN = StringDecoder.decode("");
        String USER_COIN_GENERATE_COIN = StringDecoder.decode("");
        String USER_COIN_GET_USER_COIN_INFO = StringDecoder.decode("");
        String USER_COIN_GET_USER_COIN_DETAIL_INFO = StringDecoder.decode("");
    }

}
