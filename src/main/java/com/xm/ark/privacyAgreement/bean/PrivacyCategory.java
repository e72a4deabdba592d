/*
 * Holds the app-category names used by the privacy-agreement code as interface constants, so they
 * are implicitly public, static and final and any class can read them. Each value comes from
 * StringDecoder.decode, which runs once when the interface is first initialized rather than at
 * every read. Because the values are computed at run time they are not compile-time constants:
 * they cannot serve as switch case labels and must be compared with equals rather than ==.
 */
package com.xm.ark.privacyAgreement.bean;

import com.obraren.step_obraren.StringDecoder;

/**
 *
 * <p>
 * 隐私协议应用分类
 */
public interface PrivacyCategory {

    /**
     * Blank lines only group the fields visually; adding a category means adding one more decoded
     * field, and no code here enumerates the set, so callers needing every category must list them
     * themselves.
     */
    String STEP = StringDecoder.decode("");
    String IDIOM = StringDecoder.decode("");
    String ANSWER = StringDecoder.decode("");
    String SPELLING = StringDecoder.decode("");
    String CHARACTER = StringDecoder.decode("");
    String WORD = StringDecoder.decode("");
    String EC = StringDecoder.decode("");
    String SYNTHETIC = StringDecoder.decode("");
    String LINK = StringDecoder.decode("");
    String CLEAN_GAME = StringDecoder.decode("");
    String SIMULATION = StringDecoder.decode("");
    String BUSINESS = StringDecoder.decode("");
    String TOWER_DEFENSE = StringDecoder.decode("");
    String SONG = StringDecoder.decode("");
    String XIUXIAN = StringDecoder.decode("");
    String XILIANG_GAME = StringDecoder.decode("");
    String LUCKY_MONEY = StringDecoder.decode("");
    String ROLE_PLAY = StringDecoder.decode("");
    String GAME_BOX = StringDecoder.decode("");
    String CLEAN = StringDecoder.decode("");
    String CALLSHOW = StringDecoder.decode("");
    String LAIDIANSHAN = StringDecoder.decode("");
    String WIFI = StringDecoder.decode("");
    String CHARGE = StringDecoder.decode("");
    String BATTERY = StringDecoder.decode("");
    String BROWSER = StringDecoder.decode("");
    String INPUT = StringDecoder.decode("");

    String WEATHER = StringDecoder.decode("");
    String CALENDAR = StringDecoder.decode("");
    String TRAFFIC = StringDecoder.decode("");
    String BILL = StringDecoder.decode("");
    String RING = StringDecoder.decode("");
    String WALLPAPER = StringDecoder.decode("");
    String INTEGRAL_WALL = StringDecoder.decode("");
    String KOI = StringDecoder.decode("");
    String CAMERA = StringDecoder.decode("");
    String VIDEO_EDITOR = StringDecoder.decode("");
    String CAR = StringDecoder.decode("");
    String SHORT_VIDEO = StringDecoder.decode("");
    String MAP = StringDecoder.decode("");
    String SLOT = StringDecoder.decode("");
    String OTHER = StringDecoder.decode("");
    String GAME_2048 = StringDecoder.decode("");
    String PLINKO = StringDecoder.decode("");
    String TEST = StringDecoder.decode("");
    String PLACE = StringDecoder.decode("");
    String CULTIVATE = StringDecoder.decode("");
    String FIND = StringDecoder.decode("");

    String BIG_WORD = StringDecoder.decode("");
    String MAGNIFIER = StringDecoder.decode("");
    String LIGHT_HEALTHY = StringDecoder.decode("");
    String ROGUELIKE = StringDecoder.decode("");
    String EMULATOR = StringDecoder.decode("");
    String NOVEL = StringDecoder.decode("");
    String FILE_MANAGER = StringDecoder.decode("");

    String VOICE_LIVE = StringDecoder.decode("");
    String ATTENDANCE = StringDecoder.decode("");
    String MENSTRUATION = StringDecoder.decode("");
    String SCAN = StringDecoder.decode("");
    String WIDGET = StringDecoder.decode("");

    String SHORT_DRAMA = StringDecoder.decode("");
}
