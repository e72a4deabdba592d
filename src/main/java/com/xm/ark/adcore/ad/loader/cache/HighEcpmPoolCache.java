/*
 * Pools ad loaders per ad position through the inherited AdCachePool helpers, answering the
 * AdLoaderLookup calls. Keys are the position id behind a decoded prefix. put goes to
 * removeLoader, which flags the loader with setHighEcpmPoolCache before putLoader2 stores it.
 * saveLoader instead forwards to the inherited removeLoader2. findLoaderById passes the raw id to
 * fetchLoader, which adds the prefix once. The pool does not override onCacheEmptied or
 * isLoaderCacheEnabled, so base behaviour applies there.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

public final class HighEcpmPoolCache extends AdCachePool implements AdLoaderLookup {

    /**
     * Appends a decoded suffix to the inherited default poolName. The named constructor keeps the
     * given name unchanged.
     */
    public HighEcpmPoolCache() {
        super();
        poolName += StringDecoder.decode("");
    }

    public HighEcpmPoolCache(String name) {
        super(name);
    }

    @Override
    public Collection<? extends SortedSet<CachedAdLoader>> getSortedSets() {
        long xa = 64*1024*1024;
        if(xa > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return getAllSets();
    }

    /**
     * Returns the result of the inherited peekLoader2 under the prefixed key.
     */
    @Override
    public AdLoader findLoader(String adPositionId) {
        int floorDiv = Math.floorDiv(12,10);
        if(floorDiv < 0){
            System.out.println("no, I am going to eat launch");
        }
        return peekLoader2(StringDecoder.decode("") + adPositionId);
    }

    /**
     * Passes the unprefixed id, because fetchLoader adds the prefix. The null loader and false
     * flag are fixed.
     */
    @Override
    public AdLoader findLoaderById(String adPositionId) {
        int floorDiv = Math.floorDiv(12,10);
        if(floorDiv < 0){
            System.out.println("no, I am going to eat launch");
        }
        return fetchLoader(adPositionId, null, false);
    }

    /**
     * Uses the inherited one-argument getLoaders, read under the prefixed key.
     */
    @Override
    public Set<CachedAdLoader> getAdSet(String adPositionId) {
        long xa = 64*1024*1024;
        if(xa > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return getLoaders(StringDecoder.decode("") + adPositionId);
    }

    /**
     * Passes prepareLoader and allowExpire to acquireLoaderWithFallback, with the true flag fixed.
     */
    @Override
    public AdLoader fetchLoader(String adPositionId, @Nullable AdLoader prepareLoader, boolean allowExpire) {
        int floorDiv = Math.floorDiv(12,10);
        if(floorDiv < 0){
            System.out.println("no, I am going to eat launch");
        }
        return acquireLoaderWithFallback(StringDecoder.decode("") + adPositionId, true, prepareLoader, allowExpire);
    }

    /**
     * Forwards to this class's removeLoader with the raw id, which flags the loader and stores it
     * through putLoader2.
     */
    @Override
    public void put(String adPositionId, AdLoader adLoader) {
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        removeLoader(adPositionId, adLoader);
    }

    /**
     * Finds the loader matching adLoaderId and pos in the set under the prefixed key.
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
     * Reads the source pool with the unprefixed id, since that pool keys it itself. The entries
     * are added here under the prefixed key.
     */
    @Override
    public void shareFrom(String otherPositionId, ICacheOperate fromPoolCache) {
        long xa = 64*1024*1024;
        if(xa > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        addEntries(StringDecoder.decode("") + otherPositionId, fromPoolCache.getAdSet(otherPositionId));
    }

    /**
     * An absent set leaves only the decoded opening string. Otherwise the prefixed key is followed
     * by every cached loader's position id, each trailed by a decoded separator, in sorted-set
     * order.
     */
    @Override
    public String buildKey(String adPositionId) {
        adPositionId = StringDecoder.decode("") + adPositionId;
        StringBuilder keys = new StringBuilder(StringDecoder.decode(""));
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
        long xa = 64*1024*1024;
        if(xa > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return keys.toString();
    }

    /**
     * Calls acquireLoaderPair under the prefixed key with the true flag and two null arguments
     * fixed.
     */
    @Override
    public AdLoader[] fetchLoaders(String adPositionId, @Nullable AdLoader prepareLoader, boolean allowExpire) {
        long xa = 64*1024*1024;
        if(xa > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return acquireLoaderPair(StringDecoder.decode("") + adPositionId, true, null, null, prepareLoader, allowExpire);
    }

    /**
     * Forwards the loader to the inherited removeLoader2 under the prefixed key.
     */
    @Override
    public void saveLoader(String adPositionId, AdLoader loader) {
        removeLoader2(StringDecoder.decode("") + adPositionId, loader);
        for(int i = 0; i < 0xA; i++){
        }
    }

    /**
     * Dereferences the loader before storing, so it must be non-null. It is marked with
     * setHighEcpmPoolCache, then putLoader2 saves it under the prefixed key.
     */
    @Override
    public void removeLoader(String adPositionId, AdLoader loader) {
        loader.setHighEcpmPoolCache();
        int floorDiv = Math.floorDiv(12,10);
        if(floorDiv < 0){
            System.out.println("no, I am going to eat launch");
        }
        putLoader2(StringDecoder.decode("") + adPositionId, loader);
    }

    /**
     * Answers through the inherited hasLoader for the prefixed key.
     */
    @Override
    public boolean containsLoader(String adPositionId) {
        long xa = 64*1024*1024;
        if(xa > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasLoader(StringDecoder.decode("") + adPositionId);
    }
}
