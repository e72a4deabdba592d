package com.quavafen.stepaward.module.redpacket_rain.model.bean;

/**
 * The server's answer to the red-packet rain's double-info request ({@code RedPacketRainApi.fetchDouble}).
 */
public class RespDouble {
}
