package com.zensaza.traffic.bean;

/** The data that the traffic float ball shows. */
public class FloatViewBean {
}
