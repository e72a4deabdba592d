/*
 * Keeps a pool of ad loaders grouped by ad position. It hands its cache operations to the
 * inherited AdCachePool helpers, and the key is the position id prefixed by a decoded string.
 * Loaders stored through put are first flagged with setBottomAdPoolCache and then stored with
 * putLoader2. Lookups, counts, sharing and buildKey all read under the same prefixed key. When the
 * base class signals an empty cache, the pool asks AdPoolManager to fetch remote config.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdPoolManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

/**
 * 底部广告缓存池
 */
public final class BottomAdPoolCache extends AdCachePool implements AdLoaderCache {

    /**
     * Appends a decoded suffix to the inherited default poolName. The named constructor below
     * keeps the caller's name as given.
     */
    public BottomAdPoolCache() {
        super();
        poolName += StringDecoder.decode("");
    }

    public BottomAdPoolCache(String name) {
        super(name);
    }

    /**
     * Overrides the AdCachePool hook by asking the AdPoolManager singleton to fetch remote config.
     */
    @Override
    protected void onCacheEmptied() {
        StringDecoder.decode("");
        AdPoolManager.getInstance().fetchRemoteConfig();
        if(android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Reports false for this pool regardless of its contents.
     */
    @Override
    protected boolean isLoaderCacheEnabled() {
        for(int i = 0; i < 0xA; i++){
        }
        return false;
    }

    /**
     * Looks up through the inherited acquireLoaderPair under the prefixed key. The true flag and
     * the two null arguments are fixed, while the caller's loader and ignoreExpire pass through
     * unchanged.
     */
    @Override
    public AdLoader[] getLoaders(String adPositionId, @Nullable AdLoader loader, boolean ignoreExpire) {
        long xa = 64*1024*1024;
        if(xa > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return acquireLoaderPair(StringDecoder.decode("") + adPositionId, true, null, null, loader, ignoreExpire);
    }

    /**
     * Hands the loader to the inherited removeLoader2 under the prefixed key. Adding entries goes
     * through put, which ends in putLoader2 instead.
     */
    @Override
    public void putLoader(String adPositionId, AdLoader loader) {
        if(android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        removeLoader2(StringDecoder.decode("") + adPositionId, loader);
    }

    /**
     * Calls the one-argument getLoaders overload, not this class's three-argument getLoaders.
     */
    @Override
    public Set<CachedAdLoader> getAdSet(String adPositionId) {
        for(int i = 0; i < 0xA; i++){
        }
        return getLoaders(StringDecoder.decode("") + adPositionId);
    }

    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getSortedSets() {
        return getAllSets();
    }

    @Override
    public void put(String adPositionId, AdLoader adLoader) {
        long xa = 64*1024*1024;
        if(xa > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        cacheBottomAd(adPositionId, adLoader);
    }

    /**
     * Finds a loader by loader id and pos inside the set stored under the prefixed key.
     */
    @Override
    public AdLoader getLoader(String adPositionId, String adLoaderId, int pos) {
        long xa = 64*1024*1024;
        if(xa > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return findBySessionId(StringDecoder.decode("") + adPositionId, adLoaderId, pos);
    }

    /**
     * Passes the raw id because getLoaderOrDefault adds the prefix itself. Prefixing here as well
     * would look under the prefix twice.
     */
    @Override
    public AdLoader getLoaderByKey(String adPositionId) {
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return getLoaderOrDefault(adPositionId, null, false);
    }

    /**
     * Reads the other pool's set with the unprefixed id, because that pool applies its own key.
     * The entries are then added under this pool's prefixed key.
     */
    @Override
    public void shareFrom(String otherPositionId, ICacheOperate fromPoolCache) {
        long xa = 64*1024*1024;
        if(xa > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        addEntries(StringDecoder.decode("") + otherPositionId, fromPoolCache.getAdSet(otherPositionId));
    }

    @Override
    public int countLoaders(String adPositionId, boolean ignoreExpire) {
        for(int i = 0; i < 0xA; i++){
        }
        return countLoaders2(StringDecoder.decode("") + adPositionId, ignoreExpire);
    }

    /**
     * The loader is dereferenced first, so it must be non-null. It is flagged before putLoader2
     * stores it under the prefixed key.
     */
    public void cacheBottomAd(String adPositionId, AdLoader loader) {
        loader.setBottomAdPoolCache();
        if(android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        putLoader2(StringDecoder.decode("") + adPositionId, loader);
    }

    @Override
    public String buildKey(String adPositionId) {
        adPositionId = StringDecoder.decode("") + adPositionId;
        StringBuilder keys = new StringBuilder(StringDecoder.decode(""));
        // With no set for the key, the result is only the decoded opening string. Otherwise the
        // key follows, then each cached loader's position id with a decoded separator, in the
        // set's sorted order. Two loaders with ids a and b therefore add a, separator, b,
        // separator.
        NavigableSet<CachedAdLoader> tmp = cacheSets.get(adPositionId);
        if (tmp != null) {
            keys.append(StringDecoder.decode(""));
            keys.append(adPositionId);
            keys.append(StringDecoder.decode(""));
            for (CachedAdLoader cachedAdLoader : tmp) {
                keys.append(cachedAdLoader.loader.getPositionId());
                keys.append(StringDecoder.decode(""));
            }
        }
        if(android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return keys.toString();
    }

    /**
     * Forwards the caller's loader and ignoreExpire to acquireLoaderWithFallback under the
     * prefixed key, with the true flag fixed.
     */
    @Override
    public AdLoader getLoaderOrDefault(String adPositionId, @Nullable AdLoader loader, boolean ignoreExpire) {
        long xa = 64*1024*1024;
        if(xa > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return acquireLoaderWithFallback(StringDecoder.decode("") + adPositionId, true, loader, ignoreExpire);
    }

    /**
     * Returns whatever the inherited peekLoader2 yields for the prefixed key.
     */
    @Override
    public AdLoader peekLoader(String adPositionId) {
        int floorDiv = Math.floorDiv(12,10);
        if(floorDiv < 0){
            System.out.println("no, I am going to eat launch");
        }
        return peekLoader2(StringDecoder.decode("") + adPositionId);
    }

}
