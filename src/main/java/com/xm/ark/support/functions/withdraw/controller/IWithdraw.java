package com.xm.ark.support.functions.withdraw.controller;

/**
 * The withdraw requests that can be sent.
 */
public interface IWithdraw {

    void withdraw();

    void withdrawTasks();

    void customizeWithdrawApply(int withdrawCoin, double withdrawAmount, int type);

    void customizeWithdrawApply(String taskTitle, int withdrawCoin, double withdrawAmount, int type);
}
