/*
 * Stand-in for the in-house risk-control library (risk.core.internal.impl), which no registry serves: the product
 * that risk reports are for. Not the real library.
 */
package risk.core.internal.impl;

public final class ProductRegistry {
    public static final ProductRegistry INSTANCE = new ProductRegistry();
    private volatile String productId;
    private volatile boolean groupPackages;

    private ProductRegistry() {
    }

    public void register(String productId, boolean groupPackages) {
        this.productId = productId;
        this.groupPackages = groupPackages;
    }
}
