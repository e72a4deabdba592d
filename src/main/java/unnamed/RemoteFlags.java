/*
 * Holds three process-wide boolean switches, each filled in by the callback of its own AbTestApi
 * request. init issues the requests for A, B and C in that order. Each callback's onSuccess casts
 * the payload to Boolean and hands it to onLoaded, which writes the static field. Only flag A is
 * exposed here, through isFlagA. Flag B is stored inverted; on failure flag C is reset to false,
 * while flags A and B keep whatever they held.
 */
package unnamed;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

public class RemoteFlags {
    private final static String configKey = StringDecoder.decode("");
    /**
     * Has no initializer, so it starts as the default false and stays false if the request for A
     * never succeeds.
     */
    private static boolean flagA;
    private static boolean flagB = false;
    private static boolean flagC = false;

    /**
     * Must run before isFlagA can report anything but the default; calling it again issues fresh
     * requests, and each field ends with the value from whichever callback writes it last.
     */
    public static void init() {
        loadFlagA();
        loadFlagB();
        loadFlagC();
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static boolean isFlagA() {
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return flagA;
    }

    private static void loadFlagB() {
        AbTestApi.requestFlagB(new IResponse() {
            public void onLoaded(Boolean b) {
                StringDecoder.decode("");
                String title = StringDecoder.decode("") + !b;
                // Stores the negation of the reported value, so a payload of true leaves flagB
                // false and a payload of false leaves it true.
                flagB = !b;
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                for(int i =0;i<10;i++){

                }
            }

            @Override
            public void onFailure(String code, String msg) {
                StringDecoder.decode("");
                String title = StringDecoder.decode("");
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSuccess(Object obj) {
                // A payload that is not a Boolean throws ClassCastException here, and a null one
                // throws NullPointerException when onLoaded unboxes it; either way flagB is left
                // unchanged.
                onLoaded((Boolean) obj);
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    private static void loadFlagC() {
        AbTestApi.requestFlagC(new IResponse() {
            public void onLoaded(Boolean b) {
                StringDecoder.decode("");
                String title = StringDecoder.decode("") + b;
                flagC = b;
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                StringDecoder.decode("");
                String title = StringDecoder.decode("");
                // A failed request for C forces the flag off, even if an earlier success had set
                // it to true.
                flagC = false;
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                if(System.currentTimeMillis()< Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onSuccess(Object obj) {
                onLoaded((Boolean) obj);
                if(Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    private static void loadFlagA() {
        AbTestApi.requestFlagA(new IResponse() {
            public void onLoaded(Boolean b) {

                StringDecoder.decode("");
                String title = StringDecoder.decode("") + b;
                flagA = b;
                if(Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
                if(Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onSuccess(Object obj) {
                // The cast payload goes through onLoaded, which assigns flagA directly, without
                // the inversion used for flag B.
                onLoaded((Boolean) obj);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis()< Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Failure leaves flagA untouched, so a value from an earlier successful load survives.
            @Override
            public void onFailure(String code, String msg) {

                for(int i =0;i<10;i++){

                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis()< Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
