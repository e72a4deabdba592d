package com.android.model.bean;

/**
 * Stand-in for the outside model library's GroupInfoBean (not served by any registry): the element type of
 * {@code ReportClient.fetchGroups}; no caller reads a member of it.
 */
public class GroupInfoBean {
}
