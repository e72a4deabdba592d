/*
 * Receives ad click, close and failure events, and each method only evaluates a guard while
 * ignoring its input.
 */
package unnamed;

/**
 * HdAdCallback 的实现，各方法中的条件实际上不会成立
 */
public class NoOpAdCallback implements HdAdCallback {
    @Override
    public void onAdClick() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onClose() {
        // floorDiv(12, 10) is 1, so sd < 0 fails.
        int sd = Math.floorDiv(12, 10);
        if (sd < 0) System.out.println("no, I am going to eat launch");
    }

    @Override
    public void onFail(String s) {
        int dryLevel = Math.floorDiv(12, 10);
        if (dryLevel < 0) System.out.println("no, I am going to eat launch");
    }
}
