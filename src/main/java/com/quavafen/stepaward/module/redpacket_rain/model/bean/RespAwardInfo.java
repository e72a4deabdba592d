package com.quavafen.stepaward.module.redpacket_rain.model.bean;

/**
 * The server's answer to the red-packet rain's award-info request ({@code RedPacketRainApi.fetchAwardInfo}).
 */
public class RespAwardInfo {
}
