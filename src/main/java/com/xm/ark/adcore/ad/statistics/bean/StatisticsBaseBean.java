/*
 * Empty abstract parent that both error report beans extend.
 */
package com.xm.ark.adcore.ad.statistics.bean;

public abstract class StatisticsBaseBean {
}
