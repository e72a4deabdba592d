package com.xm.ark.adcore.ad.loader;

import java.util.Observer;

/**
 * An observer of a waterfall chain's events ({@link AbstractAdChainLoader.ChainEvent}), which the chain's
 * {@link AbstractAdChainLoader.ChainNotifier} hands it; the bidding groups ({@link AbstractStratifyGroup}) are its observers.
 */
public interface AdChainObserver extends Observer {
}
