/*
 * Plays queued audio paths one after another on a single static MediaPlayer. addPath starts
 * playback only when the queue goes from empty to one entry; on completion stop drops the head and
 * starts the next, and a path that fails to prepare is dropped and skipped.
 */
package com.zalnetor.soldera.controller.mediarecorder;

import android.media.MediaPlayer;

import com.zalnetor.soldera.global.Tools;

import java.util.ArrayList;

public class MyGetPlayer implements MediaPlayer.OnCompletionListener {
    private final String TAG = MyGetPlayer.class.getName();
    private static MediaPlayer mPlayer = new MediaPlayer();
    private static MyGetPlayer myPlayer;
    private static ArrayList<String> pathList = new ArrayList<String>();

    private String path = "";

    public static MyGetPlayer getInstance(){
        if(myPlayer ==null){
            myPlayer = new MyGetPlayer();
        }
        // Set on every call so the shared player reports completion to this instance.
        mPlayer.setOnCompletionListener(myPlayer);
        return myPlayer;
    }

    public void addPath(String recPath){
        pathList.add(recPath);
        if(pathList.size()==1){
            start();
        }
    }
    public void start(){

        try {

            if(pathList.size()>0){
                String recPath = pathList.get(0);
                mPlayer.setDataSource(recPath);
                mPlayer.prepare();
                mPlayer.start();
            }
        } catch (Exception e) {
            // The recursive start moves to the next path; if every path fails it ends once the
            // queue is empty.
            Tools.logD("prepare() failed");
            pathList.remove(0);
            mPlayer.reset();
            start();
        }
    }
    public boolean stop(){
        if(pathList.size()>0){
            pathList.remove(0);
            mPlayer.stop();
            mPlayer.reset();
            start();
        }else{
            /** 释放播放器资源*/
            mPlayer.stop();
            mPlayer.release();
        }

        return false;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {

        Tools.logD("播放完成！准备下一个");
        stop();

    }
}
