/*
 * Callbacks from AudioRecordTool: a loudness reading in decibels, or a recording failure.
 */
package com.bradavan.socket.utils;

public interface AudioToolInterFace {
    void notifyVoiceDB(double dB);

    void notifyVoiceError();
}
