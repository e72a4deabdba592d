package com.quavafen.stepaward.business.net.bean.abtest;

/**
 * The "my view" pop-ups A/B answer: whether pop-ups show, and how many.
 */
public class ABTestMyViewPopUpsInfo {
    private boolean popUps;
    private int num;

    public boolean isPopUps() {
        return popUps;
    }

    public void setPopUps(boolean popUps) {
        this.popUps = popUps;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
