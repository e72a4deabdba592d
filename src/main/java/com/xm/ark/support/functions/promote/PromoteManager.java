/*
 * Resolves a promotion link for a positive integer id and either hands it to a callback or opens
 * it. getLink rejects bad ids first. It then checks an in-memory map keyed by id, and only on a
 * miss asks PromoteNetController for the link. Whatever string the response yields is stored
 * before it passes through deliverLink. jumpLink builds on getLink: a usable link is wrapped into
 * a launch string for LaunchRouter, otherwise a short toast is shown through the application
 * context.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PromoteManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance; the
     * context given on later calls is ignored once it exists.
     */
    private static volatile PromoteManager instance;
    private PromoteNetController netController;
    private Context appContext;

    /**
     * Holds the raw string from each successful response, empty values included, so a repeat call
     * for that id gets the same outcome with no request; error responses store nothing, so those
     * ids are fetched again.
     */
    private Map<Integer, String> linkCache = new HashMap<>();

    public static PromoteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PromoteManager.class) {
                if (instance == null) {
                    instance = new PromoteManager(context);
                }
            }
        }
        return instance;
    }

    public PromoteManager(Context context) {
        netController = new PromoteNetController(context);
        this.appContext = context.getApplicationContext();
    }

    private void deliverLink(String link, IPromoteCallback callback) {
        // A link is usable only if non-empty and not equal to the decoded marker string; anything
        // else reports false with a null link.
        if(!TextUtils.isEmpty(link) && !link.equals(StringDecoder.decode(""))){
            callback.getLinkResult(true, link);
        }else{
            callback.getLinkResult(false,null);
        }

    }

    public void getLink(final int id, final IPromoteCallback callback) {
        // Zero and negative ids fail at once, touching neither cache nor network.
        if (id <= 0) {
            callback.getLinkResult(false,null);
            return;
        }

        if(linkCache.containsKey(id)){
            String link = linkCache.get(id);
            deliverLink(link,callback);
            return;
        }

        netController.getPromoteLink(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString returns an empty string when the key is absent, which deliverLink then
                // reports as failure.
                String link = response.optString(StringDecoder.decode(""));
                linkCache.put(id, link);
                deliverLink(link,callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.getLinkResult(false,null);
            }
        });
    }


    public void jumpLink(final int id) {
        getLink(id, new IPromoteCallback() {
            @Override
            public void getLinkResult(boolean isSuc, String link) {
                if (isSuc) {
                    LaunchRouter.launchFromJson(appContext, StringDecoder.decode("") + link +StringDecoder.decode(""));
                }else {
                    //跳转失败
                    ToastUtils.makeText(appContext,StringDecoder.decode(""),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
