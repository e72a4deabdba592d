/*
 * Keeps one MediaPlayer per sound path in a static map, and every public method first checks that
 * map through hasPlayer. createPlayer builds a player, registers it, prepares it asynchronously,
 * starts it once prepared if asked, and, for auto-release players, removes and releases it on
 * completion. play and playOrLoad restart a cached player or create one, preload creates one
 * without starting it, pause2 keeps the entry, and stop2 releases and drops it.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Build;

import com.quavafen.stepaward.business.utils.Logger;
import com.obraren.step_obraren.StringDecoder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SoundPlayerManager {

    /**
     * Maps each path to the player created for it; the entry is added before the data source is
     * set, so a path counts as present while it is still preparing.
     */
    private static final Map<String, MediaPlayer> players = new HashMap<>();

    /**
     * Pauses without removing the entry, so a later play or playOrLoad resumes the same player.
     */
    public static void pause2(String soundPath) {
        if (hasPlayer(soundPath)) {
            MediaPlayer mp = players.get(soundPath);
            Objects.requireNonNull(mp).pause();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Stops, releases and removes the player, so the next play for this path builds a fresh one.
     */
    public static void stop2(String soundPath) {
        if (hasPlayer(soundPath)) {
            MediaPlayer mp = players.get(soundPath);
            Objects.requireNonNull(mp).stop();
            mp.release();
            players.remove(soundPath);
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A new player made here auto-starts, never loops and is released on completion, so each later
     * call creates it again.
     */
    public static void play(String soundPath) {
        if (hasPlayer(soundPath)) {
            MediaPlayer mp = players.get(soundPath);
            if (null != mp) {
                mp.start();
            }
        } else {
            createPlayer(soundPath, true, true, false);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private static boolean hasPlayer(String soundPath) {
        boolean hasPlayer = players.containsKey(soundPath);
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasPlayer;
    }

    /**
     * A new player made here auto-starts and stays cached after completion, looping when isLoop is
     * true.
     */
    public static void playOrLoad(String soundPath, boolean isLoop) {
        if (hasPlayer(soundPath)) {
            MediaPlayer mp = players.get(soundPath);
            if (null != mp) {
                mp.start();
            }
        } else {
            createPlayer(soundPath, false, true, isLoop);
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    //创建并缓存播放器，可选自动播放、循环及播放完自动释放
    private static void createPlayer(String soundPath, boolean autoRelease, boolean isStart, boolean isLoop) {
        if (hasPlayer(soundPath)) {
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        try {
            MediaPlayer player = new MediaPlayer();
            players.put(soundPath, player);
            player.setDataSource(soundPath);
            player.prepareAsync();//在后台开始装载数据
            //仅在不自动释放时才会设置循环
            boolean doLoop = !autoRelease && isLoop;
            player.setLooping(doLoop);
            // Starting waits for this callback because prepareAsync returns before the player is
            // ready.
            player.setOnPreparedListener(mp -> {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                // getDuration is in milliseconds and integer division truncates, so 95400 logs as
                // 95.
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + mp.getDuration() / 1000);
                if (isStart) {

                    mp.start();
                }
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
            player.setOnBufferingUpdateListener((mp, percent) -> {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + percent + StringDecoder.decode(""));
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + mp.getDuration() / 1000);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            });
            player.setOnCompletionListener(mediaPlayer -> {
                //自动回收
                if (autoRelease && !isLoop) {
                    players.remove(soundPath);
                    player.release();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            });
        } catch (IOException e) {
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passes isStart=false, so the player is only prepared; a later play or playOrLoad starts the
     * cached instance.
     */
    public static void preload(String soundPath, boolean autoRelease) {
        createPlayer(soundPath, autoRelease, false, false);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
