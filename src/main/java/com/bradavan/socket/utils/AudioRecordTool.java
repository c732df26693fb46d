/*
 * Measures microphone loudness: one shared instance records 16-bit PCM at 8000 Hz on a background
 * thread and passes about ten decibel readings a second to the registered AudioToolInterFace.
 * startAudioRecord builds a recorder and starts the thread, startRecording loops reading samples
 * and computing the level, and stop clears the isGetVoiceRun flag that the loop checks. The
 * listener must be set before recording starts, because each reading is delivered to it on the
 * recording thread without a null check.
 */
package com.bradavan.socket.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class AudioRecordTool {
    private static final String TAG = "MusicActivity";
    private static final int SAMPLE_RATE_IN_HZ = 8000;
    /**
     * Computed once when the class loads; the same number sizes both the recorder's buffer and the
     * short array filled on each read.
     */
    private static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    private static AudioRecordTool audioRecordTool;
    private volatile AudioRecord mAudioRecord;
    private volatile boolean isGetVoiceRun;
    private Object mLock = new Object();
    private AudioToolInterFace audioToolInterFace;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static AudioRecordTool getInstance() {
        if (audioRecordTool == null) {
            synchronized (AudioRecordTool.class) {
                if(audioRecordTool==null) {
                    audioRecordTool = new AudioRecordTool();
                }
            }
        }
        return audioRecordTool;
    }

    private AudioRecordTool() {
    }

    public void setAudioToolInterFace(AudioToolInterFace audioToolInterFace) {
        this.audioToolInterFace = audioToolInterFace;
    }

    public void startAudioRecord() {
        //如果还在录音不再初始化
        if (isGetVoiceRun) {
            Log.e(TAG, "还在录着呢");
            return;
        }
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
        if (mAudioRecord == null) {
            Log.e("sound", "mAudioRecord初始化失败");

        }
        // Set before the thread starts, so a second startAudioRecord call made while this one is
        // still starting returns early.
        isGetVoiceRun = true;
        // Each thread keeps its own recorder, so a thread that ends after a newer start leaves
        // the newer recorder alone.
        final AudioRecord audioRecord = mAudioRecord;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    startRecording(audioRecord);//启动录音
                }catch (Throwable e){
                    Log.e(TAG, "e===" + e.toString());
                    if(audioToolInterFace!=null){
                        audioToolInterFace.notifyVoiceError();

                    }
                }
                // Runs after the loop ends or throws, so the recorder is always stopped (if it
                // initialised) and released, and the next start builds a new one.
                if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    audioRecord.stop();
                }
                audioRecord.release();//释放资源
                if (mAudioRecord == audioRecord) {
                    mAudioRecord = null;
                }
            }
        }).start();

    }

    private void startRecording(AudioRecord audioRecord) {
        audioRecord.startRecording();
        short[] buffer = new short[BUFFER_SIZE];

        // A newer start has its own recorder; this loop then ends.
        while (isGetVoiceRun && mAudioRecord == audioRecord) {
            //r是实际读取的数据长度，一般而言r会小于buffersize
            int r = audioRecord.read(buffer, 0, BUFFER_SIZE);

            long v = 0;
            //将 buffer 内容取出，进行平方和运算
            for (int i = 0; i < r; i++) {
                // Each square is at most 32768 squared, which fits in an int; the running sum is
                // kept in a long.
                v += buffer[i] * buffer[i];
            }
            //平方和除以数据总长度，得到音量大小。
            double mean = v / (double) r;
            // Mean square in decibels: if every sample read is 100, mean is 10000 and volume is 10
            // × log10(10000) = 40.
            double volume = 10 * Math.log10(mean);
            audioToolInterFace.notifyVoiceDB(volume);
            //大概一秒十次
            synchronized (mLock) {
                try {
                    // Nothing in this class notifies mLock, so this wait normally runs out its 100
                    // ms timeout; an interrupt is printed and the loop carries on.
                    mLock.wait(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 停止录音
     */
    public void stop() {
        // Only clears the flag; the loop sees it after its current read and pause, and the
        // recording thread then stops and releases the recorder.
        isGetVoiceRun = false;
    }

}
